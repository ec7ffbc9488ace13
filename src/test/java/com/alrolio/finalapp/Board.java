package com.alrolio.finalapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Test helper: reads a level's lights from its emptyLayout, taps them as a player does, and works
 * out a set of taps that makes every light one colour (a tap flips its row and column).
 */
class Board {
    final Activity level;
    final int n;

    Board(Activity level, int n) {
        this.level = level;
        this.n = n;
    }

    View light(int row, int col) {
        return ((ViewGroup) level.findViewById(R.id.emptyLayout)).findViewById(row * 10 + col);
    }

    boolean green(int row, int col) {
        return shadowOf(light(row, col).getBackground()).getCreatedFromResId() == R.drawable.greenbutton;
    }

    static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    void tap(int row, int col) {
        tap(light(row, col));
    }

    /** The taps that turn every light green, by Gaussian elimination over GF(2); null if none. */
    boolean[] solveToGreen() {
        int m = n * n;
        boolean[][] a = new boolean[m][m + 1];
        for (int cell = 0; cell < m; cell++) {
            for (int press = 0; press < m; press++)
                a[cell][press] = cell / n == press / n || cell % n == press % n;
            a[cell][m] = !green(cell / n, cell % n);
        }
        int rank = 0;
        int[] pivotCol = new int[m];
        for (int col = 0; col < m && rank < m; col++) {
            int p = rank;
            while (p < m && !a[p][col])
                p++;
            if (p == m)
                continue;
            boolean[] swap = a[p];
            a[p] = a[rank];
            a[rank] = swap;
            for (int r = 0; r < m; r++)
                if (r != rank && a[r][col])
                    for (int k = col; k <= m; k++)
                        a[r][k] ^= a[rank][k];
            pivotCol[rank++] = col;
        }
        for (int r = rank; r < m; r++)
            if (a[r][m])
                return null;
        boolean[] presses = new boolean[m];
        for (int r = 0; r < rank; r++)
            presses[pivotCol[r]] = a[r][m];
        return presses;
    }

    /** Whether one tap on this light would make every light one colour. */
    boolean solvesInOne(int row, int col) {
        boolean first = green(0, 0) ^ (row == 0 || col == 0);
        for (int r = 0; r < n; r++)
            for (int c = 0; c < n; c++)
                if ((green(r, c) ^ (r == row || c == col)) != first)
                    return false;
        return true;
    }

    /** Solves the board by tapping; returns the number of taps. */
    int solve() {
        boolean[] presses = solveToGreen();
        if (presses == null)
            throw new AssertionError("no all-green solution");
        int taps = 0;
        for (int i = 0; i < presses.length; i++)
            if (presses[i]) {
                tap(i / n, i % n);
                taps++;
            }
        return taps;
    }
}

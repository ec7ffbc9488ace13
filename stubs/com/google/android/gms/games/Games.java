package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the games services: the games API and scope names, and leaderboards kept on this
 * device instead of on a games server.
 */
public final class Games {
    public static final String b = "games";
    public static final String c = "https://www.googleapis.com/auth/games";
    public static final Leaderboards j = new Leaderboards();

    public static final class Leaderboards {
        private final Map<String, Long> best = new HashMap<String, Long>();

        /** Submits a score; each leaderboard keeps the best one submitted. */
        public void a(GoogleApiClient client, String leaderboardId, long score) {
            Long old = best.get(leaderboardId);
            if (old == null || score > old)
                best.put(leaderboardId, score);
        }

        /** The Intent that shows a leaderboard with its best score. */
        public Intent a(GoogleApiClient client, String leaderboardId) {
            Long score = best.get(leaderboardId);
            return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD")
                    .putExtra("leaderboard", leaderboardId)
                    .putExtra("score", score == null ? 0 : score);
        }
    }
}

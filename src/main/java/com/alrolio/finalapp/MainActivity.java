package com.alrolio.finalapp;

/**
 * Holds the total score in memory, shared by every level. Each level reloads it from prefs
 * "UserInfo" in onCreate and saves it there when won.
 */
public class MainActivity {
    public static int totalScore;
}

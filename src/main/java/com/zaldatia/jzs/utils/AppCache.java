package com.zaldatia.jzs.utils;

import com.zaldatia.jzs.serivce.PlayService;

/**
 * Holds the app-wide PlayService once MainActivity has bound it.
 */
public class AppCache {
    private static PlayService sPlayService;

    public static PlayService getPlayService() {
        return sPlayService;
    }

    public static void setPlayService(PlayService service) {
        sPlayService = service;
    }
}

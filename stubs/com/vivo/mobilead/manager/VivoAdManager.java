package com.vivo.mobilead.manager;

import android.content.Context;

/**
 * Stand-in for the vivo ad SDK's manager: initialisation and the hot splash do nothing.
 */
public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String mediaId) {
    }

    public void enableHotSplash(Context context, String positionId, int orientation) {
    }
}

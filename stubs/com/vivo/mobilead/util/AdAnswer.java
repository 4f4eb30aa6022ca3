package com.vivo.mobilead.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Part of the vivo ad SDK stand-in: answers on the main looper, posted as a network answer would
 * be; a load with a null or empty position id fails.
 */
public final class AdAnswer {
    public static final String EMPTY_ID = "position id is empty";

    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static void load(String positionId, Runnable ready, Runnable failed) {
        post(() -> (TextUtils.isEmpty(positionId) ? failed : ready).run());
    }
}

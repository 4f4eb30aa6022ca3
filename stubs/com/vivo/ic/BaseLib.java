package com.vivo.ic;

import android.content.Context;

/**
 * Stand-in for the vivo game SDK's base library: initialisation does nothing.
 */
public class BaseLib {
    public static void init(Context context, String value) {
    }
}

package com.vivo.mobilead.model;

import com.vivo.ad.model.AdError;

/**
 * Stand-in for the vivo ad SDK's VivoAdError: why a load failed.
 */
public class VivoAdError extends AdError {
    public VivoAdError(String errorMsg) {
        super(errorMsg);
    }
}

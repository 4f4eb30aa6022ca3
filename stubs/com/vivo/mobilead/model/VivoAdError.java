package com.vivo.mobilead.model;

/**
 * Stand-in for the vivo ad SDK's VivoAdError: why a load failed.
 */
public class VivoAdError {
    private final String errorMsg;

    public VivoAdError(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return "VivoAdError{" + errorMsg + "}";
    }
}

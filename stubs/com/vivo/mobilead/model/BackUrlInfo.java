package com.vivo.mobilead.model;

/**
 * Stand-in for the vivo ad SDK's landing page back link: a URL and a button name.
 */
public class BackUrlInfo {
    private final String backUrl;
    private final String btnName;

    public BackUrlInfo(String backUrl, String btnName) {
        this.backUrl = backUrl;
        this.btnName = btnName;
    }
}

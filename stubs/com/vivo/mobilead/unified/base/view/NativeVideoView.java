package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * Stand-in for the vivo ad SDK's native video view: a plain View that plays nothing.
 */
public class NativeVideoView extends View {
    public NativeVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Playback never starts in this stub, unlike the SDK's view, which plays the ad's video on
     * start.
     */
    public void start() {
    }

    /**
     * The listener is dropped, so it never hears a video event in this stub, while the SDK's view
     * reports playback to it.
     */
    public void setMediaListener(MediaListener mediaListener) {
    }
}

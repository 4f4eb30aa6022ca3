/*
 * Walks one launch from the package's launch intent to MainActivity. Each screen is started from
 * the intent the previous one fired, and each step is printed.
 */
package com.lanveza.vivogamesdklib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The start of the app in its host: Robolectric makes MyApplication from the manifest and launches
 * SplashActivity; this follows each screen that the app starts until the game runs.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * Builds and sets up the activity named by the intent's component and passes the intent on to
     * it. An intent with no component, or one naming an unknown class, throws.
     */
    static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        System.out.println("screen: " + screen.getSimpleName());
        return activity;
    }

    @Test
    public void launchGoesFromTheSplashThroughConsentToTheGame() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        assertEquals("100001", MyApplication.game_app_id);
        assertEquals("splash-pos-id", MyApplication.game_adId_splash);

        SplashActivity splash = (SplashActivity) start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Checks the splash builder's title, description and orientation; the orientation is 1
        // here and 2 in landscape.
        assertEquals("示例工作室", splash.builder.build().getAppTitle());
        assertEquals("快乐游戏 快乐生活", splash.builder.build().getAppDesc());
        assertEquals(1, splash.builder.build().getSplashOrientation());

        Activity notice = start(shadowOf(splash).getNextStartedActivity());
        assertTrue(notice instanceof GongGaoActivity);
        // The notice screen shows the privacy dialog when it starts. Agreeing starts the game 2 s
        // later, so the looper is advanced that far.
        ProtocolDialog dialog = (ProtocolDialog) ShadowDialog.getLatestDialog();
        System.out.println("dialog: privacy terms; agreeing");
        dialog.getOkBtn().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Activity game = start(shadowOf(notice).getNextStartedActivity());
        assertTrue(game instanceof MainActivity);
        ViewGroup content = game.findViewById(android.R.id.content);
        // The content's first child is the Unity view, and that view's first child is the ad
        // container.
        UnityPlayer unity = (UnityPlayer) content.getChildAt(0);
        assertTrue(unity.getChildAt(0) instanceof LinearLayout);
        System.out.println("the game runs over the Unity view, with the ad container on top");
    }
}

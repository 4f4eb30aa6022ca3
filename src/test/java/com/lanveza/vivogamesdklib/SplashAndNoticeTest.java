/*
 * Tests how SplashActivity hands off to GongGaoActivity and how the notice screen's consent flow
 * works. Each screen's next intent is read from Robolectric, and the main looper is advanced to
 * cover the notice's delay.
 */
package com.lanveza.vivogamesdklib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.vivo.ad.splash.SplashAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashAndNoticeTest {

    /**
     * getNextStartedActivity takes the intent off the queue, so a second call on the same screen
     * sees the next intent or null.
     */
    private static String nextScreen(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void splashWithNoAdOrAClickMovesOnToTheNotice() throws Exception {
        // With an empty splash id there is no ad, so the splash moves on to the notice and
        // finishes during setup.
        MyApplication.game_adId_splash = "";
        SplashActivity noAd = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(GongGaoActivity.class.getName(), nextScreen(noAd));
        assertTrue(noAd.isFinishing());

        MyApplication.game_adId_splash = "splash-pos-id";
        // The splash is only created, so the move comes from the click alone. The listener field
        // is private and is reached by reflection.
        SplashActivity clicked = Robolectric.buildActivity(SplashActivity.class).create().get();
        Field listener = SplashActivity.class.getDeclaredField("mSplashAdListener");
        listener.setAccessible(true);
        ((SplashAdListener) listener.get(clicked)).onADClicked();
        assertEquals(GongGaoActivity.class.getName(), nextScreen(clicked));
    }

    @Test
    public void splashConsumesBackAndHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        // Back and home are consumed, while other keys such as volume up are passed on.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertFalse(splash.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    @Test
    @Config(qualifiers = "land")
    public void splashAsksForALandscapeAdInLandscape() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        // In landscape the splash asks for orientation 2, against 1 in portrait.
        assertEquals(2, splash.builder.build().getSplashOrientation());
    }

    @Test
    public void noticeShowsTheCompanyAndDecliningClosesWithoutTheGame() {
        GongGaoActivity notice = Robolectric.buildActivity(GongGaoActivity.class).setup().get();
        assertEquals("示例网络科技有限公司", ((TextView) notice.findViewById(R.id.comp_name)).getText().toString());
        assertEquals("软著登字第0000000号", ((TextView) notice.findViewById(R.id.ruanzhu_no)).getText().toString());

        ((ProtocolDialog) ShadowDialog.getLatestDialog()).getCancelBtn().performClick();
        // Declining finishes the notice without starting the game, and the 3 s wait covers any
        // delayed close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(notice.isFinishing());
        assertNull(nextScreen(notice));

        // Declining stores nothing, so a new notice shows the dialog again.
        ShadowDialog.reset();
        Robolectric.buildActivity(GongGaoActivity.class).setup();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProtocolDialog);
    }

    @Test
    public void storedConsentSkipsTheDialogOnTheNextLaunch() {
        GongGaoActivity first = Robolectric.buildActivity(GongGaoActivity.class).setup().get();
        ((ProtocolDialog) ShadowDialog.getLatestDialog()).getOkBtn().performClick();
        // Agreeing starts the game after exactly 2000 ms: nothing has started at 1999 ms, and
        // MainActivity starts at 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertNull(nextScreen(first));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(MainActivity.class.getName(), nextScreen(first));

        ShadowDialog.reset();
        // The consent stored by the first notice skips the dialog, but the game still starts after
        // the same 2 s.
        GongGaoActivity second = Robolectric.buildActivity(GongGaoActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), nextScreen(second));
    }
}

/*
 * Checks MainActivity's behaviour outside ads: the storage permission it asks for at start, the
 * quit confirmation, meta-data lookups, the privacy review dialog, and how MyApplication tracks
 * going to the background. Each test runs on the resumed activity from GameTestBase.
 */
package com.lanveza.vivogamesdklib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest extends GameTestBase {

    @Test
    public void storageDenialOpensTheAppSettingsAndClosesTheGame() {
        // Setup has already requested the permission, using request code 1.
        ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);

        game.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertFalse(game.isFinishing());

        // A denial opens this app's details in system settings through a package: URI and finishes
        // the game.
        game.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        Intent settings = shadowOf(game).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + game.getPackageName(), settings.getDataString());
        assertTrue(game.isFinishing());
    }

    @Test
    public void quitFinishesOnlyWhenConfirmed() {
        // The negative button keeps the game running and the positive one finishes it. The idle
        // lets any work posted by the click run before the check.
        MainActivity.quitGame();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(game.isFinishing());

        MainActivity.quitGame();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void gameSideSetupReadsTheManifest() {
        // initSdk's arguments are arbitrary here. getMetaValue on either class gives the same
        // value for a present key and null for a missing one.
        MainActivity.initSdk("secret", "app", "video", "banner", "inter");
        assertFalse(MainActivity.isNoAds());
        assertEquals("banner-pos-id", MainActivity.getMetaValue("APP_ADID_BANNER"));
        assertEquals("banner-pos-id", MyApplication.getMetaValue("APP_ADID_BANNER"));
        assertNull(MainActivity.getMetaValue("NOT_THERE"));
        assertNull(MyApplication.getMetaValue("NOT_THERE"));
    }

    @Test
    public void privacyReviewShowsOnlyTheConfirmButton() {
        // The review reuses ProtocolDialog with cancel hidden and OK relabelled. Clicking OK only
        // dismisses the dialog and leaves the game running.
        game.showPrivacy();
        ProtocolDialog dialog = (ProtocolDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.getCancelBtn().getVisibility());
        assertEquals("确认", dialog.getOkBtn().getText().toString());
        dialog.getOkBtn().performClick();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());
    }

    @Test
    public void goingToTheBackgroundAndBackIsTracked() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertTrue(app.isForceground());
        // Pausing and stopping put the app in the background. Restarting and resuming bring it
        // back and also set the progress switch.
        controller.pause().stop();
        assertFalse(app.isForceground());
        controller.restart().resume();
        assertTrue(app.isForceground());
        assertTrue(app.isProgressSwitch());
    }

    @Test
    public void noticeScreenCountsOnlyItsFirstStartAndStop() {
        // The game is stopped first so that only the notice screen counts. The notice's first
        // start makes the app foreground and its stop sends it back, but its restart does not
        // count again.
        controller.pause().stop();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        ActivityController<GongGaoActivity> notice = Robolectric.buildActivity(GongGaoActivity.class).setup();
        assertTrue(app.isForceground());
        assertTrue(app.isProgressSwitch());
        notice.pause().stop();
        assertFalse(app.isForceground());
        notice.restart().resume();
        assertFalse(app.isForceground());
        // Brings the game back so the teardown pauses and stops a resumed activity.
        controller.restart().resume();
    }
}

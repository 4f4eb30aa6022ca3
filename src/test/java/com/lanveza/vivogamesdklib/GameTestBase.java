/*
 * Gives each test a freshly set-up MainActivity, plus helpers that run the main looper and reach
 * the ad container.
 */
package com.lanveza.vivogamesdklib;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * A running MainActivity, on which a test calls the game's static methods as the game would. The
 * activity is destroyed after each test, as the app does when the game closes.
 */
public abstract class GameTestBase {
    protected ActivityController<MainActivity> controller;
    protected MainActivity game;

    @Before
    public void startGame() {
        // setup() runs create, start and resume and makes the window visible, so the ad container
        // already exists when a test begins.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        game = controller.get();
    }

    @After
    public void closeGame() {
        // Runs posted work first, so it meets a live activity rather than a destroyed one.
        idle();
        controller.pause().stop().destroy();
    }

    protected static void idle() {
        // Runs the tasks already due on the paused main looper without moving its clock; delayed
        // tasks need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The ad container over the Unity view. */
    protected LinearLayout adContainer() {
        ViewGroup content = game.findViewById(android.R.id.content);
        // Assumes the order content, then Unity view, then ad container; any other order makes the
        // casts fail.
        return (LinearLayout) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }
}

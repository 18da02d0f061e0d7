/*
 * Checks the launcher's Android side: settings kept in the "sholo" SharedPreferences file, ads set
 * up through the mobile-ads classes, and the share intent. Settings are written on pause and read
 * back on resume. Tests therefore drive the activity's lifecycle through Device and run a frame
 * before reading MainGame's statics. Ad behaviour is read from the ad classes' public counters and
 * flags: requests, shown, lastRequest, paused and destroyed.
 */
package com.melmevio.bead16.baratehni.bead12.sixteensoldier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
    @Test
    public void settingsAreWrittenOnPauseAndReadBackOnResume() {
        App app = new App();
        // A fresh start gives 900 coins and music off.
        assertEquals(900, MainGame.coins);
        assertFalse(MainGame.musicOn);
        MainGame.coins = 640;
        MainGame.soundOn = true;
        MainGame.openedLevels = 3;
        // Device.pause waits for the GL thread, so the writes made on pause are done before prefs
        // is read.
        app.device.pause();
        SharedPreferences prefs = app.device.activity.getSharedPreferences("sholo", Context.MODE_PRIVATE);
        assertEquals(640, prefs.getInt("coin", 0));
        assertEquals(3, prefs.getInt("open", 0));
        assertTrue(prefs.getBoolean("sound", false));
        assertFalse(prefs.getBoolean("music", true));
        // commit writes at once; resume reads the file back, and after one frame MainGame holds 55
        // coins and music on.
        prefs.edit().putInt("coin", 55).putBoolean("music", true).commit();
        app.device.controller.resume();
        app.device.frame();
        assertEquals(55, MainGame.coins);
        assertTrue(MainGame.musicOn);
    }

    @Test
    public void adsAreSetUpShownAndFollowTheActivity() {
        App app = new App();
        AndroidLauncher activity = app.device.activity;
        assertEquals(activity.getString(R.string.app_id), MobileAds.appId);
        AdView banner = activity.findViewById(R.id.adView);
        assertTrue(banner.lastRequest.testDevices.contains(activity.getString(R.string.test_device_id)));
        assertEquals(View.VISIBLE, banner.getVisibility());
        InterstitialAd interstitial = ReflectionHelpers.getField(activity.adManager, "interstitial");
        assertEquals(activity.getString(R.string.interstitial_id), interstitial.adUnitId);
        // Already loaded: the load callback is posted to the main looper, which each frame runs.
        assertTrue(interstitial.isLoaded());
        // Showing one ad makes shown 1, and its close leads to a new request, so requests goes
        // from 1 to 2; the frame lets that one load.
        activity.showInterstitial();
        app.device.frame();
        assertEquals(1, interstitial.shown);
        assertEquals(2, interstitial.requests);
        assertTrue(interstitial.isLoaded());
        // Asked while none is ready: a new one is requested, none shown.
        ReflectionHelpers.setField(interstitial, "loaded", false);
        activity.showInterstitial();
        assertEquals(1, interstitial.shown);
        // Worked counts: requests goes from 2 to 3 while shown stays 1.
        assertEquals(3, interstitial.requests);
        // The banner follows the activity: paused on pause, resumed on resume, destroyed on
        // destroy.
        app.device.pause();
        assertTrue(banner.paused);
        app.device.controller.resume();
        assertFalse(banner.paused);
        app.device.controller.stop().destroy();
        assertTrue(banner.destroyed);
    }

    @Test
    public void closingTheAdDuringTheExitDialogShowsTheDialog() {
        App app = new App();
        app.device.back();
        assertTrue(MainMenuScreen.exiting);
        assertTrue(MainMenuScreen.exitGroup.isVisible());
        // The dialog is hidden by hand, so only the ad's close callback can make it visible again.
        MainMenuScreen.exitGroup.setVisible(false);
        app.device.activity.showInterstitial();
        app.device.frame();
        assertTrue(MainMenuScreen.exitGroup.isVisible());
    }

    @Test
    public void shareSendsTheAppNameAndStoreLink() {
        App app = new App();
        AndroidLauncher activity = app.device.activity;
        // The store link is built from the package name; the share text is "Share", the app name,
        // a newline and this link.
        String link = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        assertEquals(link, activity.getAppUrl());
        assertEquals(StoreLinks.studioUrl, activity.getStudioUrl());
        activity.shareApp();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals("Share " + activity.getString(R.string.app_name) + "\n" + link, sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}

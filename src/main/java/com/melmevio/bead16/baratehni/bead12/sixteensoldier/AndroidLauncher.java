/*
 * Hosts the libGDX game inside an Android activity and serves as its PlatformCallbacks
 * implementation. onCreate builds a full-screen window, inflates a layout and embeds the game view
 * in it. Only then does it create the AdManager, which looks up its banner in that same layout.
 * Lifecycle callbacks and interface methods forward to the AdManager after a null check. Store
 * links come from StoreLinks, which onCreate fills before the game is created.
 */
package com.melmevio.bead16.baratehni.bead12.sixteensoldier;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class AndroidLauncher extends AndroidApplication implements PlatformCallbacks {

    AdManager adManager;
    private RelativeLayout layout;
    Activity activity;

    @Override
    public void setBannerVisible(boolean visible) {
        if(adManager!=null)
            adManager.setBannerVisible(visible);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MultiDex.install(this);
        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        setContentView(R.layout.activity_main);
        layout = findViewById(R.id.add);

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useWakelock = true;
        config.useImmersiveMode = true;
        activity = this;
        // The links must be set before the game is created, since getAppUrl and getStudioUrl read
        // these static fields.
        StoreLinks.setUrls(getApplicationContext());
        View v = initializeForView(new MainGame(this), config);
       layout.addView(v);
       // Created after the game view is added, so the banner that AdManager brings to front sits
       // above it.
       adManager  = new AdManager(this, layout);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(adManager!=null)
            adManager.destroyBanner();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(adManager!=null)
            adManager.pauseBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(adManager!=null)
            adManager.resumeBanner();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public String toString() {
        return ""+this.getClass().getName();
    }

    @Override
    public String getStudioUrl() {
        return StoreLinks.studioUrl;
    }

    @Override
    public String getAppUrl() {
        return StoreLinks.appUrl;
    }

    @Override
    public void showInterstitial() {
        if(adManager!=null)
            adManager.showInterstitial();
    }

    @Override
    public void shareApp() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The shared text is the app name followed by the store link on a new line.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Share "+getString(R.string.app_name)+"\n"+getAppUrl());
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }
}

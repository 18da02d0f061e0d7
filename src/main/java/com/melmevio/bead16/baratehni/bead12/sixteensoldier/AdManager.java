/*
 * Wraps the Google Mobile Ads SDK for one activity. The constructor starts the SDK and reads the
 * ad unit and test device ids from string resources. It then loads a banner found in the given
 * layout, and prepares and loads an interstitial. The banner lifecycle calls are forwarded from
 * the activity and do nothing if there is no banner. Interstitial display runs on the UI thread.
 * After the ad is closed, or when none was ready, the code either reveals MainMenuScreen.exitGroup
 * while the game is exiting or requests a new ad.
 */
package com.melmevio.bead16.baratehni.bead12.sixteensoldier;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class AdManager  {

    private AdView bannerView;
    private InterstitialAd interstitial;
    private Activity activity;
    private String bannerAdId, interstitialAdId, rewardAdId, testDeviceId;
    private RelativeLayout layout;

    public AdManager(Activity activity, RelativeLayout layout)
    {
        this.activity = activity;
        this.layout = layout;
        // The SDK starts before any ad request. The resource lookups below must also come before
        // setupBanner and setupInterstitial, which read testDeviceId and interstitialAdId.
        MobileAds.initialize(this.activity, activity.getString(R.string.app_id));
        bannerAdId = activity.getString(R.string.banner_id);
        interstitialAdId = activity.getString(R.string.interstitial_id);
        rewardAdId = activity.getString(R.string.reward_id);
        testDeviceId = activity.getString(R.string.test_device_id);
        setupBanner();
        setupInterstitial();
        // setupInterstitial must run first, because loadInterstitial dereferences the interstitial
        // field.
        loadInterstitial();
    }

    private void loadInterstitial()
    {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(testDeviceId).build();
        interstitial.loadAd(adRequest);
    }

     public void setupBanner()
     {
         // The banner view must already exist inside the layout given to the constructor;
         // otherwise findViewById returns null and loadAd throws.
         bannerView = layout.findViewById(R.id.adView);
         AdRequest.Builder adRequest = new AdRequest.Builder();
         adRequest.addTestDevice(testDeviceId);
         bannerView.loadAd(adRequest.build());
         // Keeps the banner drawn above the game view that AndroidLauncher added to the same
         // layout.
         bannerView.bringToFront();
         bannerView.setAdListener(new AdListener() {
             @Override
             public void onAdLoaded() {
                 System.out.println("banner loaded");
             }

             @Override
             public void onAdFailedToLoad(int error) {
                 System.out.println("banner failed to load " + error);
             }

             @Override
             public void onAdClosed() {

             }
         });
         setBannerVisible(true);
     }

    public void setBannerVisible(final boolean visible) {
        System.out.println("show banner called");
        // Visibility must be changed on the UI thread, while callers such as MainGame.create run
        // on the render thread. INVISIBLE keeps the banner's layout space.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                bannerView.setVisibility(visible?View.VISIBLE:View.INVISIBLE);
            }
        });
    }

    public void resumeBanner() {
        if(bannerView!=null)
            bannerView.resume();
    }

    public void pauseBanner() {
        if(bannerView!=null)
            bannerView.pause();
    }

    public void destroyBanner() {
        if(bannerView!=null)
            bannerView.destroy();
    }

    public void setupInterstitial()
    {
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(interstitialAdId);
        AdListener listener = new AdListener() {

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int error) {

            }

            @Override
            public void onAdClosed()
            {
                // If the game is exiting when the ad closes, the exit group is shown instead of
                // preloading another ad.
                if(MainMenuScreen.exiting)
                    MainMenuScreen.exitGroup.setVisible(true);
                else
                    loadInterstitial();
            }
        };
        interstitial.setAdListener(listener);
    }

    public void showInterstitial()
    {
        activity.runOnUiThread(new Runnable() {
            public void run() {
        if(interstitial.isLoaded())
            interstitial.show();
        else
        {
            // With no ad loaded, the exit group is shown at once when exiting, and a new load is
            // requested in either case.
            if(MainMenuScreen.exiting)
                MainMenuScreen.exitGroup.setVisible(true);
                loadInterstitial();
        }

            }
        });
    }
}

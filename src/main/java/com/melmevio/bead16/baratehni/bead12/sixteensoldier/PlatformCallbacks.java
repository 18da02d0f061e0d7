/*
 * Lists the platform services that game code reaches through MainGame.platform: banner, links,
 * interstitials and sharing.
 */
package com.melmevio.bead16.baratehni.bead12.sixteensoldier;

public interface PlatformCallbacks
{
    void setBannerVisible(boolean visible);
    String getStudioUrl();
    String getAppUrl();
    void showInterstitial();
    void shareApp();

}

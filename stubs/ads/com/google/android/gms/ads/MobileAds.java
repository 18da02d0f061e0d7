// Stand-in for the mobile-ads SDK (no registry reachable here serves it): only what AdManager calls.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** The app id the SDK was initialised with; null until initialize runs. */
    public static String appId;

    /**
     * Only records the id, whereas the SDK's initialize also starts the SDK.
     */
    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
    }
}

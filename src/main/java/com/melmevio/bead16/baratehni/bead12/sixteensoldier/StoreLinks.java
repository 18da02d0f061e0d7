/*
 * Holds store links in static fields. setUrls must run before they are read, and it builds the app
 * link from the package name of the given context.
 */
package com.melmevio.bead16.baratehni.bead12.sixteensoldier;

import android.content.Context;

public class StoreLinks
{
    public static  String  developerUrl;
    public static  String appUrl;
    public static String studioUrl;

    public static void setUrls(Context context)
    {
        developerUrl =  "https://play.google.com/store/apps/developer?id=Sample+Developer";
        appUrl = "https://play.google.com/store/apps/details?id="+context.getPackageName();
        studioUrl = "https://developer.example/apps/";
    }
}

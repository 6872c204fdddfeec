/* Stand-in for the Appnext SDK (not rebuilt): only what the app calls. */
package com.appnext.core;

public class AppnextError {
    public static final String NO_ADS = "No Ads";
}

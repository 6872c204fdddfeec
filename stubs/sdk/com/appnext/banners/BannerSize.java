/* Stand-in for the Appnext SDK (not rebuilt): only what the app calls. */
package com.appnext.banners;

public enum BannerSize {
    BANNER
}

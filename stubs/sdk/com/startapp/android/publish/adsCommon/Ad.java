/* Stand-in for the StartApp SDK (not rebuilt): only what the app calls. */
package com.startapp.android.publish.adsCommon;

public interface Ad {
}

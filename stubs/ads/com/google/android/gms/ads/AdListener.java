// Stand-in for Google Mobile Ads, which no registry here serves: nothing ever loads, so
// onAdLoaded is never called.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}

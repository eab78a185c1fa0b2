/*
 * Stand-in for Google's full-screen ad (an ad service, not rebuilt here): it loads and shows
 * nothing and makes no network call.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Has no setAdUnitId or setAdListener, which the library's InterstitialAd offers.
 */
public final class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void loadAd(AdRequest request) {
    }

    public void show() {
    }
}

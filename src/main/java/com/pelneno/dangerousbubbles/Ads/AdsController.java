/*
 * Declares the one call game code uses to request an interstitial ad, passing a Runnable.
 */
package com.pelneno.dangerousbubbles.Ads;

public interface AdsController {
    void showInterstitialAd(final Runnable then);
}

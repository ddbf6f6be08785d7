package com.pelneno.dangerousbubbles.Ads;

import com.badlogic.gdx.Gdx;

/**
 * Stand-in for the interstitial ad network, which the desktop build does not have: it shows no
 * ad, logs that one was asked for and goes on at once.
 */
public class StubAdsController implements AdsController {
    @Override
    public void showInterstitialAd(final Runnable then) {
        Gdx.app.log("Ads", "interstitial ad requested (stand-in: none shown)");
        then.run();
    }
}

// Stand-in for the Google Mobile Ads SDK, which no registry here serves: just what MainActivity
// calls. It loads no ad from any server; show puts up a plain dialog that the user closes, once
// per ad, as a shown ad can't be shown again.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {
    private boolean shown;

    private InterstitialAd() {}

    /**
     * Succeeds within the call and never fails; the real load is asynchronous and can fail.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback callback) {
        callback.onAdLoaded(new InterstitialAd());
    }

    public void show(Activity activity) {
        if (shown) {
            return;
        }
        shown = true;
        new AlertDialog.Builder(activity)
                .setMessage("Ad")
                .setPositiveButton("CLOSE", null)
                .show();
    }
}

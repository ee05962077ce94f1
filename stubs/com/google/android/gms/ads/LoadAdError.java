// Stand-in for the Google Mobile Ads SDK, which no registry here serves: just what MainActivity calls.
package com.google.android.gms.ads;

/** The stand-in's loads never fail, so none is made. */
public class LoadAdError {
    private LoadAdError() {}
}

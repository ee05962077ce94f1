// Stand-in for the Google Mobile Ads SDK, which no registry here serves: just what MainActivity calls.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}

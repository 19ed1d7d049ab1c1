// Stand-in for Google Mobile Ads' AdMobAdapter: only the key that AdRequest's network extras are filed under.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {}
}

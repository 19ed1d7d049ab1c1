// Stand-in for Google Mobile Ads' AdView: an empty banner container whose loads always fail (see NoAdService).
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Unlike the library, loadAd does not demand that a size and unit id were set first, and it never
 * fills.
 */
public final class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        NoAdService.failLater("banner " + adSize, adUnitId, error -> {
            if (adListener != null) adListener.onAdFailedToLoad(error);
        });
    }
}

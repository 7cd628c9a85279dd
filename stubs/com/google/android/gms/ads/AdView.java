// Stand-in for the ad SDK's banner, which no reachable registry serves. It shows no ad: it is an
// empty view that keeps the last request handed to it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private AdRequest adRequest;

    /**
     * Ignores the adSize and adUnitId attributes the SDK reads.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        this.adRequest = adRequest;
    }

    public AdRequest getAdRequest() {
        return adRequest;
    }
}

package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/*
 * Stand-in for the Audience Network ads SDK (not served, and no ad network is reached here):
 * only the members this app calls. The ad is a plain grey box reading "Ad", shown once loadAd() is called.
 */
public class AdView extends TextView {

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setBackgroundColor(Color.LTGRAY);
        setVisibility(View.GONE);
        int height = Math.round(size.height * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    /**
     * This stub only shows the grey box, whereas the SDK requests an ad over the network and fills
     * the view with it.
     */
    public void loadAd() {
        setVisibility(View.VISIBLE);
    }
}

package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

/** Stand-in for the ad service's banner: a plain labelled bar; no ad service is rebuilt. */
public class AdView extends TextView {
    public AdView(Context context) {
        super(context);
        setText("Ad");
        setTextColor(0xFF000000);
        setBackgroundColor(0xFFFFE082);
    }
}

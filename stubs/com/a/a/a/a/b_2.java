package com.a.a.a.a;

import android.view.View;

/** Stand-in for ShowcaseView's ViewTarget under its shrunk name b_2: the view a tip points at. */
public class b_2 {
    public final View view;

    public b_2(View view) {
        this.view = view;
    }
}

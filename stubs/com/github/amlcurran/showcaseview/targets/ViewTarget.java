package com.github.amlcurran.showcaseview.targets;

import android.view.View;

/** Stand-in for ShowcaseView's ViewTarget: the view a tip points at. */
public class ViewTarget {
    public final View view;

    public ViewTarget(View view) {
        this.view = view;
    }
}

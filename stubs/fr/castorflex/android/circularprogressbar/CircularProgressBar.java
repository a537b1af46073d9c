package fr.castorflex.android.circularprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** Stand-in for CircularProgressBar: the framework's ProgressBar. */
public class CircularProgressBar extends ProgressBar {
    /**
     * Draws the framework's spinner, not the library's circular drawable.
     */
    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

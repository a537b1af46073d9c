package com.github.amlcurran.showcaseview;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.amlcurran.showcaseview.targets.ViewTarget;

/**
 * Stand-in for ShowcaseView: a plain tip, styled by the given style, laid across the activity at
 * its target's height and shown once per id. The material look, hiding on a touch outside, hiding
 * the button and the text's place stay plain, since nothing in the project shows their effect.
 */
public class ShowcaseView extends TextView {
    public static final int ABOVE_SHOWCASE = 1;

    private ShowcaseView(Activity activity, int style) {
        super(activity, null, 0, style);
    }

    public void hideButton() {
    }

    public void forceTextPosition(int textPosition) {
    }

    public boolean isShowing() {
        return getParent() != null;
    }

    /**
     * Removes the tip at once, where the library fades it out.
     */
    public void hide() {
        ((ViewGroup) getParent()).removeView(this);
    }

    public static class Builder {
        private final Activity activity;
        private int style;
        private ViewTarget target;
        private CharSequence title = "";
        private CharSequence text = "";
        private long id;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder withMaterialShowcase() {
            return this;
        }

        public Builder hideOnTouchOutside() {
            return this;
        }

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public Builder setTarget(ViewTarget target) {
            this.target = target;
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder singleShot(long id) {
            this.id = id;
            return this;
        }

        public ShowcaseView build() {
            ShowcaseView tip = new ShowcaseView(activity, style);
            tip.setText(title + "\n" + text);
            SharedPreferences shots = activity.getSharedPreferences("showcase_internal", Activity.MODE_PRIVATE);
            // Unlike the library, the id is recorded at build time and even without singleShot,
            // where it stays 0; a tip already shot comes back unattached, so isShowing gives
            // false.
            if (!shots.getBoolean("hasShot" + id, false)) {
                shots.edit().putBoolean("hasShot" + id, true).apply();
                int[] location = new int[2];
                target.view.getLocationInWindow(location);
                tip.setY(location[1]);
                ((ViewGroup) activity.getWindow().getDecorView()).addView(tip, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return tip;
        }
    }
}

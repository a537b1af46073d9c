package com.a.a.a;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a.a.a.a.b_2;

/**
 * Stand-in for ShowcaseView under its shrunk name l: a plain tip, styled by the given style, laid
 * across the activity at its target's height and shown once per id. The material look (a_2.b()), hiding on a
 * touch outside (a_2.c()), hiding the button (d()) and the button's place (a(int)) stay plain,
 * since nothing in the project shows their effect.
 */
public class l extends TextView {
    private l(Activity activity, int style) {
        super(activity, null, 0, style);
    }

    public void d() {
    }

    public void a(int position) {
    }

    public boolean e() {
        return getParent() != null;
    }

    public void b() {
        ((ViewGroup) getParent()).removeView(this);
    }

    public static class a_2 {
        private final Activity activity;
        private int style;
        private b_2 target;
        private CharSequence title = "";
        private CharSequence text = "";
        private long id;

        public a_2(Activity activity) {
            this.activity = activity;
        }

        public a_2 b() {
            return this;
        }

        public a_2 c() {
            return this;
        }

        public a_2 a(int style) {
            this.style = style;
            return this;
        }

        public a_2 a(b_2 target) {
            this.target = target;
            return this;
        }

        public a_2 a(CharSequence title) {
            this.title = title;
            return this;
        }

        public a_2 b(CharSequence text) {
            this.text = text;
            return this;
        }

        public a_2 a(long id) {
            this.id = id;
            return this;
        }

        public l a() {
            l tip = new l(activity, style);
            tip.setText(title + "\n" + text);
            SharedPreferences shots = activity.getSharedPreferences("showcase_internal", Activity.MODE_PRIVATE);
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

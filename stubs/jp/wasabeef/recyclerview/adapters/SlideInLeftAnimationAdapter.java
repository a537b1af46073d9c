package jp.wasabeef.recyclerview.adapters;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Stand-in for recyclerview-animators' SlideInLeftAnimationAdapter: items slide in from the left. */
public class SlideInLeftAnimationAdapter extends AnimationAdapter {
    public SlideInLeftAnimationAdapter(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    @Override
    protected Animator[] getAnimators(View view) {
        // Uses the display width; the library uses the root view's width.
        float width = view.getResources().getDisplayMetrics().widthPixels;
        return new Animator[]{ObjectAnimator.ofFloat(view, "translationX", -width, 0)};
    }
}

package b.a.a.a;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Stand-in for recyclerview-animators' slide-in adapter under its shrunk name c_2: items slide in from the left. */
public class c_2 extends a_2 {
    public c_2(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    @Override
    protected Animator[] a(View view) {
        float width = view.getResources().getDisplayMetrics().widthPixels;
        return new Animator[]{ObjectAnimator.ofFloat(view, "translationX", -width, 0)};
    }
}

package b.a.a.a;

import android.animation.Animator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

/**
 * Stand-in for recyclerview-animators' AnimationAdapter under its shrunk name a_2: wraps an
 * adapter and plays the animators of c_2 on each item it binds. a(boolean), first-only, stays
 * plain: the RecyclerView stand-in binds each item once.
 */
public abstract class a_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView.Adapter adapter;
    private int duration = 300;
    private Interpolator interpolator;

    public a_2(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    protected abstract Animator[] a(View view);

    public void a(boolean firstOnly) {
    }

    public void a(int duration) {
        this.duration = duration;
    }

    public void a(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
        for (Animator animator : a(holder.itemView)) {
            animator.setDuration(duration);
            animator.setInterpolator(interpolator);
            animator.start();
        }
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }
}

package jp.wasabeef.recyclerview.adapters;

import android.animation.Animator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

/**
 * Stand-in for recyclerview-animators' AnimationAdapter: wraps an adapter and plays the animators
 * of its subclass on each item it binds. setFirstOnly stays plain: the RecyclerView stand-in binds
 * each item once.
 */
public abstract class AnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView.Adapter adapter;
    private int duration = 300;
    private Interpolator interpolator;

    public AnimationAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    protected abstract Animator[] getAnimators(View view);

    /**
     * Ignores its argument, so every bind plays the animators; in recyclerview-animators,
     * first-only mode (on by default there) animates each position only the first time it is
     * bound.
     */
    public void setFirstOnly(boolean firstOnly) {
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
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
        for (Animator animator : getAnimators(holder.itemView)) {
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

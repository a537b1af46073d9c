package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Stand-in for the support library's RecyclerView (no jar of it is served): a plain list that
 * lays out one view for each item of its adapter, in the orientation of its layout manager, and
 * shows its item touch listeners the touches that its items leave.
 */
public class RecyclerView extends LinearLayout {
    private final ArrayList<OnItemTouchListener> touchListeners = new ArrayList<>();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        setOrientation(layoutManager.orientation);
    }

    /**
     * Unlike the library, every item is bound at once with view type 0 and never recycled, and
     * later adapter changes are not shown.
     */
    public <VH extends ViewHolder> void setAdapter(Adapter<VH> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            VH holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, i);
            addView(holder.itemView);
        }
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.add(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        for (OnItemTouchListener listener : touchListeners) {
            listener.onInterceptTouchEvent(this, event);
        }
        return true;
    }

    public View findChildViewUnder(float x, float y) {
        Rect rect = new Rect();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            getChildAt(i).getHitRect(rect);
            if (rect.contains((int) x, (int) y)) {
                return getChildAt(i);
            }
        }
        return null;
    }

    public int getChildAdapterPosition(View child) {
        return indexOfChild(child);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event);
    }
}

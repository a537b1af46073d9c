package android.support.v7.widget;

import android.content.Context;

/** Stand-in for the support library's LinearLayoutManager: it gives its RecyclerView an orientation. */
public class LinearLayoutManager {
    final int orientation;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }
}

/*
 * Binds wallpaper thumbnails into a RecyclerView. onCreateViewHolder sizes each cell from the wall
 * type, and onBindViewHolder loads the item's image with Picasso from HomeHelper's address and
 * wires the optional tap callback. The list and the wall type are fixed at construction, so a type
 * change needs a new adapter.
 */
package com.vallenia.pics.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.vallenia.pics.interfaces.OnWallClickListener;
import com.vallenia.pics.item.WallpaperItem;
import com.vallenia.pics.morning.R;
import com.vallenia.pics.utils.HomeHelper;

import java.util.ArrayList;

/** Wallpaper thumbnails shaped by the wall type; a tap hands the position to the listener, if any. */
public class HomeWallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final String wallType;
    private final ArrayList<WallpaperItem> list;
    private final OnWallClickListener listener;
    private final HomeHelper helper;

    public HomeWallAdapter(Context context, String wallType, ArrayList<WallpaperItem> list, OnWallClickListener listener) {
        this.context = context;
        this.wallType = wallType;
        this.list = list;
        this.listener = listener;
        // Built with a null listener, which is fine because only getImageUrl is called on it here,
        // and that method never touches the listener.
        this.helper = new HomeHelper(context, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.layout_home_wall, parent, false);
        float density = this.context.getResources().getDisplayMetrics().density;
        // Sizes are in dp turned into pixels: Landscape gives 160 wide by 100 high, Portrait 100
        // by 160, and any other type 100 by 100. At density 2.0 a Landscape cell is 320 by 200 px;
        // the int cast drops any fraction.
        view.getLayoutParams().width = (int) (density * (this.wallType.equals("Landscape") ? 160 : 100));
        view.getLayoutParams().height = (int) (density * (this.wallType.equals("Portrait") ? 160 : 100));
        return new RecyclerView.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Picasso.with(this.context).load(this.helper.getImageUrl(this.list.get(position).getImage(), this.wallType)).placeholder(R.drawable.placeholder_wall).into((ImageView) holder.itemView);
        // The listener is final, so with a null one no view of this adapter ever gets a click
        // handler. With a listener, every bind sets a fresh handler, so a recycled view reports
        // the position it was last bound to.
        if (this.listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeWallAdapter.this.listener.onClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }
}

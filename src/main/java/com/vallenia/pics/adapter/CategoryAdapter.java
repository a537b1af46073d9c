/*
 * Shows each CategoryItem of the list as one TextView row. The adapter only binds names and has no
 * click handling of its own, so the positions that RecyclerClickListener reports line up with the
 * list it was given.
 */
package com.vallenia.pics.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenia.pics.item.CategoryItem;
import com.vallenia.pics.morning.R;

import java.util.ArrayList;

/** Category names; taps are read by a RecyclerClickListener on the list. */
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<CategoryItem> list;

    public CategoryAdapter(Context context, ArrayList<CategoryItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated layout's root becomes the item view and is cast to TextView when binding,
        // so layout_category must have a TextView as its root.
        return new RecyclerView.ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_category, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(this.list.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }
}

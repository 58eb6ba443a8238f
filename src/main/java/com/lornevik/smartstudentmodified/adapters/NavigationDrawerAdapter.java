/*
 * Feeds a list of NavDrawerItem entries to a RecyclerView, one row per item. An inflater built
 * once from the constructor's context creates each nav_drawer_row, and MyViewHolder caches its
 * title and icon views. onBindViewHolder copies an item's title and icon into those views. The
 * adapter registers no click handling, so a row's adapter position equals its index in the list.
 */
package com.lornevik.smartstudentmodified.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.models.NavDrawerItem;

import java.util.Collections;
import java.util.List;

/**
 * Rows of the navigation drawer's grid: each item's icon above its title. Taps are handled by the
 * drawer's touch listener, which goes by adapter position.
 */
public class NavigationDrawerAdapter extends RecyclerView.Adapter<NavigationDrawerAdapter.MyViewHolder> {

    /**
     * The constructor always replaces this default with the list it is given, which must not be
     * null because getItemCount reads it.
     */
    private List<NavDrawerItem> data = Collections.emptyList();
    private LayoutInflater inflater;

    public NavigationDrawerAdapter(Context context, List<NavDrawerItem> data) {
        // Created once from the given context and reused for every row.
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.nav_drawer_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        NavDrawerItem current = data.get(position);
        holder.title.setText(current.getTitle());
        // setImageResource takes a drawable resource id, so getIcon must return one.
        holder.icon.setImageResource(current.getIcon());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Not static, so each holder keeps a reference to its adapter.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView icon;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.nav_drawer_title);
            icon = (ImageView) itemView.findViewById(R.id.nav_drawer_icon);
        }
    }
}

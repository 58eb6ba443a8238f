/*
 * Feeds a list of Post3 records into a RecyclerView, one school_id_view row per item, showing the
 * school's id and name. The adapter keeps a reference to the given list, so row count and bound
 * text come from that list's contents at each call.
 */
package com.lornevik.smartstudentmodified;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.Searchschoolid.Post3;

import java.util.List;

public class Adapter_school_id extends RecyclerView.Adapter<Adapter_school_id.Myview>{

    List<Post3> list;
    public Adapter_school_id(List<Post3> list){
        this.list = list;
    }

    @Override
    public Adapter_school_id.Myview onCreateViewHolder(ViewGroup parent, int i) {

        View itemview=LayoutInflater.from(parent.getContext()).inflate(R.layout.school_id_view,parent,false);

        return new Myview(itemview);
    }

    @Override
    public void onBindViewHolder(Adapter_school_id.Myview holder, int position) {

        // Position runs from 0 to getItemCount() minus one, and it indexes straight into the
        // stored list.
        holder.id.setText(list.get(position).getSchoolId());
        holder.name.setText(list.get(position).getSchoolName());

    }


    /**
     * Finds both TextViews once when the row is created, so each later bind only sets their text.
     */
    public class Myview extends RecyclerView.ViewHolder {

        TextView id,name;

        public Myview(View itemView) {
            super(itemView);
            id=(TextView)itemView.findViewById(R.id.schid);
            name=(TextView)itemView.findViewById(R.id.schname);
        }
    }

    @Override
    public int getItemCount() {

        return list.size();
    }
}

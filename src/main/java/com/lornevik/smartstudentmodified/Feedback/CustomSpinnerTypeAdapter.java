/*
 * Spinner adapter over Teachers items that shows each item's subject name in black, both in the
 * closed spinner and in its dropdown. Count, items and ids are read from the list passed to the
 * constructor.
 */
package com.lornevik.smartstudentmodified.Feedback;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.models.Teachers;

import java.util.List;

public class CustomSpinnerTypeAdapter extends ArrayAdapter<Teachers>{

    Context context;
    List<Teachers> subjectList;
    LayoutInflater inflater;

    public CustomSpinnerTypeAdapter(@NonNull Context context, int resource, @NonNull List<Teachers> objects) {
        super(context, resource, objects);
        this.context=context;
        this.subjectList=objects;

    }

    @Override
    public int getCount() {
        return subjectList.size();
    }

    @Override
    public Teachers getItem(int i) {
        return subjectList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Returns the item's own id rather than its position.
        return subjectList.get(i).getId();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        // The superclass inflates the resource given to the constructor or reuses convertView.
        // This cast needs that layout's root to be a TextView, and the text the superclass set is
        // replaced with the subject name.
        TextView txt = (TextView) super.getView(i, convertView, parent);
        txt.setTextColor(Color.BLACK);
        txt.setText(subjectList.get(i).getSubject_Name());
        return txt;

    }

    @Override
    public View getDropDownView(int i, View convertView,
                                ViewGroup parent) {
        TextView txt = (TextView) super.getDropDownView(i, convertView, parent);
        txt.setTextColor(Color.BLACK);
        txt.setText(subjectList.get(i).getSubject_Name());
       return txt;
    }
}

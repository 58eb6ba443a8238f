/*
 * Fragment that only inflates fragment_friends into its container, keeps the view in a field and
 * returns it; it holds no other logic or state.
 */
package com.lornevik.smartstudentmodified.requestforpoints;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornevik.smartstudentmodified.R;

public class FriendsFragment extends Fragment {

    private View view;
    private LayoutInflater inflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.from(container.getContext()).inflate(R.layout.fragment_friends, container, false);
        return view;
    }
}

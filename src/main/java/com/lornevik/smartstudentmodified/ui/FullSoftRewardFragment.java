/*
 * Inflates the full-size soft-reward layout, reads the image path passed in the arguments under
 * "imagepath", and looks up the image view for it.
 */
package com.lornevik.smartstudentmodified.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lornevik.smartstudentmodified.R;

public class FullSoftRewardFragment extends Fragment {

    String productImageURL;
    private View _view;
    ImageView mProductImageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _view = inflater.inflate(R.layout.fullsoftrewardfragment, container, false);
        Bundle bundle = getArguments();
        // The fragment must be created with an arguments Bundle; otherwise getArguments returns
        // null and this line throws.
        productImageURL = bundle.getString("imagepath");
        initUI();
        setDatatToUI();
        return _view;
    }

    private void initUI() {
        mProductImageView = (ImageView) _view.findViewById(R.id.img_soft_reward_full);
    }

    private void setDatatToUI() {
    }
}

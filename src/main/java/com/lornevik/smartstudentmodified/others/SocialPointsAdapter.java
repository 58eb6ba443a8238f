/*
 * Shows a list of social platforms, each row with an icon, name, points value and checkbox, and
 * lets the student claim each platform's points once. The constructor takes one snapshot of the
 * installed-package list as a single string. Binding fills a row from its SocialPointsModel and
 * sets the checkbox from the model status and the shared itemChecked array. A click checks that
 * the row's key text occurs in the package snapshot. If it does, the row is locked and the claim
 * is posted through Retrofit for the logged-in student, with the outcome shown as a toast.
 */
package com.lornevik.smartstudentmodified.others;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.Blog.ApiClient;
import com.lornevik.smartstudentmodified.Blog.AuthenticationApi;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.lornevik.smartstudentmodified.utils.SmartCookieImageLoader;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SocialPointsAdapter extends RecyclerView.Adapter<SocialPointsAdapter.SocialViewHolder> {
    ArrayList<SocialPointsModel> socialPointsModelArrayList = new ArrayList<>();
    PackageManager packageManager;
    GetSocialPointsFragment fragment;
    List<PackageInfo> packageList;
    String str_points = "", str_activity = "";
    /**
     * One flag per row, set once the row is claimed by a True status or by a click. The array is
     * sized in the constructor, so rows added to the list later have no slot and their positions
     * throw.
     */
    boolean itemChecked[];
    String strPackage = "";

    public SocialPointsAdapter(GetSocialPointsFragment fragment, ArrayList<SocialPointsModel> socialPointsModelArrayList) {
        this.socialPointsModelArrayList = socialPointsModelArrayList;
        this.itemChecked = new boolean[socialPointsModelArrayList.size()];
        packageManager = fragment.getActivity().getPackageManager();
        packageList = packageManager.getInstalledPackages(PackageManager.GET_META_DATA);

        // The list's toString() joins each PackageInfo's text, which includes its package name,
        // and a click tests the row key against this by substring: com.example.app matches, and so
        // does any key that is part of a longer name. The snapshot is taken once, so apps
        // installed later are not seen.
        strPackage = packageList.toString();
    }

    @NonNull
    @Override
    public SocialViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_socialplatform_list, parent, false);
        return new SocialPointsAdapter.SocialViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SocialViewHolder socialViewHolder, final int position) {
        final SocialPointsModel socialPointsModel = socialPointsModelArrayList.get(position);
        socialViewHolder.txtmedia_name.setText(socialPointsModel.getMediaName());
        socialViewHolder.txtsocialiconkey.setText(socialPointsModel.getKeyId());
        socialViewHolder.txtmediaid.setText(socialPointsModel.getMediaId());
        socialViewHolder.txtpoint.setText(socialPointsModel.getPoints());
        String status = socialPointsModel.getStatus();
        String str_image = socialPointsModel.getImage();

        // An image URL counts only if it contains one of these extensions somewhere; anything else
        // gets the default avatar, and a null image throws. The loader is a shared singleton, so
        // its data must be set right before each display().
        if (str_image.contains(".jpg") || str_image.contains(".png") || str_image.contains(".jpeg")) {
            SmartCookieImageLoader.getInstance().setImageLoaderData(str_image, socialViewHolder.Social_image, 2);
            SmartCookieImageLoader.getInstance().display();
        } else {
            str_image = "https://cdn.example/core/Images/avatar_2x.png";
            SmartCookieImageLoader.getInstance().setImageLoaderData(str_image, socialViewHolder.Social_image, 2);
            SmartCookieImageLoader.getInstance().display();
        }

        // Exactly "True" locks the box as already claimed, and exactly "False" leaves it open unless
        // this row was already claimed in this adapter. Any
        // other status leaves itemChecked and the box as they were, which on a recycled view may
        // carry over from an earlier row. A null status throws.
        if (status.equals("True")) {
            itemChecked[position] = true;
            socialViewHolder.chkselectactivity.setChecked(true);
            socialViewHolder.chkselectactivity.setFocusableInTouchMode(false);
            socialViewHolder.chkselectactivity.setEnabled(false);
        } else if (status.equals("False")) {
            socialViewHolder.chkselectactivity.setChecked(itemChecked[position]);
            socialViewHolder.chkselectactivity.setEnabled(!itemChecked[position]);
        }

        // Whatever the status branch did, the checked state ends up matching itemChecked. The
        // enabled state is left as set above, or as the recycled view had it.
        if (itemChecked[position])
            socialViewHolder.chkselectactivity.setChecked(true);
        else if (!itemChecked[position])
            socialViewHolder.chkselectactivity.setChecked(false);

        // A new listener is set on each bind and keeps the position from that bind. A CheckBox
        // toggles itself before onClick runs, which is why the not-installed branch unchecks it
        // again.
        socialViewHolder.chkselectactivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = socialViewHolder.txtsocialiconkey.getText().toString();
                if (strPackage.contains(key)) {
                    // The flag is set before the request, so the row stays locked even if the call
                    // fails; no callback clears it.
                    if (!itemChecked[position]) {
                        itemChecked[position] = true;
                        socialViewHolder.chkselectactivity.setTag(position);
                        socialViewHolder.chkselectactivity.setChecked(true);
                        socialViewHolder.chkselectactivity.setFocusableInTouchMode(false);
                        socialViewHolder.chkselectactivity.setEnabled(false);
                        str_points = socialPointsModelArrayList.get(position).getPoints();
                        str_activity = socialPointsModelArrayList.get(position).getMediaName();
                        getSocialMediaPoints(socialViewHolder.txtmediaid.getText().toString(), socialViewHolder.txtpoint.getText().toString());
                    }
                } else {
                    CommonFunctions.showToast("Sorry! Please Download an application");
                    socialViewHolder.chkselectactivity.setChecked(false);
                }
            }
        });
    }

    /**
     * Needs a student selected in LoginFeatureController before any click, since the PRN and
     * school id come from it. The request is queued asynchronously and its outcome is shown only
     * as a toast.
     */
    private void getSocialMediaPoints(String strID, String strpoints) {
        InputSocialMediaPoints input = new InputSocialMediaPoints();
        input.setStdPRN(LoginFeatureController.getInstance().getSeletedStudent().getS_PRN());
        input.setSchoolId(LoginFeatureController.getInstance().getSeletedStudent().getSchoolId());
        input.setMediaId(strID);
        input.setPoints(strpoints);
        Log.e("TAG","Social Media Points Input : "+new Gson().toJson(input));
        ApiClient.getClient().create(AuthenticationApi.class).getSocialMediaPoints(input).enqueue(new Callback<OutputSocialMediaPoints>() {
            @Override
            public void onResponse(@NonNull Call<OutputSocialMediaPoints> call, @NonNull Response<OutputSocialMediaPoints> response) {
                Log.e("TAG","Social Media Points Response : "+new Gson().toJson(response.body()));
                // Retrofit gives a null body for a non-2xx HTTP code, so that case also ends as
                // Server Error. A responseStatus of 200 in the body shows the first post's report,
                // which needs at least one post; any other status shows the server's message.
                if (response.body() != null) {
                    if (response.body().getResponseStatus() == 200) {
                        Post post = response.body().getPosts().get(0);
                        CommonFunctions.showToast(post.getReport());
                    } else {
                        CommonFunctions.showToast(response.body().getResponseMessage());
                    }
                } else {
                    CommonFunctions.showToast("Server Error");
                }
            }

            @Override
            public void onFailure(@NonNull Call<OutputSocialMediaPoints> call, @NonNull Throwable t) {
                Log.d("myResponse:", "MSG" + t.toString());
                CommonFunctions.showToast("Server Error");
            }
        });
    }

    @Override
    public int getItemCount() {
        return socialPointsModelArrayList.size();
    }

    /**
     * The key, media id and points text views also serve as storage that the click handler reads
     * back.
     */
    public class SocialViewHolder extends RecyclerView.ViewHolder {
        TextView txtmedia_name, txtsocialiconkey, txtmediaid, txtpoint;
        ImageView Social_image;
        CheckBox chkselectactivity;

        public SocialViewHolder(@NonNull View itemView) {
            super(itemView);
            Social_image = itemView.findViewById(R.id.imgsocialicon);
            txtmedia_name = itemView.findViewById(R.id.txtmedia_name);
            chkselectactivity = itemView.findViewById(R.id.chkselectsocial_activity);
            txtsocialiconkey = itemView.findViewById(R.id.txtsocialiconkey);
            txtmediaid = itemView.findViewById(R.id.txtmediaid);
            txtpoint = itemView.findViewById(R.id.txtsocialpoints);
        }
    }
}

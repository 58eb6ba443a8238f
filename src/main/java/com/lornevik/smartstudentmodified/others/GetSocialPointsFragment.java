/*
 * Shows the selected student's list of social-media activities for earning points in a
 * RecyclerView. onCreateView inflates the layout, binds the views, sets up the toolbar and the
 * layout manager, then starts an asynchronous Retrofit request built from the selected student's
 * PRN and school id. The callback hides the progress view. It then either attaches a new
 * SocialPointsAdapter over the returned posts or shows a toast with the server's message or a
 * generic error.
 */
package com.lornevik.smartstudentmodified.others;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lornevik.smartstudentmodified.Blog.ApiClient;
import com.lornevik.smartstudentmodified.Blog.AuthenticationApi;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetSocialPointsFragment extends Fragment
{
    private View view;
    private RecyclerView recyclerView;
    private Toolbar mToolbar;
    private RelativeLayout _rlProgressview;
    SocialPointsAdapter adapter;
    private ArrayList<SocialPointsModel> socialPointsModelArrayList = new ArrayList<>();
    private Student student;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_socialpoints, container, false);
        // _IntitUI must run before getSocialMediaActivities, which uses recyclerView and
        // _rlProgressview; without it those fields would still be null.
        _IntitUI();
        init_toolbar("Get More Points");

        student = LoginFeatureController.getInstance().getSeletedStudent();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // The layout manager is set before any adapter arrives from the callback, so the list can
        // lay out as soon as an adapter is attached.
        recyclerView.setLayoutManager(linearLayoutManager);
        getSocialMediaActivities();

        return view;
    }

    public void _IntitUI()
    {
        recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
        _rlProgressview = (RelativeLayout) view.findViewById(R.id.rel_progrssview);

    }

    /**
     * Makes the fragment's own toolbar the host's action bar, so the host activity must be an
     * AppCompatActivity for these casts to hold.
     */
    public void init_toolbar(String title)
    {
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
    }


    private void getSocialMediaActivities() {
        // The progress view stays visible until onResponse or onFailure hides it.
        _rlProgressview.setVisibility(View.VISIBLE);

        InputSocialActivityList input = new InputSocialActivityList();
        // Both values come from the controller's current selected student and are serialised under
        // the std_PRN and school_id keys.
        input.setStdPRN(LoginFeatureController.getInstance().getSeletedStudent().getS_PRN());
        input.setSchoolId(LoginFeatureController.getInstance().getSeletedStudent().getSchoolId());

        Log.e("TAG", "Social Media Activities Input : " + new Gson().toJson(input));

        AuthenticationApi service = ApiClient.getClient().create(AuthenticationApi.class);
        Call<OutputSocialActivityList> call = service.getSocialActivityList(input);
        call.enqueue(new Callback<OutputSocialActivityList>() {
            @Override
            public void onResponse(Call<OutputSocialActivityList> call, Response<OutputSocialActivityList> response) {
                _rlProgressview.setVisibility(View.GONE);
                Log.e("TAG", "Social Media Activities Response : " + new Gson().toJson(response.body()));
                // There are three outcomes: no body gives a generic toast, status 200 replaces the
                // list and the adapter, and any other status shows the server's responseMessage;
                // the list is not cleared on errors.
                if (response.body()!=null) {
                    if (response.body().getResponseStatus() == 200) {
                        socialPointsModelArrayList = (ArrayList<SocialPointsModel>) response.body().getPosts();
                        // A fresh adapter per response means a repeated call replaces the shown
                        // rows rather than appending to them.
                        adapter = new SocialPointsAdapter(GetSocialPointsFragment.this, socialPointsModelArrayList);
                        recyclerView.setAdapter(adapter);
                    } else {
                        CommonFunctions.showToast(response.body().getResponseMessage());
                    }
                } else {
                    CommonFunctions.showToast("Server Error");
                }
            }

            @Override
            public void onFailure(Call<OutputSocialActivityList> call, Throwable t) {
                Log.d("myResponse:", "MSG" + t.toString());
                _rlProgressview.setVisibility(View.GONE);
                CommonFunctions.showToast("Server Error");
            }
        });
    }
}

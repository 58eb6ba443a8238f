/*
 * Shows the logged-in student's dashboard: a profile header, six point balances, and two paged
 * lists, one of teachers and one of nearby sponsors, each filled by Retrofit calls. onCreateView
 * binds the views and takes the first student from LoginFeatureController as the working student.
 * It then starts the points, teacher and sponsor requests. onResume and pull-to-refresh fetch the
 * profile and points again. Paging offsets live in the TeachersFeatureController and
 * SponsorsFeatureController singletons: the request methods read them, and the scroll listeners
 * advance them when the user reaches the bottom. Balances arrive from the points request or from a
 * MyPointService broadcast, and both paths end in showMyPoints.
 */
package com.lornevik.smartstudentmodified.dashboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.Blog.ApiClient;
import com.lornevik.smartstudentmodified.Blog.AuthenticationApi;
import com.lornevik.smartstudentmodified.Feedback.SubjectListActivity;
import com.lornevik.smartstudentmodified.MainActivity;
import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.log.BrownPointLog.BrownpointLogActivitiy;
import com.lornevik.smartstudentmodified.log.RewardLog.RewardLogActivity;
import com.lornevik.smartstudentmodified.log.ThanQLog.BluePointLogActivity;
import com.lornevik.smartstudentmodified.log.YellowPointsLog.YellowPointLogActivity;
import com.lornevik.smartstudentmodified.models.Points;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.models.Teachers;
import com.lornevik.smartstudentmodified.network.NetworkManager;
import com.lornevik.smartstudentmodified.profile.InputDisplayProfile;
import com.lornevik.smartstudentmodified.profile.OutputDisplayProfile;
import com.lornevik.smartstudentmodified.profile.ProfileActivity;
import com.lornevik.smartstudentmodified.services.MyPointService;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.PointsFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.SponsorsFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.TeachersFeatureController;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.lornevik.smartstudentmodified.utils.GPSTracker;
import com.lornevik.smartstudentmodified.utils.SmartCookieSharedPreferences;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as its own swipe-refresh listener and click listener, so onRefresh and onClick send every
 * user action to the request methods below.
 */
public class RetrofitHomeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private LinearLayout expand_sponsor, expand_teacher;
    private TextView txtname;
    private ImageView imgprofile, refresh_sponsor, refresh_teacher;
    private RecyclerView lstsponsors, lstmyteachers;
    private DashboardSponsorAdapter customSponsorAroundYouAdapter;
    private DashboardTeacherAdapter myteachersAdapterDashboard;
    private View view;
    private SwipeRefreshLayout swipeLayout;
    private ImageView imgexpandsponsorlist, imgexpandteacherlist;
    private ProgressBar progressBar;
    private TextView txtreward;
    private GPSTracker gpsTracker;
    /**
     * Last coordinates read by getSponsorList. The request sends string copies of them instead,
     * and those copies stay null when no location is available.
     */
    private double latitude = 0;
    private double longitude = 0;
    /**
     * Search radius sent with every sponsor request, together with loc_type and entity_type below.
     * None of the three is reassigned anywhere in this class.
     */
    private String distance = "5";
    String loc_type = "CURRENT";
    String entity_type = "SPONSOR";
    private RelativeLayout _rlProgressview;
    private TextView txtMyPoints_home, txtsharepoints_home, txtThanQpoints_home,
            txtPurchasedPoint, txtbrownPoints, txtpurplepoints,lbl_blue_points_dashboard,lbl_brown_points_dashboard,lbl_purple_points_dashboard,lbl_water_points_dashboard,lbl_yellow_points_dashboard;
    private TextView txtcollege, txtstudprn, txtstudcoordinator;
    Button feeback306;
    private LinearLayoutManager layoutManager;
    /**
     * Rows shown by the two adapters. Each page is appended here, and the whole accumulated list
     * is passed on to the matching feature controller.
     */
    private ArrayList<Teachers> teachersArrayList = new ArrayList();
    private ArrayList<SponsorModel> sponsorModelArrayList = new ArrayList();
    /**
     * Local copies of the paging offsets, read only in onCreateView. getTeachers and
     * getSponsorList always take the offset from the controllers, not from these fields.
     */
    private int lastOffsetId = 0;
    private int lastOffsetIdSponser = 0;

    /**
     * Working student whose school id and PRN go into every request. It is set from the login
     * controller in onCreateView and replaced when displayStudentProfile gets a fresh record.
     */
    private Student student;

    //Shows the balances MyPointService fetched after a screen moved points
    private final BroadcastReceiver pointsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the controller's selected points rather than anything in the intent, so
            // whatever was last stored there is what gets shown.
            showMyPoints(PointsFeatureController.getInstance().getSeletedPoints());
        }
    };

    //Scroll Listener
    boolean isScrolling = false;
    /**
     * Set when the user starts dragging the sponsor list. The sponsor scroll listener uses it the
     * same way the teacher listener uses isScrolling.
     */
    boolean isSponsorScrolling = false;
    /**
     * Scratch values for the teacher scroll listener. previousTotal holds the item count at which
     * the last page load fired, so the same bottom position cannot fire a second request.
     */
    private int visibleItemCount, totalItemCount, firstVisibleItem, lastItem, previousTotal = 0;
    /**
     * The same scratch values for the sponsor list, with previousTotal1 in the role of
     * previousTotal.
     */
    private int visibleItemCount1, totalItemCount1, firstVisibleItem1, lastItem1, previousTotal1 = 0;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_dashboard, null);
        setHasOptionsMenu(true);


        _initUI();
        _registerUIListeners();

        // Makes the first stored student the selected one. The login controller's list must hold
        // at least one student at this point, because get(0) on an empty list throws.
        LoginFeatureController.getInstance().setSeletedStudent(LoginFeatureController.getInstance().getStudentList().get(0));
        student = LoginFeatureController.getInstance().getSeletedStudent();

        // Fills the header from the cached student before any network reply arrives, so the header
        // is populated while displayStudentProfile runs from onResume.
        ShowMyInfo();

        swipeLayout.setOnRefreshListener(this);
        // The feedback button is visible only when the stored feedback value equals "AICTE". The
        // null check comes first so equals is never called on null.
        if(SmartCookieSharedPreferences.getfeedback()==null){
            feeback306.setVisibility(View.GONE);
        }else if(SmartCookieSharedPreferences.getfeedback().equals("AICTE")) {

            feeback306.setVisibility(View.VISIBLE);
        }else{
            feeback306.setVisibility(View.GONE);
        }

        // The teacher layout manager is kept in a field because the teacher scroll listener reads
        // it. The sponsor listener takes its layout manager from the RecyclerView instead.
        layoutManager = new LinearLayoutManager(getActivity());
        lstmyteachers.setLayoutManager(layoutManager);
        lstsponsors.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Both adapters wrap the fragment's own lists. Appending to teachersArrayList or
        // sponsorModelArrayList and then calling notifyDataSetChanged is all a page load needs to
        // redraw.
        myteachersAdapterDashboard = new DashboardTeacherAdapter(RetrofitHomeFragment.this, teachersArrayList);
        lstmyteachers.setAdapter(myteachersAdapterDashboard);

        customSponsorAroundYouAdapter = new DashboardSponsorAdapter(RetrofitHomeFragment.this, sponsorModelArrayList);
        lstsponsors.setAdapter(customSponsorAroundYouAdapter);


        // Balances are requested here and again in onResume. pointsReceiver, registered next,
        // updates them whenever MyPointService broadcasts.
        getStudentPoints();
        // Registered as not exported, so only broadcasts from this app reach pointsReceiver. It
        // stays registered until onDestroy unregisters it.
        getActivity().registerReceiver(pointsReceiver, new IntentFilter(MyPointService.BROADCAST_ACTION), Context.RECEIVER_NOT_EXPORTED);


        //Continue paging after the already loaded teachers
        lastOffsetId = TeachersFeatureController.getInstance().getLastOffsetId();
        // When the controller already holds teachers, they are copied into the local list and the
        // offset moves to their count, so getTeachers asks for the next page. For example, 10
        // cached teachers give offset 10, and the request starts after them.
        if (lastOffsetId != 0 || TeachersFeatureController.getInstance().getTeachers().size() != 0) {
            teachersArrayList.addAll(TeachersFeatureController.getInstance().getTeachers());
            TeachersFeatureController.getInstance().setLastOffsetId(TeachersFeatureController.getInstance().getTeachers().size());
        }
        getTeachers();

        //Continue paging after the already loaded sponsors
        lastOffsetIdSponser = SponsorsFeatureController.getInstance().getlastOffsetIdSponser();
        // The same resume step for sponsors: the offset is set to the number of sponsors the
        // controller already holds before getSponsorList runs.
        if (lastOffsetIdSponser != 0 || SponsorsFeatureController.getInstance().getSponsors().size() != 0) {
            SponsorsFeatureController.getInstance().setlastOffsetIdSponser(SponsorsFeatureController.getInstance().getSponsors().size());
        }
        getSponsorList();

        feeback306.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i1 =new Intent(getActivity(),SubjectListActivity.class);
                startActivity(i1);
            }
        });

        lstmyteachers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // AbsListView's touch-scroll constant has the same value as
                // RecyclerView.SCROLL_STATE_DRAGGING, so this marks the moment the user starts
                // dragging the teacher list.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                // lastItem equals the item count when the last row is on screen. For example, 4
                // visible rows starting at position 6 in a list of 10 give 10, which passes the
                // check below.
                lastItem = firstVisibleItem + visibleItemCount;
                if (lastItem == totalItemCount) {
                    // Clears the dragging flag once the list has grown past the last trigger
                    // count, which lets the load below run. While the list has not grown, a flag
                    // that is still set keeps loading blocked.
                    if (isScrolling && (totalItemCount > previousTotal)) {
                        isScrolling = false;
                    }

                    // Loads once per bottom position. previousTotal != lastItem stops a repeat
                    // while a page is in flight, and visible != total skips paging when every row
                    // already fits on screen. Tracing 10 items with previousTotal 0: previousTotal
                    // becomes 10, the offset becomes 10, and the next page is requested.
                    if (!isScrolling && previousTotal != lastItem && visibleItemCount != totalItemCount) {
                        previousTotal = totalItemCount;
                        TeachersFeatureController.getInstance().setLastOffsetId(totalItemCount);
                        getTeachers();
                    }
                }

            }
        });

        lstsponsors.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isSponsorScrolling = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Uses the RecyclerView's own layout manager, which is the LinearLayoutManager set
                // on lstsponsors in onCreateView.
                LinearLayoutManager sponsorLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                visibleItemCount1 = sponsorLayoutManager.getChildCount();
                totalItemCount1 = sponsorLayoutManager.getItemCount();
                firstVisibleItem1 = sponsorLayoutManager.findFirstVisibleItemPosition();

                lastItem1 = firstVisibleItem1 + visibleItemCount1;
                if (lastItem1 == totalItemCount1) {
                    if (isSponsorScrolling && (totalItemCount1 > previousTotal1)) {
                        isSponsorScrolling = false;
                    }

                    // The same trigger as the teacher list. When a new bottom count is reached,
                    // previousTotal1 and the sponsor offset both take that count and the next page
                    // is fetched.
                    if (!isSponsorScrolling && previousTotal1 != lastItem1 && visibleItemCount1 != totalItemCount1) {
                        previousTotal1 = totalItemCount1;
                        SponsorsFeatureController.getInstance().setlastOffsetIdSponser(totalItemCount1);
                        getSponsorList();
                    }
                }

            }
        });

        return view;
    }

    /**
     * Fetches the balances for the working student. Retrofit runs enqueue callbacks on Android's
     * main thread, which is why the callback touches views directly.
     */
    private void getStudentPoints() {
        InputPoints inputPoints = new InputPoints();
        inputPoints.setSchoolId(student.getSchoolId());
        inputPoints.setStudentId(student.getId());
        inputPoints.setStudentPRN(student.getS_PRN());

        Log.e("TAG", "Points Input : " + new Gson().toJson(inputPoints));

        ApiClient.getClient().create(AuthenticationApi.class).getStudentPoints(inputPoints).enqueue(new Callback<OutputPoints>() {
            @Override
            public void onResponse(Call<OutputPoints> call, Response<OutputPoints> response) {
                Log.e("TAG", "Points Response : " + new Gson().toJson(response.body()));

                // Every request callback stops the swipe spinner, so during a refresh it
                // disappears when the first of the requests answers, not the last.
                swipeLayout.setRefreshing(false);

                if (response.body() != null) {
                    // On status 200, every returned entry is stored and the first becomes the
                    // selected one. The reply must carry at least one entry, because get(0) on an
                    // empty list throws.
                    if (response.body().getResponseStatus() == 200) {
                        //Store points and select the first entry
                        PointsFeatureController.getInstance().setPoints((ArrayList<Points>) response.body().getPosts());
                        PointsFeatureController.getInstance().setSeletedPoints(response.body().getPosts().get(0));

                        // Guards showMyPoints, which dereferences its argument, against a null
                        // first entry.
                        if (PointsFeatureController.getInstance().getSeletedPoints() != null)
                            showMyPoints(PointsFeatureController.getInstance().getSeletedPoints());
                    } else {
                        // For any status other than 200, the server's own message is shown. A
                        // missing body gives the generic text instead.
                        CommonFunctions.showToast(response.body().getResponseMessage());
                    }
                } else {
                    CommonFunctions.showToast("Server Error");
                }
            }

            @Override
            public void onFailure(Call<OutputPoints> call, Throwable t) {
                Log.d("myResponse:", "MSG" + t.toString());
            }
        });
    }

    /**
     * Requests one page of the student's teachers, starting at the controller's offset. Each reply
     * is appended to teachersArrayList rather than replacing it, so pages accumulate in order.
     */
    private void getTeachers() {
        InputTeacherList inputTeacherList = new InputTeacherList();
        inputTeacherList.setSchoolId(student.getSchoolId());
        inputTeacherList.setStudentDashboard("student_dashboard");
        inputTeacherList.setStdPRN(student.getS_PRN());
        inputTeacherList.setOffset(TeachersFeatureController.getInstance().getLastOffsetId());

        Log.e("TAG", "Teacher List Input: " + new Gson().toJson(inputTeacherList));

        ApiClient.getClient().create(AuthenticationApi.class).getDashboardTeacherList(inputTeacherList).enqueue(new Callback<OutputTeacherList>() {
            @Override
            public void onResponse(Call<OutputTeacherList> call, Response<OutputTeacherList> response) {
                Log.e("TAG", "Teacher List Response : " + new Gson().toJson(response.body()));

                swipeLayout.setRefreshing(false);

                if (response.body() != null) {
                    if (response.body().getResponseStatus() == 200) {
                        ArrayList<Teachers> teacherObjs = (ArrayList<Teachers>) response.body().getPosts();
                        // Appends the new page and hands the whole accumulated list to the
                        // controller. onCreateView reads that list back to resume paging when the
                        // fragment is created again.
                        teachersArrayList.addAll(teacherObjs);

                        TeachersFeatureController.getInstance().setTeachers(teachersArrayList);

                        myteachersAdapterDashboard.notifyDataSetChanged();
                        lstmyteachers.setVisibility(View.VISIBLE);

                        // The manual refresh icon is hidden once any page arrives.
                        refresh_teacher.setVisibility(View.GONE);
                    } else if (response.body().getResponseStatus() == 224) {
                        if (teachersArrayList.size() == 0 && TeachersFeatureController.getInstance().getLastOffsetId() != 0) {
                            TeachersFeatureController.getInstance().setLastOffsetId(0);
                            getTeachers();
                        }
                        lstmyteachers.setVisibility(View.VISIBLE);
                        refresh_teacher.setVisibility(View.GONE);
                    } else {
                        CommonFunctions.showToast(response.body().getResponseMessage());
                    }
                } else {
                    CommonFunctions.showToast("Server Error");
                }
            }

            @Override
            public void onFailure(Call<OutputTeacherList> call, Throwable t) {
                Log.d("myResponse:", "MSG" + t.toString());
            }
        });
    }

    /**
     * Requests one page of sponsors around the device. When the tracker cannot provide a location,
     * lat and lon stay null and are sent as null.
     */
    private void getSponsorList() {
        gpsTracker = MainApplication.GetGps();
        String lat = null, lon = null;

        if (gpsTracker.canGetLocation()) {
            latitude = gpsTracker.getLatitude();
            longitude = gpsTracker.getLongitude();
            lat = String.valueOf(latitude);
            lon = String.valueOf(longitude);
        }

        InputSponsorList inputSponsorList = new InputSponsorList();
        inputSponsorList.setLat(lat);
        inputSponsorList.setLong(lon);
        inputSponsorList.setEntityType(entity_type);
        inputSponsorList.setLocType(loc_type);
        inputSponsorList.setRange(distance);
        // The offset comes from the sponsor controller, which onCreateView, the scroll listener
        // and the refresh paths all set before calling this method.
        inputSponsorList.setOffset(SponsorsFeatureController.getInstance().getlastOffsetIdSponser());

        Log.e("TAG", "Sponsor List Input : " + new Gson().toJson(inputSponsorList));

        ApiClient.getClient().create(AuthenticationApi.class).getSponsorList(inputSponsorList).enqueue(new Callback<OutputSponsorList>() {
            @Override
            public void onResponse(Call<OutputSponsorList> call, Response<OutputSponsorList> response) {
                Log.e("TAG", "Sponsor List Response : " + new Gson().toJson(response.body()));

                swipeLayout.setRefreshing(false);

                if (response.body() != null) {
                    if (response.body().getResponseStatus() == 200) {
                        ArrayList<SponsorModel> sponsorModels = (ArrayList<SponsorModel>) response.body().getPosts();
                        // Appends the page and stores the full list in the sponsor controller,
                        // mirroring the teacher flow. No other status code is handled specially
                        // here.
                        sponsorModelArrayList.addAll(sponsorModels);

                        SponsorsFeatureController.getInstance().setSponsorList(sponsorModelArrayList);

                        customSponsorAroundYouAdapter.notifyDataSetChanged();
                        lstsponsors.setVisibility(View.VISIBLE);
                        refresh_sponsor.setVisibility(View.GONE);

                    } else {
                        CommonFunctions.showToast(response.body().getResponseMessage());
                    }
                } else {
                    CommonFunctions.showToast("Server Error");
                }
            }

            @Override
            public void onFailure(Call<OutputSponsorList> call, Throwable t) {
                Log.d("myResponse:", "MSG" + t.toString());
            }
        });
    }

    /**
     * Binds every view field from the inflated layout. It must run before _registerUIListeners and
     * before any method that reads these fields.
     */
    private void _initUI() {
        feeback306=(Button)view.findViewById(R.id.feedbackk);
        progressBar = (ProgressBar) view.findViewById(R.id.pbarallpoints_dashboard);
        txtname = (TextView) view.findViewById(R.id.txtname_dashboard);
        imgprofile = (ImageView) view.findViewById(R.id.imgprogile_dashboard);

        txtMyPoints_home = (TextView) view.findViewById(R.id.txtgreenpoints_dashboard);
        txtsharepoints_home = (TextView) view.findViewById(R.id.txtyellowpoints_dashboard);
        txtThanQpoints_home = (TextView) view.findViewById(R.id.txtbluepoints_dashboard);
        txtPurchasedPoint = (TextView) view.findViewById(R.id.txtwaterpoints_dashboard);
        txtbrownPoints = (TextView) view.findViewById(R.id.txtbrownpoints_dashboard);
        txtpurplepoints = (TextView) view.findViewById(R.id.txtpurplepoints_dashboard);
        txtcollege = (TextView) view.findViewById(R.id.txtcollegename_dash);
        txtstudprn = (TextView) view.findViewById(R.id.txtstudid_dash);
        txtstudcoordinator = (TextView) view.findViewById(R.id.txtstud_coordinator);
        txtreward = (TextView) view.findViewById(R.id.txtreward_dash);
        lstsponsors = (RecyclerView) view.findViewById(R.id.lst_sponsor_dash);
        lstmyteachers = (RecyclerView) view.findViewById(R.id.lstmyteachers_dashboard);
        expand_teacher = (LinearLayout) view.findViewById(R.id.expand_teacher);
        expand_sponsor = (LinearLayout) view.findViewById(R.id.expand_sponsor);
        imgexpandteacherlist = (ImageView) view.findViewById(R.id.imgexpand_teacherlist);
        imgexpandsponsorlist = (ImageView) view.findViewById(R.id.imgexpand_sponsorlist);
        _rlProgressview = (RelativeLayout) view.findViewById(R.id.rel_progrssview);

        lbl_blue_points_dashboard = (TextView) view.findViewById(R.id.lbl_bluepoints_dashboard);
        lbl_brown_points_dashboard = (TextView) view.findViewById(R.id.lbl_brownpoints_dashboard);
        lbl_water_points_dashboard = (TextView) view.findViewById(R.id.lbl_waterpoints_dashboard);
        lbl_yellow_points_dashboard = (TextView) view.findViewById(R.id.lbl_yellow_points_dashboard);
        lbl_purple_points_dashboard = (TextView) view.findViewById(R.id.lbl_purple_points_dashboard);

        refresh_teacher = (ImageView) view.findViewById(R.id.img_refresh_teacher_dashboard);
        refresh_sponsor = (ImageView) view.findViewById(R.id.img_refresh_sponsor_dashboard);

        swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
    }

    /**
     * Every view registered here is handled by onClick, which branches on the view id.
     */
    private void _registerUIListeners() {

        imgprofile.setOnClickListener(this);
        txtreward.setOnClickListener(this);
        txtThanQpoints_home.setOnClickListener(this);
        txtsharepoints_home.setOnClickListener(this);
        txtPurchasedPoint.setOnClickListener(this);
        txtpurplepoints.setOnClickListener(this);
        txtbrownPoints.setOnClickListener(this);
        expand_teacher.setOnClickListener(this);
        expand_sponsor.setOnClickListener(this);
        refresh_teacher.setOnClickListener(this);
        refresh_sponsor.setOnClickListener(this);
    }

    /**
     * Toggles the full-screen progress overlay. The change is posted through runOnUiThread, so it
     * can be called from any thread, but getActivity() must be non-null when it is called.
     */
    public void showOrHideLoadingSpinner(final boolean visibility) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visibility) {
                    _rlProgressview.setVisibility(View.VISIBLE);
                } else {
                    _rlProgressview.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Writes each balance into its counter and picks a singular or plural label. A count of 0 or 1
     * uses the singular string: 1 blue point uses title_bluepoint, and 2 uses title_bluepoints.
     * Green points have no label and are also shown in txtreward.
     */
    public void showMyPoints(Points points) {
        txtMyPoints_home.setText(points.getGreenpoints() + "");
        txtThanQpoints_home.setText(points.getBluepoints() + "");
        txtsharepoints_home.setText(points.getYellowpoints() + "");
        txtbrownPoints.setText(points.getBrownpoints() + "");
        txtPurchasedPoint.setText(points.getWaterpoints() + "");
        txtpurplepoints.setText(points.getPurplepoints() + "");

        if (points.getGreenpoints() <= 1) {
            txtreward.setText(points.getGreenpoints() + "");
        } else {
            txtreward.setText(points.getGreenpoints() + "");
        }

        if (points.getBluepoints() <= 1) {
            lbl_blue_points_dashboard.setText(R.string.title_bluepoint);
        } else {
            lbl_blue_points_dashboard.setText(R.string.title_bluepoints);
        }

        if (points.getBrownpoints() <= 1) {
            lbl_brown_points_dashboard.setText(R.string.title_brownpoint);
        } else {
            lbl_brown_points_dashboard.setText(R.string.title_brownpoints);
        }

        if (points.getWaterpoints() <= 1) {
            lbl_water_points_dashboard.setText(R.string.title_waterpoint);
        } else {
            lbl_water_points_dashboard.setText(R.string.title_waterpoints);
        }

        if (points.getYellowpoints() <= 1) {
            lbl_yellow_points_dashboard.setText(R.string.title_yellowpoint);
        } else {
            lbl_yellow_points_dashboard.setText(R.string.title_yellowpoints);
        }

        if (points.getPurplepoints() <= 1) {
            lbl_purple_points_dashboard.setText(R.string.title_purplepoint);
        } else {
            lbl_purple_points_dashboard.setText(R.string.title_purplepoints);
        }

    }

    /**
     * Redraws the header from the student field, so it must run again whenever student is
     * replaced, as displayStudentProfile does.
     */
    public void ShowMyInfo() {
        if (getActivity() != null) {
            // Glide loads the picture asynchronously and stores nothing on disk. The bitmap is cut
            // into a circle only if the fragment is still attached when it arrives, because the
            // resources come from getActivity().
            Glide.with(getActivity())
                    .load(student.getImagepath())
                    .asBitmap()
                    .centerCrop()
                    .thumbnail(0.5f)
                    .placeholder(R.drawable.logo)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(new BitmapImageViewTarget(imgprofile) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            if (getActivity() != null) {
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(getActivity().getApplicationContext().getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                imgprofile.setImageDrawable(circularBitmapDrawable);
                            }
                        }
                    });
        }
        txtname.setText(student.getName());

        // Falls back to the school id when the school name is null or empty.
        if ((student.getSchoolname() != null) && !"".equals(student.getSchoolname())) {
            txtcollege.setText(student.getSchoolname());
        } else {
            txtcollege.setText(student.getSchoolId());
        }
        txtstudprn.setText(student.getS_PRN());

        // As in the drawer, only "Y" or "Yes" marks a coordinator.
        if ("Y".equals(student.getIscoordinator()) || "Yes".equals(student.getIscoordinator())) {
            txtstudcoordinator.setText(R.string.login_drawer_coordinator);
            txtstudcoordinator.setVisibility(View.VISIBLE);
        }else{
            txtstudcoordinator.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView. Unregistering needs getActivity() to still
        // be available at this point.
        getActivity().unregisterReceiver(pointsReceiver);
    }

    @Override
    public void onResume() {
        // Runs each time the fragment becomes visible again, so the header and balances pick up
        // changes made on other screens. The teacher and sponsor lists are not reloaded here.
        super.onResume();

        //Refresh Logged in Student Profile
        displayStudentProfile();

        //Get Points
        getStudentPoints();
    }

    @Override
    public void onRefresh() {
        // Without a network connection only the spinner is stopped, and nothing is cleared or
        // requested.
        if (NetworkManager.isNetworkAvailable()) {

            //Refresh Logged in Student Profile
            displayStudentProfile();

            //Get Points
            getStudentPoints();

            //Clear Sponsor List and fetch again
            previousTotal1 = 0;
            // previousTotal1 is reset first: a stale value equal to the new list's count would
            // stop the scroll listener from loading the next page. Clearing the list and notifying
            // the adapter before resetting the controller removes the old rows at once, and the
            // fetch restarts at offset 0.
            sponsorModelArrayList.clear();
            customSponsorAroundYouAdapter.notifyDataSetChanged();
            SponsorsFeatureController.getInstance().clearSponsorList();
            SponsorsFeatureController.getInstance().setlastOffsetIdSponser(0);
            getSponsorList();

            //Clear teacher List and fetch again
            previousTotal = 0;
            // The teacher list is reset the same way, with previousTotal set back to 0 so scroll
            // paging starts over from the first page.
            teachersArrayList.clear();
            myteachersAdapterDashboard.notifyDataSetChanged();
            TeachersFeatureController.getInstance().clearTeacherList();
            TeachersFeatureController.getInstance().setLastOffsetId(0);
            getTeachers();
        } else {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Point counters and header items each open their own screen. The sponsor, teacher, purple
        // and water targets go through startActivity(String), which passes a name to MainActivity.
        switch (v.getId()) {
            case R.id.txtreward_dash:
                startActivity(new Intent(getActivity(), RewardLogActivity.class));
                break;
            case R.id.expand_sponsor:
                startActivity("VENDORLISTDASHBOARD");
                break;
            case R.id.expand_teacher:
                startActivity("TEACHERFRAGMENT");
                break;

            // Reloads sponsors from offset 0, clearing both the local list and the controller's
            // copy before the request goes out.
            case R.id.img_refresh_sponsor_dashboard:
                sponsorModelArrayList.clear();
                customSponsorAroundYouAdapter.notifyDataSetChanged();
                SponsorsFeatureController.getInstance().clearSponsorList();
                SponsorsFeatureController.getInstance().setlastOffsetIdSponser(0);
                getSponsorList();
                break;

            // Reloads teachers from offset 0, clearing both the local list and the controller's
            // copy before the request goes out.
            case R.id.img_refresh_teacher_dashboard:
                teachersArrayList.clear();
                myteachersAdapterDashboard.notifyDataSetChanged();
                TeachersFeatureController.getInstance().clearTeacherList();
                TeachersFeatureController.getInstance().setLastOffsetId(0);
                getTeachers();
                break;

            case R.id.imgprogile_dashboard:
                startActivity(new Intent(getActivity(), ProfileActivity.class));
                break;
            case R.id.txtbluepoints_dashboard:
                startActivity(new Intent(getActivity(), BluePointLogActivity.class));
                break;
            case R.id.txtyellowpoints_dashboard:
                startActivity(new Intent(getActivity(), YellowPointLogActivity.class));
                break;
            case R.id.txtbrownpoints_dashboard:
                startActivity(new Intent(getActivity(), BrownpointLogActivitiy.class));
                break;
            case R.id.txtpurplepoints_dashboard:
                startActivity("PURPLEPOINTFRAGMENT");
                break;
            case R.id.txtwaterpoints_dashboard:
                startActivity("WATERPOINTFRAGMENT");
                break;
        }
    }

    //Fragment Controller
    public void startActivity(String activityName) {
        // Overloads Fragment.startActivity with a String argument. The Intent form used in onClick
        // is unaffected, and MainActivity reads the name from the ACTIVITY_NAME extra.
        Intent i = new Intent(getActivity(), MainActivity.class);
        i.putExtra("ACTIVITY_NAME", activityName);
        startActivity(i);
    }

    /**
     * Fetches the student's current record by school id and PRN. The progress bar shown here is
     * hidden on every reply path, including failure.
     */
    private void displayStudentProfile() {
        progressBar.setVisibility(View.VISIBLE);

        AuthenticationApi authenticationApi = ApiClient.getClient().create(AuthenticationApi.class);
        InputDisplayProfile inputDisplayProfileObj = new InputDisplayProfile();
        inputDisplayProfileObj.setSchoolId(student.getSchoolId());
        inputDisplayProfileObj.setStdPRN(student.getS_PRN());

        Log.e("TAG", "Display Profile Input : " + new Gson().toJson(inputDisplayProfileObj));

        authenticationApi.displayStudentProfile(inputDisplayProfileObj).enqueue(new Callback<OutputDisplayProfile>() {
            @Override
            public void onResponse(Call<OutputDisplayProfile> call, Response<OutputDisplayProfile> response) {
                //Only the status is logged, the profile contains the password
                Log.e("TAG", "Display Profile response : " + (response.body() != null ? response.body().getResponseStatus() : null));

                if (response.body() != null) {
                    if (response.body().getResponseStatus() == 200) {
                        // The first returned record replaces the working student and becomes the
                        // only entry in the login list, as well as the selected student. Later
                        // requests, and a re-created fragment, therefore use the fresh data.
                        student = response.body().getPosts().get(0);

                        LoginFeatureController.getInstance().getStudentList().clear();
                        LoginFeatureController.getInstance().getStudentList().add(student);
                        LoginFeatureController.getInstance().setSeletedStudent(student);

                        // The fresh record is saved to shared preferences and the local database
                        // before the header is redrawn from it.
                        SmartCookieSharedPreferences.setUserID(String.valueOf(student.getId()));

                        SmartCookieSharedPreferences.setStudentProfile(student.getId(), student.getS_PRN(), student.getEmailid()
                                , student.getPassword(), student.getSchoolId());

                        //Add user to local db
                        MainApplication.dbhelper.addUser(student);

                        //Update UI
                        ShowMyInfo();
                    } else {
                        CommonFunctions.showToast("Record Not Found");
                    }
                } else {
                    CommonFunctions.showToast("Server Error");
                }
                // Hidden after both branches, so a missing record or a server error still clears
                // the progress bar.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<OutputDisplayProfile> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Log.d("myResponse:", "MSG" + t.toString());
            }
        });
    }
}

/*
 * Shows a paged list of students fetched from the server, with pull-to-refresh and loading of the
 * next page when the user drags to the end of the list. onCreate reads the selected student from
 * LoginFeatureController and the saved offset from the shared InputParameterStudentList. It
 * fetches the first page only when the shared OutputParameterResponse holds no list yet.
 * DisplayStudentList sends the student's PRN, school id and offset through Retrofit. On status 200
 * it replaces or extends studentListModelList and rebuilds the adapter. A row's assign action
 * opens AssignPoints_SC with that row's model.
 */
package com.lornevik.smartstudentmodified.StudentCordinator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.Blog.ApiClient;
import com.lornevik.smartstudentmodified.Blog.AuthenticationApi;
import com.lornevik.smartstudentmodified.Blog.BlogModel;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyStudenList extends AppCompatActivity {
    private Toolbar mToolbar;
    private RecyclerView recyclerView;
    private List<BlogModel> modelList;
    /**
     * Rows shown by the list. It is the first page's response list, and later pages are appended
     * to that same list object.
     */
    private List<StudentListModel> studentListModelList;
    StudentListAdapter studentListAdapter;
    private SwipeRefreshLayout refreshLayout;
    private AutoCompleteTextView etxtsearchbox;
    /**
     * Written on each onScrolled call: the visible child count, the total item count and the first
     * visible position, used to detect the end of the list.
     */
    int currentItems, totalItems, scrollOutItems;
    /**
     * Static, so it is shared by every instance of this activity. Each request sends this
     * student's PRN and school id.
     */
    static  Student student;
    LinearLayoutManager layoutManager;
    /**
     * Set when a finger drag starts and cleared when a page is requested, so one drag sends at
     * most one request even though onScrolled fires many times.
     */
    boolean isScrolling = false;
    /**
     * Offset sent by the pull-to-refresh listener. onCreate sets it from the shared request
     * singleton, or to 0 before the first fetch.
     */
    private int offset=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_mystudents);
        // Both helpers look up views, so they need the layout set on the line above.
        _IntiToolbar();
        init();
        // Read before any request is sent; a null selection throws at the first student.getS_PRN()
        // call.
        student = LoginFeatureController.getInstance().getSeletedStudent();
         layoutManager = new LinearLayoutManager(MyStudenList.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // studentListAdapter has not been assigned yet, so the list has no adapter until the first
        // status-200 response attaches one.
        recyclerView.setAdapter(studentListAdapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh requests the offset held in the field, the first page when
                // onCreate sent the first request.
                DisplayStudentList(student.getS_PRN(), student.getSchoolId(), offset);
            }
        });
        etxtsearchbox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
// When a list is already shared, the singleton's offset becomes that list's size if an offset was
// saved or the list is empty. For example, 20 shared rows and a saved offset of 10 set the
// singleton to 20, while this field keeps 10. A saved offset of 0 with a non-empty list leaves the
// singleton as it is, and nothing is fetched here.
offset= InputParameterStudentList.getInstance().getOffset();
        if (OutputParameterResponse.getInstance().getResultslist() != null) {
        if(offset!=0||OutputParameterResponse.getInstance().getResultslist().size()<1){
            InputParameterStudentList.getInstance().setOffset(OutputParameterResponse.getInstance().getResultslist().size());
        }

        } else {
            // This first request runs only when the shared response has no list yet, so the list
            // starts at its first page, whatever offset an earlier visit left.
            offset = 0;
            DisplayStudentList(student.getS_PRN(), student.getSchoolId(), offset);
        }


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The AbsListView touch-scroll constant has the same value as RecyclerView's
                // dragging state, so this flags a finger drag rather than a fling or a settle.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                currentItems = layoutManager.getChildCount();
                totalItems = layoutManager.getItemCount();
                scrollOutItems = layoutManager.findFirstVisibleItemPosition();
                // Reached the end of the list: request the next page
                if (isScrolling && (currentItems + scrollOutItems == totalItems)) {
                    isScrolling = false;
                    Student student = LoginFeatureController.getInstance().getSeletedStudent();
                    // The singleton's offset moves to the current row count and is read back into
                    // a local that hides the field, so the refresh listener's offset is not
                    // changed by scrolling.
                    InputParameterStudentList.getInstance().setOffset(totalItems);

                    int offset =  InputParameterStudentList.getInstance().getOffset();
                    DisplayStudentList(student.getS_PRN(), student.getSchoolId(), offset);

                }
            }
        });


    }



    /**
     * Sends one page request and, on success, merges the rows and rebinds the RecyclerView. Other
     * statuses, a null body or a network failure only show a toast.
     */
    private void DisplayStudentList(String prn, String schoolId,int offset) {


        // Each call builds its own request object, separate from the shared
        // InputParameterStudentList that holds the offset between calls.
        final InputParameterStudentList inputParameterStudentList = new InputParameterStudentList();
        inputParameterStudentList.setSTD_PRN(prn);
        inputParameterStudentList.setSchoolID(schoolId);
        inputParameterStudentList.setOffset(offset);
        Log.e("TAG", "request 33: " + new Gson().toJson(inputParameterStudentList));

        final AuthenticationApi authenticationApi = ApiClient.getClient().create(AuthenticationApi.class);
        final Call<OutputParameterResponse> dataCall = authenticationApi.getStudentList(inputParameterStudentList);
        // Retrofit runs the call off the main thread and delivers onResponse or onFailure on
        // Android's main thread, so the views are touched directly in the callbacks.
        dataCall.enqueue(new Callback<OutputParameterResponse>() {
            @Override
            public void onResponse(Call<OutputParameterResponse> call, Response<OutputParameterResponse> response) {
                Log.e("TAG", "response 33: " + new Gson().toJson(response.body()));

                // Retrofit returns a null body for non-2xx HTTP replies, and these show "Server
                // Error".
                if (response.body() != null) {
                    if (response.body().getResponseStatus() == 200) {

                        // The first page replaces the previous rows; later pages are appended
                        // to them.
                        if (inputParameterStudentList.getOffset() == 0 || studentListModelList == null) {
                            studentListModelList = response.body().getResultslist();
                        } else {
                            // addAll extends the first page's response list in place.
                            studentListModelList.addAll(response.body().getResultslist());
                        }
                        // A new adapter is built and attached for every successful page, so it
                        // always wraps the current combined list.
                        studentListAdapter = new StudentListAdapter(studentListModelList, MyStudenList.this);
                        recyclerView.setAdapter(studentListAdapter);

                        studentListAdapter.SetItemClickListener(new StudentListAdapter.ItemClickListener() {

                            @Override
                            public void onItemClicked(StudentListModel studentListModel, View view) {
                                if (studentListModel != null) {

                                    Intent intent = new Intent(getApplicationContext(), AssignPoints_SC.class);
                                    intent.putExtra("Studentlist", studentListModel);
                                    startActivity(intent);
                                }
                            }


                        });


                        studentListAdapter.notifyDataSetChanged();
                        // The refresh indicator is switched off only here, in the final else and
                        // in onFailure. The 204, 1000 and 224 branches show a toast and leave it
                        // as it is.
                        ShowProgress(false);

                        Toast.makeText(getApplicationContext(), "Student  list displayed successfully ", Toast.LENGTH_LONG).show();
                    } else if (response.body().getResponseStatus() == 204) {
                        Toast.makeText(getApplicationContext(), "No Record Found.", Toast.LENGTH_LONG).show();
                    } else if (response.body().getResponseStatus() == 1000) {
                        Toast.makeText(getApplicationContext(), "Invalid input", Toast.LENGTH_LONG).show();

                    } else if (response.body().getResponseStatus() == 224) {
                        // Nothing is appended, and the singleton's offset stays at the row count,
                        // so a later drag to the end sends the same offset again.
                        Toast.makeText(getApplicationContext(), "End of record", Toast.LENGTH_LONG).show();

                    } else {
                        ShowProgress(false);

                        Toast.makeText(getApplicationContext(), "List Not Displayed ", Toast.LENGTH_LONG).show();
                    }

                } else {
                    CommonFunctions.showToast("Server Error");
                }


            }

            @Override
            public void onFailure(Call<OutputParameterResponse> call, Throwable t) {
                Log.e("Studentlist Error", t.toString());
                ShowProgress(false);
                CommonFunctions.showToast("Network Error");

            }
        });
    }


    private void init() {
        recyclerView = (RecyclerView) findViewById(R.id.lstmystudents);
        etxtsearchbox = findViewById(R.id.etxtsearch_studentlist);
        refreshLayout = findViewById(R.id.refreshstudentlist);
    }

    private void _IntiToolbar() {

        mToolbar = findViewById(R.id.toolbar_student);
        // getSupportActionBar returns the bar installed from mToolbar here, so this call must come
        // first.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Student List");

    }

    /**
     * Wrapped in runOnUiThread so that it can be called from any thread. It only switches the
     * SwipeRefreshLayout's refreshing spinner on or off.
     */
    public void ShowProgress(final boolean visibility) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visibility) {
                    refreshLayout.setRefreshing(true);
                } else {
                    refreshLayout.setRefreshing(false);
                }

            }
        });


    }


}

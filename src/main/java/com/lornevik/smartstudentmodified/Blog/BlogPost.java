/*
 * Shows a paged list of blog posts fetched from the server. It keeps the loaded posts and the next
 * offset in the DisplayBlogFeatureController singleton, so a new instance of this screen resumes
 * where the last one stopped. onCreate wires the views, the adapter, an end-of-list scroll
 * listener, swipe-to-refresh and the add button, then calls DisplayBlogs. DisplayBlogs requests
 * one page at the controller's offset and appends the result. Scrolling to the end stores the new
 * offset before each fetch, and refresh clears both lists and resets the offset to 0 first.
 */
package com.lornevik.smartstudentmodified.Blog;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.network.NetworkManager;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlogPost extends AppCompatActivity implements AbsListView.OnScrollListener, RecordListener {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    BlogAdapter blogAdapter;
    FloatingActionButton fab;
    /**
     * Backing list of the adapter. DisplayBlogs appends to it and then hands this same instance to
     * the controller, so after the first successful response, clearing either one clears both.
     */
    private List<BlogModel> modelList = new ArrayList<>();
    /**
     * Item count at which the last page request fired. A request runs only when the end position
     * differs from it, so repeated scroll events at the same end load one page.
     */
    private int preLast;
    Toolbar mToolbar;
    private List<BlogModel> blogModelListNew = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blogpost);

        mToolbar = (Toolbar) findViewById(R.id.toolbar_cookies_coupon_view);
        mToolbar.setTitle("Blogs");
        mToolbar.setTitleTextColor(Color.WHITE);

        // init must run first, because the calls below use recyclerView, refreshLayout and fab,
        // which it looks up.
        init();
        recyclerView.setLayoutManager(new LinearLayoutManager(BlogPost.this));
        blogAdapter = new BlogAdapter(modelList, BlogPost.this,BlogPost.this);
        recyclerView.setAdapter(blogAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                // Position just past the last visible row. Example: with 10 items loaded, first
                // visible 6 and 4 children on screen, this gives 10, which equals the total, so
                // the next page is requested at offset 10.
                final int lastItem = layoutManager.findFirstVisibleItemPosition() + visibleItemCount;
                // The visibleItemCount check stops paging when every item already fits on screen.
                if (lastItem == totalItemCount && preLast != lastItem && visibleItemCount != totalItemCount) {
                    preLast = lastItem;
                    DisplayBlogFeatureController.getInstance().setOffset(preLast);
                    DisplayBlogs();
                }
            }
        });
        blogAdapter.SetItemClickListener(new BlogAdapter.ItemClickListener() {
            @Override
            public void onItemClicked(BlogModel blogModel, View v) {
                startActivity(new Intent(BlogPost.this, BlogDetailActivity.class).putExtra("BlogItem", blogModel));
            }
        });
        // Resume paging after the blogs already cached in the controller.
        if (DisplayBlogFeatureController.getInstance().getOffset() != 0
                || DisplayBlogFeatureController.getInstance().getBlogModelList().size() != 0) {
            // The offset becomes the cached count, so 20 cached posts resume at 20, and the cached
            // posts show before the request below returns. A non-zero offset with an empty cache
            // resets to 0 here.
            DisplayBlogFeatureController.getInstance().setOffset(DisplayBlogFeatureController.getInstance().getBlogModelList().size());
            modelList.addAll(DisplayBlogFeatureController.getInstance().getBlogModelList());

        }

        // Loads the page at the current offset: 0 on a first visit, or the cached count set above.
        DisplayBlogs();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without network, the list is left as it is and only a message is shown.
                if (NetworkManager.isNetworkAvailable()) {
                    // Clearing the local list and the controller list and resetting the offset to
                    // 0 makes DisplayBlogs reload from the first page.
                    modelList.clear();
                    blogAdapter.notifyDataSetChanged();
                    DisplayBlogFeatureController.getInstance().clearBlogList();
                    DisplayBlogFeatureController.getInstance().setOffset(0);
                    DisplayBlogs();
                } else {
                    CommonFunctions.showNetworkMsg(BlogPost.this);
                }
            }
        });
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(BlogPost.this,AddBlogForm.class);
                startActivity(i);
            }
        });
    }

    /**
     * Requests one page from the controller's current offset, so callers must set that offset
     * first. On status 200, the page is appended to modelList and the adapter is refreshed. Any
     * other status leaves the list unchanged with no message, a null body shows a toast, and a
     * failed call is only logged. Every path hides the refresh spinner.
     */
    private void DisplayBlogs() {
        ShowProgress(true);
        int offset = DisplayBlogFeatureController.getInstance().getOffset();
        AuthenticationApi service = ApiClient.getClient().create(AuthenticationApi.class);
        InputParamerDisplayBlog inputParamerDisplayBlog = new InputParamerDisplayBlog();
        inputParamerDisplayBlog.setOffset(offset);

        Log.e("TAG", "Display blog input: " + new Gson().toJson(inputParamerDisplayBlog));

        Call<OutputDisplayBlog> call = service.getAllPost(inputParamerDisplayBlog);
        call.enqueue(new Callback<OutputDisplayBlog>() {
            @Override
            public void onResponse(Call<OutputDisplayBlog> call, Response<OutputDisplayBlog> response) {
                Log.e("TAG", "Display Blog Response: " + new Gson().toJson(response.body()));
                if (response.body() != null) {
                    if (response.body().getResponseStatus() == 200) {
                        ArrayList<BlogModel> blogModellist = (ArrayList) response.body().getBlogList();
                        modelList.addAll(blogModellist);
                        // Stores a reference, not a copy, so later changes to modelList are seen
                        // through the controller.
                        DisplayBlogFeatureController.getInstance().setBlogModelList(modelList);
                        blogAdapter.notifyDataSetChanged();
                    }

                } else
                    Toast.makeText(getApplicationContext(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
                ShowProgress(false);

            }

            @Override
            public void onFailure(Call<OutputDisplayBlog> call, Throwable t) {
                ShowProgress(false);

                Log.d("myResponse:", "MSG" + t.toString());
            }
        });
    }

    private void init() {
        fab = (FloatingActionButton) findViewById(R.id.fab_add_blog);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_list_view);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_recycler_list);

    }

    /**
     * Posts the spinner change to the UI thread, so it can be called from any thread.
     */
    public void ShowProgress(final boolean visible) {
        BlogPost.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visible) {
                    refreshLayout.setRefreshing(true);
                } else {
                    refreshLayout.setRefreshing(false);
                }

            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Same end-of-list paging rule as the RecyclerView listener in onCreate, applied to
     * AbsListView scroll events from the view whose id is the recycler list.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view.getId() == R.id.recycler_list_view) {
            final int lastItem = firstVisibleItem + visibleItemCount;

            if (lastItem == totalItemCount) {
                if (preLast != lastItem && visibleItemCount != totalItemCount) { //to avoid multiple calls for last item
                    preLast = lastItem;
                    DisplayBlogFeatureController.getInstance().setOffset(preLast);
                    DisplayBlogs();
                    Log.d("Last", "Last");
                }
            }

        }

    }

    /**
     * Replaces blogModelListNew with the given list and logs it. The rating value is not used
     * here.
     */
    @Override
    public void onRatingBarChange1(List<BlogModel> blogModelLists, float rating) {
        blogModelListNew.clear();
        blogModelListNew.addAll(blogModelLists);

        Log.i("FeedBackModelRating", String.valueOf(blogModelListNew));

    }
}

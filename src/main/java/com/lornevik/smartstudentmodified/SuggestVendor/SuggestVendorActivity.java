/*
 * Sets up the suggested-sponsor screen. onCreate builds the toolbar, asks the category controller
 * to fetch categories when none are cached, and binds two fragment tabs through PagerAdapter. The
 * floating button runs openSuggestDialog, which fills a category spinner from that cached list.
 * Its positive button calls suggestSponsor, which checks the form, builds an
 * InputSuggestNewSponsor and posts it asynchronously. The dialog button stays disabled while the
 * call runs, and the dialog closes only on status 200.
 */
package com.lornevik.smartstudentmodified.SuggestVendor;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.lornevik.smartstudentmodified.Blog.ApiClient;
import com.lornevik.smartstudentmodified.Blog.AuthenticationApi;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.models.CouponCatagoryDrawerModel;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.singletonControllers.CouponCatagoryFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.lornevik.smartstudentmodified.utils.GPSTracker;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Suggested sponsors, opened from OthersActivity: two tabs, sponsors around the current location
 * (SuggestVendorCurrentLocFragment) and around a typed country, state and city
 * (SuggestVendorChoosedLocFragment). Both tabs pick a category from
 * CouponCatagoryFeatureController, so the category list is fetched here when it is not loaded yet.
 * The button below the tabs opens a form that suggests a new sponsor (suggestNewSponsor,
 * suggest_sponsor_v1.php); once accepted it is listed by the searches of its place.
 */
public class SuggestVendorActivity extends AppCompatActivity {

    /**
     * Key sent to display_category.php, the same one ViewSponsorCoupon uses.
     */
    private static final String CATEGORY_KEY = "123";
    /**
     * Entity code of a student in the sponsor services, as the two search tabs send it.
     */
    private static final String ENTITY_STUDENT = "3";

    private Toolbar mToolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest_vendor);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.screensb_suggested_sponsors));

        // Called before the tabs exist; it only asks for a fetch when the controller's list is
        // null or empty.
        loadCategories();

        // Page order sets tab order: current location first, chosen location second.
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new SuggestVendorCurrentLocFragment(), getString(R.string.screensb_tab_current_location));
        adapter.addFragment(new SuggestVendorChoosedLocFragment(), getString(R.string.screensb_tab_choose_location));
        viewPager.setAdapter(adapter);
        // setupWithViewPager takes the tab labels from PagerAdapter.getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        findViewById(R.id.fabSuggestSponsor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSuggestDialog();
            }
        });
    }

    /**
     * The form: name and city are needed, the rest is optional. The category list is the one
     * loaded for the search tabs; the first entry sends no category.
     */
    private void openSuggestDialog() {
        final View form = getLayoutInflater().inflate(R.layout.dialog_suggest_sponsor, null);
        // A new list holding the loaded entries, so spinner positions stay tied to this snapshot
        // even if the controller replaces or changes its list while the dialog is open.
        final ArrayList<CouponCatagoryDrawerModel> categories = new ArrayList<>();
        ArrayList<CouponCatagoryDrawerModel> loaded = CouponCatagoryFeatureController.getInstance().getcatagory();
        // Null or empty when categories have not arrived yet; the spinner then offers only the
        // no-category entry.
        if (loaded != null) {
            categories.addAll(loaded);
        }
        ArrayList<String> names = new ArrayList<>();
        // This leading entry shifts every real category down by one position; the click handler
        // subtracts one to map back.
        names.add(getString(R.string.others_no_category));
        for (CouponCatagoryDrawerModel category : categories) {
            names.add(category.getCategoryName());
        }
        final Spinner spnCategory = (Spinner) form.findViewById(R.id.spnSponsorCategory);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnCategory.setAdapter(adapter);

        // Both buttons get null listeners here. The positive one is replaced in onShow, because
        // getButton returns a view only once the dialog is shown.
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.others_suggest_new_sponsor)
                .setView(form)
                .setPositiveButton(R.string.others_suggest, null)
                .setNegativeButton(R.string.screensb_cancel, null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                // Set here so that a refused form stays open.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = spnCategory.getSelectedItemPosition();
                        // Example: with categories A and B loaded, position 0 gives "", position 1
                        // gives A's id through index 0, and position 2 gives B's id through index
                        // 1.
                        String categoryId = position > 0 ? categories.get(position - 1).getId() : "";
                        suggestSponsor(form, categoryId, dialog);
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * Reads the trimmed text of an EditText in the form; the id must belong to an EditText in the
     * layout, or the cast throws.
     */
    private static String text(View form, int id) {
        return ((EditText) form.findViewById(id)).getText().toString().trim();
    }

    private void suggestSponsor(View form, String categoryId, final AlertDialog dialog) {
        EditText name = (EditText) form.findViewById(R.id.etxtSponsorName);
        EditText city = (EditText) form.findViewById(R.id.etxtSponsorCity);
        // Name is checked before city, so only the first missing field shows its error on a given
        // tap.
        if (TextUtils.isEmpty(text(form, R.id.etxtSponsorName))) {
            name.setError(getString(R.string.others_enter_sponsor_name));
            return;
        }
        if (TextUtils.isEmpty(text(form, R.id.etxtSponsorCity))) {
            city.setError(getString(R.string.others_enter_sponsor_city));
            return;
        }
        // The logged-in student from LoginFeatureController; its id is sent as text.
        Student student = LoginFeatureController.getInstance().getSeletedStudent();
        InputSuggestNewSponsor input = new InputSuggestNewSponsor();
        input.setUserId(String.valueOf(student.getId()));
        input.setEntity(ENTITY_STUDENT);
        input.setSpName(text(form, R.id.etxtSponsorName));
        input.setVCategory(categoryId);
        input.setSpPhone(text(form, R.id.etxtSponsorPhone));
        input.setSpEmail(text(form, R.id.etxtSponsorEmail));
        input.setSpAddress(text(form, R.id.etxtSponsorAddress));
        input.setSpCity(text(form, R.id.etxtSponsorCity));
        input.setSpState(text(form, R.id.etxtSponsorState));
        input.setSpCountry(text(form, R.id.etxtSponsorCountry));
        // Where the student is while suggesting, when the device knows it.
        GPSTracker gps = new GPSTracker(this);
        // Without a location, both coordinates go out as empty strings rather than 0.
        boolean located = gps.canGetLocation();
        input.setLat(located ? String.valueOf(gps.getLatitude()) : "");
        input.setLon(located ? String.valueOf(gps.getLongitude()) : "");
        // This form collects no sponsor coordinates, image or Base64 data, so those keys go out
        // empty.
        input.setSplat("");
        input.setSplon("");
        input.setVendorImage("");
        input.setVendorBase64("");
        input.setPlatformSource("Android");
        input.setAppVersion(appVersion());
        Log.e("TAG", "Suggest sponsor input: " + new Gson().toJson(input));

        // Disabled for the duration of the call so repeated taps cannot post the same suggestion
        // twice; both callbacks enable it again.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        AuthenticationApi service = ApiClient.getClient().create(AuthenticationApi.class);
        service.suggestNewSponsor(input).enqueue(new Callback<OutputSuggestNewSponsor>() {
            @Override
            public void onResponse(Call<OutputSuggestNewSponsor> call, Response<OutputSuggestNewSponsor> response) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                // Retrofit leaves the body null for a non-2xx HTTP status.
                if (response.body() == null) {
                    CommonFunctions.showToast("Server Error");
                } else {
                    // Shown for both success and refusal. Only status 200 dismisses the dialog, so
                    // a refused form keeps its input for correction.
                    CommonFunctions.showToast(response.body().getResponseMessage());
                    if (response.body().getResponseStatus() == 200) {
                        dialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<OutputSuggestNewSponsor> call, Throwable t) {
                // Failure keeps the dialog open with the entered values, so the user can retry at
                // once.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                CommonFunctions.showToast("Sponsor not suggested, please try again.");
                Log.d("myResponse:", "MSG" + t.toString());
            }
        });
    }

    /**
     * Reads the versionName of this app's own package; the exception branch returns an empty
     * string so the request still goes out.
     */
    private String appVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private void loadCategories() {
        ArrayList<?> categories = CouponCatagoryFeatureController.getInstance().getcatagory();
        // Fetches only when nothing is cached, so reopening the screen reuses a list loaded
        // earlier.
        if (categories == null || categories.isEmpty()) {
            CouponCatagoryFeatureController.getInstance().getCatagryListFromServer(CATEGORY_KEY);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar up arrow behaves as Back.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The two tabs, in the order they were added.
     */
    private static class PagerAdapter extends FragmentPagerAdapter {
        /**
         * Parallel lists: index i of fragments pairs with index i of titles, kept aligned because
         * addFragment always appends to both.
         */
        private final ArrayList<Fragment> fragments = new ArrayList<>();
        private final ArrayList<String> titles = new ArrayList<>();

        PagerAdapter(FragmentManager manager) {
            super(manager);
        }

        void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance added for that position; the pager asks only for positions
            // below getCount.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}

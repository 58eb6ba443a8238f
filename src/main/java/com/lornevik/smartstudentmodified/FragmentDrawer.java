/*
 * A navigation drawer fragment. On view creation it loads the stored user row into
 * LoginFeatureController, fills the header from the first student in the controller's list, and
 * shows eight menu items in a two-column grid. RecyclerTouchListener turns taps on the grid into
 * calls to the host's FragmentDrawerListener, after which the drawer closes. The host must call
 * setUp and setDrawerListener before the first tap, because the tap handler uses the drawer
 * layout, container view and listener they set. Each time the drawer opens, a profile image held
 * by UpdateProfileFeatureController replaces the header picture.
 */
package com.lornevik.smartstudentmodified;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.StudentCordinator.MyStudenList;
import com.lornevik.smartstudentmodified.adapters.NavigationDrawerAdapter;
import com.lornevik.smartstudentmodified.database.Dbhelper;
import com.lornevik.smartstudentmodified.models.NavDrawerItem;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.UpdateProfileFeatureController;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.util.ArrayList;
import java.util.List;

public class FragmentDrawer extends Fragment {
    private static String[] titles;
    private NavigationDrawerAdapter adapter;
    private ArrayList<Student> arr_student;
    private View containerView;
    private SQLiteDatabase database;
    private Dbhelper dbhelper;
    private FragmentDrawerListener drawerListener;
    ImageView img_profile;
    private View layout;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private RecyclerView recyclerView;
    private RelativeLayout rel_coordinator;
    private Student student;
    private ArrayList<Student> students;
    private TextView txt_email;
    private TextView txt_name;

    /**
     * Both callbacks get the touched child view and its adapter position from
     * RecyclerTouchListener.
     */
    public interface ClickListener {
        void onClick(View view, int i);

        void onLongClick(View view, int i);
    }

    /**
     * i is the tapped item's index in getData's order, so 0 is the home item and 7 the logout
     * item.
     */
    public interface FragmentDrawerListener {
        void onDrawerItemSelected(View view, int i);
    }

    public void setDrawerListener(FragmentDrawerListener fragmentDrawerListener) {
        this.drawerListener = fragmentDrawerListener;
    }

    /**
     * The order of these adds sets the positions passed to onDrawerItemSelected. It needs an
     * attached activity to resolve the string resources.
     */
    public List<NavDrawerItem> getData() {
        List<NavDrawerItem> arrayList = new ArrayList();
        arrayList.add(new NavDrawerItem(true, getActivity().getString(R.string.title_home), R.drawable.p_home));
        arrayList.add(new NavDrawerItem(true, getActivity().getString(R.string.title_coupon), R.drawable.p_coupan));
        arrayList.add(new NavDrawerItem(true, getActivity().getString(R.string.title_swayam), R.drawable.ic_request));
        arrayList.add(new NavDrawerItem(true, getActivity().getString(R.string.title_requestTojoin), R.drawable.p_request));
        arrayList.add(new NavDrawerItem(true, getActivity().getString(R.string.title_mysubjects), R.drawable.p_mysubject));
        arrayList.add(new NavDrawerItem(true, getActivity().getString(R.string.title_logs), R.drawable.ic_logs));
        arrayList.add(new NavDrawerItem(true, getActivity().getString(R.string.title_others), R.drawable.ic_other));
        arrayList.add(new NavDrawerItem(true, getActivity().getString(R.string.title_logout), R.drawable.ic_logout));
        return arrayList;
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Order matters here. The controls must be looked up before applyDataOnDrwawer writes to them,
     * and GetUserInfo must fill the controller before that method reads its student list.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.layout = layoutInflater.inflate(R.layout.fragment_navigation_drawer, viewGroup, false);
        RegisterAllControls();
        GetUserInfo();
        applyDataOnDrwawer();
        return this.layout;
    }

    private void RegisterAllControls() {
        this.recyclerView = (RecyclerView) this.layout.findViewById(R.id.drawerList);
        this.txt_name = (TextView) this.layout.findViewById(R.id.drawer_userName);
        this.txt_email = (TextView) this.layout.findViewById(R.id.drawer_email);
        this.img_profile = (ImageView) this.layout.findViewById(R.id.user_icon);
        this.rel_coordinator = (RelativeLayout) this.layout.findViewById(R.id.lay_coordinator_status);
        // The coordinator panel opens MyStudenList; applyDataOnDrwawer decides whether the panel
        // is visible at all.
        this.rel_coordinator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MyStudenList.class));
            }
        });
    }

    /**
     * Reads only the first student from the controller's list and leaves the header untouched when
     * the list is null. The menu grid is still built in either case.
     */
    private void applyDataOnDrwawer() {
        this.students = LoginFeatureController.getInstance().getStudentList();
        if (this.students != null) {
            Student student = (Student) this.students.get(0);
            this.txt_name.setText(student.getName());
            this.txt_email.setText(student.getEmailid());
            // The remote image is loaded only when no updated profile image is held and the
            // fragment is still attached. Otherwise the header picture is set when the drawer
            // opens. With disk caching off, each load fetches the image again, showing a half-size
            // thumbnail first and the logo until then.
            if (UpdateProfileFeatureController.getInstance().getupdatedimg() == null && getActivity() != null) {
                Glide.with(getActivity()).load(student.getImagepath()).asBitmap().centerCrop().thumbnail(0.5f).placeholder((int) R.drawable.logo).diskCacheStrategy(DiskCacheStrategy.NONE).into(new BitmapImageViewTarget(this.img_profile) {
                    // Replaces the default bitmap display so the loaded picture is drawn as a
                    // circle.
                    protected void setResource(Bitmap bitmap) {
                        RoundedBitmapDrawable create = RoundedBitmapDrawableFactory.create(FragmentDrawer.this.getActivity().getApplicationContext().getResources(), bitmap);
                        create.setCircular(true);
                        FragmentDrawer.this.img_profile.setImageDrawable(create);
                    }
                });
            }
            // A null flag is defaulted on the shared Student object itself, so the comparisons
            // below cannot see null.
            if (student.getIscoordinator() == null) {
                student.setIscoordinator("N");
            }
            // The match is exact and case-sensitive: "Y" or "Yes" shows the panel, while "yes" or
            // "N" hides it.
            if (student.getIscoordinator().equals("Y") || student.getIscoordinator().equals("Yes")) {
                this.rel_coordinator.setVisibility(View.VISIBLE);
            } else {
                this.rel_coordinator.setVisibility(View.GONE);
            }
        }
        this.adapter = new NavigationDrawerAdapter(getActivity(), getData());
        this.recyclerView.setAdapter(this.adapter);
        // Two columns lay the eight items out as four rows.
        this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        this.recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), this.recyclerView, new ClickListener() {
            public void onClick(View view, int i) {
                // Forwards the tap first and then closes the drawer, so setUp and
                // setDrawerListener must already have run.
                FragmentDrawer.this.drawerListener.onDrawerItemSelected(view, i);
                FragmentDrawer.this.mDrawerLayout.closeDrawer(FragmentDrawer.this.containerView);
            }

            public void onLongClick(View view, int i) {
            }
        }));
    }

    /**
     * i is the id of the drawer's container view in the host activity; closing the drawer on a tap
     * targets that view.
     */
    public void setUp(int i, DrawerLayout drawerLayout, Toolbar toolbar) {
        this.containerView = getActivity().findViewById(i);
        this.mDrawerLayout = drawerLayout;
        this.mDrawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerOpened(View view) {
                super.onDrawerOpened(view);
                FragmentDrawer.this.getActivity().invalidateOptionsMenu();
                if (UpdateProfileFeatureController.getInstance().getupdatedimg() != null) {
                    // Copies the top-left part of the updated image at the header view's current
                    // pixel size. For example, a 120x120 view takes pixels 0 to 119 on both axes.
                    Bitmap createBitmap = Bitmap.createBitmap(UpdateProfileFeatureController.getInstance().getupdatedimg(), 0, 0, FragmentDrawer.this.img_profile.getWidth(), FragmentDrawer.this.img_profile.getHeight());
                    FragmentDrawer.this.img_profile.setImageBitmap(createBitmap);
                }
            }

            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                FragmentDrawer.this.getActivity().invalidateOptionsMenu();
            }

            public void onDrawerSlide(View view, float f) {
                super.onDrawerSlide(view, f);
                // The slide offset f runs from 0 (closed) to 1 (open), so toolbar alpha goes from
                // 1.0 down to 0.5 when fully open.
                toolbar.setAlpha(1.0f - (f / 2.0f));
            }
        };
        drawerLayout.setDrawerListener(this.mDrawerToggle);
        // syncState is posted so it runs after the current setup work, letting the toggle icon
        // match the drawer's actual open or closed state.
        drawerLayout.post(new Runnable() {
            public void run() {
                FragmentDrawer.this.mDrawerToggle.syncState();
            }
        });
    }

    /**
     * Same fixed column mapping as the launch activity's loader. Because arr_student is recreated
     * on each call, the controller's list holds at most the one stored row. Exceptions are printed
     * and swallowed before the cursor and database are closed.
     */
    public void GetUserInfo() {
        this.dbhelper = MainApplication.dbhelper;
        this.database = this.dbhelper.getReadableDatabase();
        this.arr_student = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = this.database.rawQuery("SELECT * FROM USERTABLE", null);
            if (cursor.getCount() >= 1) {
                cursor.moveToFirst();
                this.student = new Student(cursor.getInt(1), cursor.getInt(1), cursor.getString(14), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(15), cursor.getString(16), cursor.getString(10), cursor.getString(11), cursor.getString(9), cursor.getString(18), cursor.getString(17), cursor.getString(8), cursor.getString(7), cursor.getString(2), cursor.getString(12), cursor.getString(13), cursor.getString(23), cursor.getString(24), cursor.getString(20), cursor.getString(21), cursor.getString(19), cursor.getString(22), cursor.getString(27), cursor.getString(29), cursor.getString(25), cursor.getString(26), cursor.getString(30), String.valueOf(cursor.getInt(1)), cursor.getString(31), cursor.getString(32), cursor.getString(33));
                this.arr_student.add(this.student);
                LoginFeatureController.getInstance().set_studentList(this.arr_student);
                LoginFeatureController.getInstance().setSeletedStudent(this.student);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable th) {
            cursor.close();
            this.database.close();
            throw th;
        }
        cursor.close();
        this.database.close();
    }

    /**
     * Turns raw touches on the grid into item clicks and long presses, using a GestureDetector to
     * tell a completed tap from other gestures.
     */
    static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        private ClickListener clickListener;
        private GestureDetector gestureDetector;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                // Returning true makes the detector report the up event of a single tap, which
                // onInterceptTouchEvent uses as the click signal.
                public boolean onSingleTapUp(MotionEvent motionEvent) {
                    return true;
                }

                // A long press is reported directly from the detector, using the child under the
                // press point; nothing is reported if no child is there.
                public void onLongPress(MotionEvent motionEvent) {
                    View findChildViewUnder = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                    if (findChildViewUnder != null && clickListener != null) {
                        clickListener.onLongClick(findChildViewUnder, recyclerView.getChildPosition(findChildViewUnder));
                    }
                }
            });
        }

        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
            View findChildViewUnder = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
            // Because of short-circuit evaluation, the detector only sees events that land on a
            // child while a listener is set.
            if (!(findChildViewUnder == null || this.clickListener == null || !this.gestureDetector.onTouchEvent(motionEvent))) {
                this.clickListener.onClick(findChildViewUnder, recyclerView.getChildPosition(findChildViewUnder));
            }
            // Always returning false leaves every touch to the RecyclerView and its items, so
            // scrolling still works; for the same reason onTouchEvent below is never needed.
            return false;
        }

        public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        }

        public void onRequestDisallowInterceptTouchEvent(boolean z) {
        }
    }
}

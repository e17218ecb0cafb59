/*
 * Shows exam materials as one ViewPager tab per course; the TabLayout follows the pager. The pager
 * starts with no pages. loadCourses fetches the courses, and onCoursesLoaded fills the shared
 * courses list and notifies the adapter, which then creates one DataFragment per course. Every
 * DataFragment that attaches gets this screen's single FilterRegistry through onAttachFragment.
 */
package com.solvovio.client.module.examination;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.ExaminationCourseListBean;
import com.solvovio.client.module.examination.task.FilterRegistry;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ResultData;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv3.ExaminationAPIService;

import java.util.ArrayList;
import java.util.List;

/**
 * The exam materials: one tab per course, each a DataFragment listing the course's tracks. The
 * fragments register their filter with this screen's FilterRegistry.
 */
public class ExaminationDataActivity extends BaseActivity {
    @BindView(R.id.tab_course)
    TabLayout tab_course;
    @BindView(R.id.vp_data)
    ViewPager vp_data;

    /**
     * A single registry shared by the fragments of every tab.
     */
    final FilterRegistry filterRegistry = new FilterRegistry();
    /**
     * The adapter reads this list by position. It has to change only together with a
     * notifyDataSetChanged call.
     */
    final List<ExaminationCourseListBean.Course> courses = new ArrayList<>();
    /**
     * Tags are appended in the order the onFragmentAttached calls arrive.
     */
    final List<String> attachedTags = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examination_data);
        setTitle("考级资料");
        // getCount is 0 until the courses arrive, so the pager shows no pages at first.
        vp_data.setAdapter(new CoursePagerAdapter(getSupportFragmentManager()));
        // Tab titles come from the adapter's getPageTitle, so they update whenever the pager's
        // data changes.
        tab_course.setupWithViewPager(vp_data);
        loadCourses();
    }

    /**
     * Every DataFragment (also one the system restores) gets the registry before its views and
     * data are made.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Also covers fragments that the FragmentManager restores itself, which never pass through
        // getItem.
        if (fragment instanceof DataFragment) {
            ((DataFragment) fragment).setChangeManager(filterRegistry);
        }
    }

    /** Called by each DataFragment as it attaches, with its fragment tag. */
    public void onFragmentAttached(String tag) {
        attachedTags.add(tag);
    }

    private void loadCourses() {
        // Errors go to RetryingObservable::handleError. The subscription is handed to
        // mCompositeDisposable through the transformer.
        ApiClient.create(ExaminationAPIService.class).getExaminationCourses()
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(this::onCoursesLoaded, RetryingObservable::handleError);
    }

    private void onCoursesLoaded(ResultData<ExaminationCourseListBean> data) throws Exception {
        // The list is cleared first, so a reload replaces the courses instead of appending to
        // them. Null data or a null course list leaves zero tabs.
        courses.clear();
        if (data.getData() != null && data.getData().getCourses() != null) {
            courses.addAll(data.getData().getCourses());
        }
        // FragmentPagerAdapter calls getItem only for positions that have no fragment in the
        // FragmentManager yet.
        vp_data.getAdapter().notifyDataSetChanged();
    }

    class CoursePagerAdapter extends FragmentPagerAdapter {
        CoursePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The fragment receives its course through the arguments "course_id" and "courseName".
            ExaminationCourseListBean.Course course = courses.get(position);
            DataFragment fragment = new DataFragment();
            Bundle args = new Bundle();
            args.putInt("course_id", course.getCourse_id());
            args.putString("courseName", course.getCourse_name());
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return courses.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return courses.get(position).getCourse_name();
        }
    }
}

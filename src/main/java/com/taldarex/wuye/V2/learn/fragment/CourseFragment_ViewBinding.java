/*
 * Binds CourseFragment's main screen. The constructor fills nine fields from the given root: an
 * indicator, a refresh layout, three lists, a banner and three section layouts. It then gives
 * eight more views a debounced listener that calls choiceView. The fragment stores none of those
 * eight views, so this binding keeps each one in order to undo its listener later. unbind clears
 * the nine fields, then detaches and drops the eight listeners, and it may run only once.
 */
package com.taldarex.wuye.V2.learn.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CourseFragment_ViewBinding implements Unbinder {
    private CourseFragment target;

    /**
     * Each of these views is held only so that unbind can remove its click listener; the fragment
     * itself has no reference to them.
     */
    private View viewCourseMoreBtn;
    private View viewHotCourseMoreBtn;
    private View viewLecturerMoreBtn;
    private View viewCourseBtn;
    private View viewLecturerBtn;
    private View viewLearnBtn;
    private View viewExamModule;
    private View viewCoursePacksBtn;

    /**
     * target is final because each anonymous listener below captures it; source must be the
     * inflated fragment layout that contains every required id.
     */
    public CourseFragment_ViewBinding(final CourseFragment target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType throws IllegalStateException, quoting the field name, if the
        // id is absent or the view is of another class. Binding therefore stops at the first
        // mismatch, and the later fields stay unset.
        target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.online_recyclerView = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.online_recyclerView, "field 'online_recyclerView'", RecyclerView.class);
        target.recommend_recyclerView = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recommend_recyclerView, "field 'recommend_recyclerView'", RecyclerView.class);
        target.lecturer_recyclerView = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.lecturer_recyclerView, "field 'lecturer_recyclerView'", RecyclerView.class);
        target.banner = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.mBanner, "field 'banner'", Banner.class);
        target.course_layout = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.course_layout, "field 'course_layout'", LinearLayout.class);
        target.hot_course_layout = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.hot_course_layout, "field 'hot_course_layout'", LinearLayout.class);
        target.lecturer_layout = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.lecturer_layout, "field 'lecturer_layout'", LinearLayout.class);


        // All eight click targets share choiceView, which receives the clicked view; the view's id
        // is the only way the handler can tell course_more_btn apart from lecturer_more_btn or the
        // others.
        view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.course_more_btn, "method 'choiceView'");
        viewCourseMoreBtn = view;
        // DebouncingOnClickListener uses one enabled flag shared by all its instances. A tap on
        // any of these buttons is therefore ignored until the re-enable posted by the previous tap
        // has run on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.choiceView(v);
            }
        });
        view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.hot_course_more_btn, "method 'choiceView'");
        viewHotCourseMoreBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.choiceView(v);
            }
        });
        view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.lecturer_more_btn, "method 'choiceView'");
        viewLecturerMoreBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.choiceView(v);
            }
        });
        view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.course_btn, "method 'choiceView'");
        viewCourseBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.choiceView(v);
            }
        });
        view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.lecturer_btn, "method 'choiceView'");
        viewLecturerBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.choiceView(v);
            }
        });
        view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.learn_btn, "method 'choiceView'");
        viewLearnBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.choiceView(v);
            }
        });
        // The exam module row is looked up with findRequiredView, which does no type check,
        // because only its click listener is needed.
        view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.ll_exam_module, "method 'choiceView'");
        viewExamModule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.choiceView(v);
            }
        });
        view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.course_packs_btn, "method 'choiceView'");
        viewCoursePacksBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.choiceView(v);
            }
        });

    }

    @Override
    public void unbind() {
        CourseFragment target = this.target;
        // Guards against a second call: the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared before the listeners; after this, the fragment holds no views from
        // this binding.
        target.magic_indicator = null;
        target.mSwipeRefreshLayout = null;
        target.online_recyclerView = null;
        target.recommend_recyclerView = null;
        target.lecturer_recyclerView = null;
        target.banner = null;
        target.course_layout = null;
        target.hot_course_layout = null;
        target.lecturer_layout = null;

        // Detaching each listener releases the captured fragment, and nulling the field drops this
        // binding's hold on the view.
        viewCourseMoreBtn.setOnClickListener(null);
        viewCourseMoreBtn = null;
        viewHotCourseMoreBtn.setOnClickListener(null);
        viewHotCourseMoreBtn = null;
        viewLecturerMoreBtn.setOnClickListener(null);
        viewLecturerMoreBtn = null;
        viewCourseBtn.setOnClickListener(null);
        viewCourseBtn = null;
        viewLecturerBtn.setOnClickListener(null);
        viewLecturerBtn = null;
        viewLearnBtn.setOnClickListener(null);
        viewLearnBtn = null;
        viewExamModule.setOnClickListener(null);
        viewExamModule = null;
        viewCoursePacksBtn.setOnClickListener(null);
        viewCoursePacksBtn = null;
    }
}

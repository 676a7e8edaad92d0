/*
 * Bundles a course's detail, introduction and catalog beans into one Serializable object, so the
 * three can travel together, for example through an Intent extra. The constructor fills all three,
 * and each setter replaces one part on its own.
 */
package com.taldarex.wuye.V2.login.bean;

import com.taldarex.wuye.V2.learn.bean.CourseCatalogBean;
import com.taldarex.wuye.V2.learn.bean.CourseDetailBean2;

import java.io.Serializable;

public class CourseDetailZipBean implements Serializable {

    /**
     * Java serialization of this holder only succeeds if each non-null part's class is itself
     * serializable. Otherwise writing it throws NotSerializableException.
     */
    private CourseDetailBean2 courseDetailBean2;
    private CourseIntroduceBean courseIntroduceBean;
    private CourseCatalogBean courseCatalogBean;

    /**
     * References are stored as given, so null parts are accepted and later returned as null.
     */
    public CourseDetailZipBean(CourseDetailBean2 courseDetailBean2, CourseIntroduceBean courseIntroduceBean, CourseCatalogBean courseCatalogBean) {
        this.courseDetailBean2 = courseDetailBean2;
        this.courseIntroduceBean = courseIntroduceBean;
        this.courseCatalogBean = courseCatalogBean;
    }

    public CourseDetailBean2 getCourseDetailBean2() {
        return courseDetailBean2;
    }

    public void setCourseDetailBean2(CourseDetailBean2 courseDetailBean2) {
        this.courseDetailBean2 = courseDetailBean2;
    }

    public CourseIntroduceBean getCourseIntroduceBean() {
        return courseIntroduceBean;
    }

    public void setCourseIntroduceBean(CourseIntroduceBean courseIntroduceBean) {
        this.courseIntroduceBean = courseIntroduceBean;
    }

    public CourseCatalogBean getCourseCatalogBean() {
        return courseCatalogBean;
    }

    public void setCourseCatalogBean(CourseCatalogBean courseCatalogBean) {
        this.courseCatalogBean = courseCatalogBean;
    }
}

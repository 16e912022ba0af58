/*
 * Wraps a CurriculumInfoBean list, which is null until set.
 */
package com.drabera.japan.http.entity.discover;

import com.drabera.japan.http.entity.BaseResponseBean;

import java.util.List;

public class CurriculumListResponseBean extends BaseResponseBean {
    private List<CurriculumInfoBean> CourseList;

    public List<CurriculumInfoBean> getCourseList() {
        return CourseList;
    }

    public void setCourseList(List<CurriculumInfoBean> courseList) {
        // No this. is needed here because the parameter courseList differs in case from the field
        // CourseList.
        CourseList = courseList;
    }
}

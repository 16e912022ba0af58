/*
 * Sends a course id together with its title string. The class keeps both as given and does not
 * check that they belong together.
 */
package com.drabera.japan.http.param.discover;

import com.drabera.japan.http.param.BaseRequestBean;

/**
 * 获取试课详情
 */

public class GetCurriculumRequestBean extends BaseRequestBean {
    private String cid;
    /**
     * 课程标题
     */
    private String ctitle;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCtitle() {
        return ctitle;
    }

    public void setCtitle(String ctitle) {
        this.ctitle = ctitle;
    }
}

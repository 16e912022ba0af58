package com.drabera.japan.http.entity.discover;

import com.drabera.japan.http.entity.BaseResponseBean;

/**
 * Result of claiming a free course; status 1 means claimed.
 */
public class GetCurriculumResponseBean extends BaseResponseBean {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

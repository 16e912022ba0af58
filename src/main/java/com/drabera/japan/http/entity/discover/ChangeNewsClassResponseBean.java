package com.drabera.japan.http.entity.discover;

import com.drabera.japan.http.entity.BaseResponseBean;

/**
 * Result of saving the news labels; save 1 means stored.
 */
public class ChangeNewsClassResponseBean extends BaseResponseBean {
    private int save;

    public int getSave() {
        return save;
    }

    public void setSave(int save) {
        this.save = save;
    }
}

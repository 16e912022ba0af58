/*
 * Holds a user_like_class list of NewClassItemResponseBean and is Serializable; writing it
 * succeeds only if that list and its elements can themselves be serialized.
 */
package com.drabera.japan.http.entity.discover;

import com.drabera.japan.http.entity.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

public class NewClassListResponseBean extends BaseResponseBean implements Serializable {
    private List<NewClassItemResponseBean> user_like_class;

    public List<NewClassItemResponseBean> getUser_like_class() {
        return user_like_class;
    }

    public void setUser_like_class(List<NewClassItemResponseBean> user_like_class) {
        this.user_like_class = user_like_class;
    }
}

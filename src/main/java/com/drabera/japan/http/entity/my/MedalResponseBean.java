package com.drabera.japan.http.entity.my;

import com.drabera.japan.http.entity.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

public class MedalResponseBean extends BaseResponseBean implements Serializable {

    private MyMedalBean my_medal;
    /**
     * The getter returns this same list reference, so edits through it change the bean.
     * Serializing the bean also serializes my_medal and every list element.
     */
    private List<MedalListBean> medal_list;

    public MyMedalBean getMy_medal() {
        return my_medal;
    }

    public void setMy_medal(MyMedalBean my_medal) {
        this.my_medal = my_medal;
    }

    public List<MedalListBean> getMedal_list() {
        return medal_list;
    }

    public void setMedal_list(List<MedalListBean> medal_list) {
        this.medal_list = medal_list;
    }
}

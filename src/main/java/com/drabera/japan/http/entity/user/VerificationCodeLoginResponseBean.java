/*
 * Same shape as the register result: the BaseResponseBean envelope plus an int type and a
 * UserInfoBean. Both fields keep their Java defaults, 0 and null, until a setter or parser fills
 * them.
 */
package com.drabera.japan.http.entity.user;

import com.drabera.japan.http.entity.BaseResponseBean;

/**
 * SMS code login result; type 0 is a new account.
 */
public class VerificationCodeLoginResponseBean extends BaseResponseBean {
    private int type;
    private UserInfoBean user_info;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }
}

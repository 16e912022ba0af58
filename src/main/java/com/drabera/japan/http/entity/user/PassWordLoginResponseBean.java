/*
 * Adds only the UserInfoBean to the BaseResponseBean envelope. Unlike the register and code-login
 * results, it carries no type field.
 */
package com.drabera.japan.http.entity.user;

import com.drabera.japan.http.entity.BaseResponseBean;

/**
 * Password login result.
 */
public class PassWordLoginResponseBean extends BaseResponseBean {
    private UserInfoBean user_info;

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }
}

/*
 * Wraps the account calls: sign-up, code and password login, code validation, password reset,
 * account binding, profile and agreement fetches. Each method posts the caller's request bean to a
 * fixed endpoint via getHttp().post and leaves the reply to the caller's callback. None of these
 * methods stores tokens or user data itself. regisiter, verificationCodeLogin and otherRegisiter
 * share one endpoint and differ only in request bean and response type.
 */
package com.drabera.japan.http.api;

import com.framework.page.Page;
import com.drabera.japan.http.HttpApiBase;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.entity.user.BindInfoResponseBean;
import com.drabera.japan.http.entity.user.OtherRegisiterResponseBean;
import com.drabera.japan.http.entity.user.PassWordLoginResponseBean;
import com.drabera.japan.http.entity.user.RegisiterResponseBean;
import com.drabera.japan.http.entity.user.ResetLoginPassResponseBean;
import com.drabera.japan.http.entity.user.UploadUserInfoResponseBean;
import com.drabera.japan.http.entity.user.UserInfoBean;
import com.drabera.japan.http.entity.user.ValidateVerifyCodeResponseBean;
import com.drabera.japan.http.entity.user.VerificationCodeLoginResponseBean;
import com.drabera.japan.http.param.BaseRequestBean;
import com.drabera.japan.http.param.user.AgreementRequestBean;
import com.drabera.japan.http.param.user.BindInfoRequestBean;
import com.drabera.japan.http.param.user.OtherRegisiterRequestBean;
import com.drabera.japan.http.param.user.PassWordLoginRequestBean;
import com.drabera.japan.http.param.user.RegisiterRequestBean;
import com.drabera.japan.http.param.user.ResetLoginPassRequestBean;
import com.drabera.japan.http.param.user.UserInfoRequestBean;
import com.drabera.japan.http.param.user.ValidateVerifyCodeRequestBean;
import com.drabera.japan.http.param.user.VerificationCodeLoginRequestBean;

public class User extends HttpApiBase {

    /**
     * Returns the single instance, created by the JVM when Helper is first initialized.
     */
    public static User instance() {
        return Helper.instance;
    }

    private User() {
    }

    private static final class Helper {
        static final User instance = new User();
    }

    /**
     * @Description: 注册
     * @Param: [page, entity, callback]
     */
    public void regisiter(Page page, RegisiterRequestBean entity, HttpCallback<RegisiterResponseBean> callback) {
        // Same endpoint as verificationCodeLogin and otherRegisiter; what the caller puts in the
        // RegisiterRequestBean is all that distinguishes this call.
        getHttp().post(page, "https://api.service.example/v1/Customer/login", entity, callback);
    }

    /**
     * @Description: 完善用户信息
     * @Param: [page, entity, callback]
     */
    public void completeUserInfo(Page page, UserInfoRequestBean entity, HttpCallback<UploadUserInfoResponseBean> callback) {
        // Posts a UserInfoRequestBean; the reply arrives as UploadUserInfoResponseBean, while
        // getUserInfo reads the profile back as UserInfoBean.
        getHttp().post(page, "https://api.service.example/v1/Customer/saveUserInfo", entity, callback);
    }

    /**
     * @Description: 验证码登录
     * @Param: [page, entity, callback]
     */
    public void verificationCodeLogin(Page page, VerificationCodeLoginRequestBean entity, HttpCallback<VerificationCodeLoginResponseBean> callback) {
        // Shares the register endpoint and differs from regisiter only by sending a
        // VerificationCodeLoginRequestBean and expecting VerificationCodeLoginResponseBean.
        getHttp().post(page, "https://api.service.example/v1/Customer/login", entity, callback);
    }

    /**
     * @Description: 密码登录
     * @Param: [page, entity, callback]
     */
    public void passWordLogin(Page page, PassWordLoginRequestBean entity, HttpCallback<PassWordLoginResponseBean> callback) {
        // Uses its own endpoint, unlike the code-based login that shares the register endpoint.
        getHttp().post(page, "https://api.service.example/v1/Customer/simpleLogin", entity, callback);
    }

    /**
     * @Description: 校验验证码
     * @Param: [page, entity, callback]
     */
    public void validateVerifyCode(Page page, ValidateVerifyCodeRequestBean entity, HttpCallback<ValidateVerifyCodeResponseBean> callback) {
        // Posts a ValidateVerifyCodeRequestBean to its own endpoint and returns a
        // ValidateVerifyCodeResponseBean.
        getHttp().post(page, "https://api.service.example/v1/Customer/validateVerifyCode", entity, callback);
    }

    /**
     * @Description: 重置登录密码
     * @Param: [page, entity, callback]
     */
    public void resetPassWord(Page page, ResetLoginPassRequestBean entity, HttpCallback<ResetLoginPassResponseBean> callback) {
        // Sends a ResetLoginPassRequestBean and maps the reply into ResetLoginPassResponseBean.
        getHttp().post(page, "https://api.service.example/v1/Customer/restUserPassword", entity, callback);
    }

    /**
     * @Description: 其他方式注册
     * @Param: [page, entity, callback]
     */
    public void otherRegisiter(Page page, OtherRegisiterRequestBean entity, HttpCallback<OtherRegisiterResponseBean> callback) {
        // Third caller of the shared register endpoint, sending an OtherRegisiterRequestBean.
        getHttp().post(page, "https://api.service.example/v1/Customer/login", entity, callback);
    }

    /**
     * @Description: 绑定
     * @Param: [page, entity, callback]
     */
    public void bindInfo(Page page, BindInfoRequestBean entity, HttpCallback<BindInfoResponseBean> callback) {
        // Sends a BindInfoRequestBean and receives a BindInfoResponseBean.
        getHttp().post(page, "https://api.service.example/v1/Customer/binding", entity, callback);
    }

    /**
     * @Description: 获取用户信息
     * @Param: [page, entity, callback]
     */
    public void getUserInfo(Page page, BaseRequestBean entity, HttpCallback<UserInfoBean> callback) {
        // Sends only the base bean and maps the profile into UserInfoBean.
        getHttp().post(page, "https://api.service.example/v1/Customer/getUserInfo", entity, callback);
    }

    /**
     * @Description: 用户协议
     * @Param: [page, entity, callback]
     */
    public void getUserAgreement(Page page, AgreementRequestBean entity, HttpCallback<String> callback) {
        // Posts an AgreementRequestBean and delivers the reply as a String.
        getHttp().post(page, "https://api.service.example/v1/Home/get_clause", entity, callback);
    }
}

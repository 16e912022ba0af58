/*
 * Integer codes shared between screens. The 56000-series and 7001/7002 values tag activity
 * requests for nickname, city, phone binding, login, registration, news labels and web-view camera
 * or album picking. The values 1 to 3 choose which flow an SMS verification code is for:
 * registration, password reset or changing the bound phone.
 */
package com.drabera.japan.http;

public class RequestCodeAPI {
    /**
     * 修改昵称
     */
    public static final int CHANGE_NICK_NAME = 56000;
    /**
     * 选择城市code
     */
    public static final int SELEC_CITY_CODE = 56001;
    /**
     * 修改绑定手机
     */
    public static final int CHANGE_BIND_PHONE = 56002;
    /**
     * 修改完绑定手机后跳转 修改个人信息界面
     */
    public static final int CHANGE_GOTO_UPLOAD_USERINFO = 56003;
    /**
     * 去登陆界面
     */
    public static final int GOTO_LOGIN = 56004;
    /**
     * 去注册界面
     */
    public static final int GOTO_REGISTER = 56005;
    /**
     * 从修改绑定手机去 输入手机号码（修改，注册时发送验证码）
     */
    public static final int GOTO_INPUT_PHONE = 56007;
    /**
     * 从编辑个人信息去 修改你感兴趣的新闻标签
     */
    public static final int GOTO_CHANGE_NEWS_LABEL = 56008;
    /**
     * 图文互发点击： 调用摄像头
     */
    public static final int WEBVIEW_OPEN_FILE_CHOOSER_CAMERA = 7001;
    /**
     * 图文互发点击： 调用相册
     */
    public static final int WEBVIEW_OPEN_FILE_CHOOSER_CHOOSE = 7002;
    /**
     * 短信验证码  注册
     */
    public static final int SMS_TYPE_REGISITER = 1;
    /**
     * 短信验证码  重置密码
     */
    public static final int SMS_TYPE_RESET_PASS = 2;
    /**
     * 短信验证码  修改绑定手机
     */
    public static final int SMS_TYPE_CHANGE_INFO = 3;
}

/*
 * Runs the splash screen. It records the status bar height, asks for a token and loads the user,
 * then waits for an HttpEvent with one of two codes before requesting a splash ad. When an ad
 * comes back, its image and an optional button show behind a five-second skip countdown, and the
 * main page opens when the countdown ends. Tapping the ad or button opens its link in a web page;
 * tapping skip opens the main page at once. With no ad, or when the request fails, the main page
 * opens after two seconds. onDestroy stops both timers and the EventBus subscription.
 */
package com.drabera.japan.start;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.framework.events.HttpEvent;
import com.framework.http.bean.HttpError;
import com.framework.util.StringUtil;
import com.drabera.japan.MainActivity;
import com.drabera.japan.MyApplication;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseActivity;
import com.drabera.japan.base.web.WebViewActivity;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.entity.app.SplashResponseBean;
import com.drabera.japan.http.param.BaseRequestBean;
import com.drabera.japan.user.UserCenter;
import com.drabera.japan.util.ToolBarUtil;
import com.drabera.japan.util.Utils;
import com.xiao.nicevideoplayer.LogUtil;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * 此类写起始页逻辑
 */
public class StartActivity extends BaseActivity implements CustomAdapt {

    /**
     * Prefix of the countdown label; the seconds left are appended to it.
     */
    private static final String SHIP_TIPS = "跳过 ";

    @BindView(R.id.tv_passAd)
    TextView tvPassAd;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.btn)
    TextView btn;
    @BindView(R.id.splash_layout)
    RelativeLayout splashLayout;
    @BindView(R.id.splash_img)
    ImageView splashImg;
    @BindView(R.id.channel_icon)
    ImageView channelIcon;
    /**
     * Set only once an ad is shown; each click path cancels it before leaving the screen.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set only on the path that has no ad.
     */
    private Timer timer;
    /**
     * Splash reply kept so the click handler can read the ad's link.
     */
    private SplashResponseBean bean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_start;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so onEventMainThread receives HttpEvents
        // only while this screen exists.
        EventBus.getDefault().register(this);
        //设置状态栏透明
        new ToolBarUtil(this).setTranslucentStatus(true);
        // Picks a channel badge from the app metadata; offical and any other channel leave the
        // icon as laid out.
        String channelName = Utils.getAppMetaData(this, "MTA_CHANNEL");
        switch (channelName) {
            case "huawei":
                channelIcon.setImageResource(R.mipmap.first_publish_huawei_icon);
                break;
            case "meizu":
                channelIcon.setImageResource(R.mipmap.first_publish_meizu_icon);
                break;
            case "offical":
                break;
        }
        // Posting defers the work until the view is attached and laid out, so the visible display
        // frame measured in viewInited is filled in.
        text.post(new Runnable() {
            @Override
            public void run() {
                viewInited();
            }
        });
        closeAndroidPDialog();
    }

    private void viewInited() {
        Rect rect = new Rect();
        // The top of the visible frame is the status bar height, which is stored on the
        // application object.
        text.getWindowVisibleDisplayFrame(rect);
        LogUtil.d("状态栏高度：" + rect.top + " 虚拟按键高度：" + ToolBarUtil.getNavigationBarHeightIfRoom(context()));
        MyApplication.app.setStatusHeight(rect.top);

        // Only starts the token request; its outcome arrives later as an HttpEvent.
        HttpApi.app().getToken(this);
        UserCenter.instance().initUserInfo();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling here keeps a pending countdown from opening the main page after this screen
        // is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * EventBus delivers this on the main thread. Either of the two codes moves on to the splash
     * request, and any other code is ignored.
     */
    public void onEventMainThread(HttpEvent event) {

        if (event.getCode() == 1000401 || event.getCode() == 1000402) {
            gotoNextPage();
        }

    }


    public void gotoNextPage() {
        HttpApi.app().getSplash(this, new BaseRequestBean(), new HttpCallback<SplashResponseBean>() {
            @Override
            public void onSuccess(int code, String message, SplashResponseBean data) {
                bean = data;
                // code 0 shows the ad; any other code, or onFailed, goes to gotoMain.
                if (code == 0) {
                    splashLayout.setVisibility(View.VISIBLE);
                    // A blank button name hides the button; otherwise the name becomes its label.
                    if (StringUtil.isBlank(data.getButton_name())) {
                        btn.setVisibility(View.GONE);
                    } else {
                        btn.setText(data.getButton_name());
                    }
                    Glide.with(context())
                            .load(data.getImg_src())
                            .into(splashImg);
                    //开启倒计时
                    countDownTask(tvPassAd, 5);
                } else {
                    gotoMain();
                }
            }

            @Override
            public void onFailed(HttpError error) {
                gotoMain();
            }
        });
    }

    public void gotoMain() {
        // The main page opens 2000 ms later from the Timer's background thread. onDestroy cancels
        // the timer, which ends its thread, whether the task ran (it finishes this screen) or not.
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            public void run() {
                Intent intent = new Intent(StartActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        };
        long delay = 2000;//设置要延迟的时间
        timer.schedule(timerTask, delay);

    }

    private void countDownTask(final TextView tvCountDown, int timer) {
        // Ticks every second for timer seconds, and the label adds 1 to the whole seconds left.
        // With 5, the first tick near 5000 ms gives 4 and shows 5, and later ticks show 4, 3, 2,
        // 1.
        countDownTimer = new CountDownTimer(timer * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int second = (int) (millisUntilFinished / 1000);
                if (tvCountDown != null) {
                    tvCountDown.setText(String.valueOf(SHIP_TIPS + (second + 1)));
                }
            }

            @Override
            public void onFinish() {
                if (tvCountDown != null) {
                    // Shows 1 as the last value, then opens the main page and finishes this
                    // screen.
                    tvCountDown.setText(String.valueOf(SHIP_TIPS + 1));
                }
                Intent intent = new Intent(StartActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }.start();

    }

    /**
     * <p>通过反射关闭 Android P 上隐藏 API 的警告弹窗</p>
     */
    private void closeAndroidPDialog() {
        // Each lookup sits in its own try, so a failure in the first does not skip the second;
        // failures are only logged.
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            // currentActivityThread is static, so invoke takes null as its receiver.
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The ad image and the button both open the ad link in WebViewActivity, flagged as coming from
     * the splash; skip goes straight to the main page. Every path cancels the countdown first so
     * its onFinish does not open the main page a second time.
     */
    @OnClick({R.id.splash_layout, R.id.btn,R.id.tv_passAd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.splash_layout:
            case R.id.btn:
                countDownTimer.cancel();
                Intent intent = new Intent(activity(), WebViewActivity.class);
                intent.putExtra("url", bean.getButton_link());
                intent.putExtra("splash", true);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_passAd:
                countDownTimer.cancel();
                Intent i = new Intent(this, MainActivity.class);
                startActivity(i);
                finish();

                break;
        }
    }
}

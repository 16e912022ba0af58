/*
 * Shows one news article and lets the user favourite or share it. loadData reads the article id
 * from the intent, fetches the article and fills the header views, the HTML body and the favourite
 * icon, then keeps the item for sharing. The favourite button works only for logged-in users: it
 * sends a request for the same id and redraws the icon from the reply. The share button passes the
 * article's link, title and description to ShapeUtils.
 */
package com.drabera.japan.discover.news;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.http.bean.HttpError;
import com.framework.util.StringUtil;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseActivity;
import com.drabera.japan.base.web.XWebView;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.entity.discover.CollectResultResponseBean;
import com.drabera.japan.http.entity.discover.NewsDataItem;
import com.drabera.japan.http.param.discover.CollectActiveRequestBean;
import com.drabera.japan.http.param.discover.NewsDetailRequestBean;
import com.drabera.japan.ui.NiceImageView;
import com.drabera.japan.user.UserCenter;
import com.drabera.japan.util.DateFormatUtils;
import com.drabera.japan.util.ShapeUtils;
import com.lib.image.loader.glide.GlideImageLoader;

/**
 *新闻详情
 */
public class NewsDetailActivity extends BaseActivity {
    /**
     * Intent extra that carries the article id; a missing or blank value closes the screen in
     * loadData.
     */
    public final static String NEWS_DETAIL_ID_KEY="NEWS_DETAIL_ID_KEY";

    @BindView(R.id.imgView)
    NiceImageView imgView;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.newDate)
    TextView newDate;
    @BindView(R.id.lookNum)
    TextView lookNum;
    @BindView(R.id.descText)
    TextView descText;
    @BindView(R.id.webview)
    XWebView webview;
    @BindView(R.id.collectImg)
    ImageView collectImg;

    /**
     * Read from the intent in loadData and reused by collect, so the favourite request names the
     * article on screen.
     */
    private String id;
    /**
     * Null until the detail request succeeds; the share branch checks for this.
     */
    private NewsDataItem newsDataItem;
    /**
     * Created in initView and used only by the share button.
     */
    private ShapeUtils shapeUtils;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_news_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        shapeUtils =new ShapeUtils(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        id=getIntent().getStringExtra(NEWS_DETAIL_ID_KEY);
        if (StringUtil.isBlank(id)){
            // A blank id closes the screen with an error toast and sends no request.
            showFailToast("数据异常");
            finish();
        }else{
            NewsDetailRequestBean bean=new NewsDetailRequestBean();
            bean.setNewsId(id);
            HttpApi.discover().newsDetail(this, bean, new HttpCallback<NewsDataItem>() {
                @Override
                public void onSuccess(int code, String message, NewsDataItem data) {
                    showSuccessLayout();
                    newsDataItem=data;
                    titleText.setText(data.getTitle());
                    // create_time counts seconds; multiplying by 1000L gives milliseconds in long
                    // arithmetic, so a value such as 3,000,000 becomes 3,000,000,000 without int
                    // overflow.
                    newDate.setText(DateFormatUtils.long2StrFormat(data.getCreate_time()*1000L,"yyyy年MM月dd日HH時mm分"));
                    lookNum.setText(data.getLook_count());
                    GlideImageLoader.loadImageCorner(NewsDetailActivity.this,data.getCover_img_src(),imgView);
                    descText.setText(data.getDesc());
                    webview.loadHtml(data.getContent());

                    // An is_collection of 1 shows the selected icon; any other value shows the
                    // unselected one.
                    collectImg.setImageResource(data.getIs_collection()==1?R.mipmap.news_detail_collect_select_icon:R.mipmap.news_detail_collect_unselect_icon);
                }

                @Override
                public void onFailed(HttpError error) {
                    showErrorLayout();
                    showFailToast(error.getErrMessage());
                }
            });
        }
    }

    @OnClick({R.id.backImg, R.id.collectImg, R.id.shareImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backImg:
                finish();
                break;
            case R.id.collectImg:
                // A user who is not logged in sends no favourite request.
                if (!UserCenter.instance().isLogin(this)){
                    return;
                }
                collect();
                break;
            case R.id.shareImg:

                // The title and description fall back to the app name when no article is loaded or
                // the field is blank; the link is then empty.
                String title=newsDataItem==null||StringUtil.isBlank(newsDataItem.getTitle())?getResources().getString(R.string.app_name):newsDataItem.getTitle();
                String desc=newsDataItem==null||StringUtil.isBlank(newsDataItem.getDesc())?getResources().getString(R.string.app_name):newsDataItem.getDesc();
                // With no article loaded, the link passed is an empty string.
                shapeUtils.shareWebURL(newsDataItem==null?"":newsDataItem.getShare_link(),title,desc);


                break;
        }
    }

    //收藏
    public void collect(){

        CollectActiveRequestBean bean=new CollectActiveRequestBean();
        // The id set in loadData; the reply's ctype reports the favourite state that resulted.
        bean.setCId(id);
        bean.setType("2");
        HttpApi.discover().activeCollect(this, bean, new HttpCallback<CollectResultResponseBean>() {
            @Override
            public void onSuccess(int code, String message, CollectResultResponseBean data) {
                showSuccessLayout();
                // The icon changes only when save equals ACTIVE_RESULT_SUCCESS, and it shows
                // selected only when ctype equals ACTIVE_TYPE_COLLECT; the server's message is
                // shown in both cases.
                if (data.getSave()==CollectResultResponseBean.ACTIVE_RESULT_SUCCESS){
                    collectImg.setImageResource(data.getCtype()==CollectResultResponseBean.ACTIVE_TYPE_COLLECT?R.mipmap.news_detail_collect_select_icon:R.mipmap.news_detail_collect_unselect_icon);
                }
                showSuccessToast(message);
            }

            @Override
            public void onFailed(HttpError error) {
                // A failed request switches the whole page to the error layout and shows the
                // server's message.
                showErrorLayout();
                showFailToast(error.getErrMessage());
            }
        });
    }
}

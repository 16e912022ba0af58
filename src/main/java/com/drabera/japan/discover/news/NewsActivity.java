/*
 * Shows news as swipeable tabs, one for each category the user has marked as liked. loadData
 * fetches the category list; on success the list is kept in bean and setViewPagerData rebuilds the
 * fragment and title lists and a new pager adapter. The toolbar's right button sends bean to a
 * label editing screen. The edited list that screen returns replaces bean and rebuilds the tabs
 * the same way. The status layout's retry clicks call getData again.
 */
package com.drabera.japan.discover.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.framework.http.bean.HttpError;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseActivity;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.RequestCodeAPI;
import com.drabera.japan.http.entity.discover.NewClassItemResponseBean;
import com.drabera.japan.http.entity.discover.NewClassListResponseBean;
import com.drabera.japan.http.param.discover.GetNewClassRequestBean;
import com.drabera.japan.ui.ToolBarTitleView;
import com.drabera.japan.user.UserCenter;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 *新闻列表
 */
public class NewsActivity extends BaseActivity {


    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.title)
    ToolBarTitleView title;

    @BindView(R.id.dataView)
    LinearLayout dataView;
    /**
     * Kept parallel to mTitles: entry i is the fragment for tab i, because the same loop fills
     * both lists.
     */
    private ArrayList<NewsFragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    /**
     * Latest category list, from the server or from the label screen; the label screen is also
     * opened with it.
     */
    private NewClassListResponseBean bean;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_news;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {
        initDefultStatusLayout(dataView, new OnStatusChildClickListener() {
            @Override
            public void onEmptyChildClick(View view) {
                getData();
            }

            @Override
            public void onErrorChildClick(View view) {
                getData();
            }

            @Override
            public void onCustomerChildClick(View view) {
                getData();
            }
        });

        title.setLeftClickListener(view -> finish());
        title.setRightClickListener(view -> {
            // A user who is not logged in stays on this screen.
            if (!UserCenter.instance().isLogin(NewsActivity.this)){
                return;
            }
            Intent intent=new Intent(NewsActivity.this,NewsLableActivity.class);
            // The label screen receives the list and sends it back under the same "LABEL_KEY"
            // extra, which onActivityResult reads.
            intent.putExtra("LABEL_KEY",bean);
            startActivityForResult(intent,RequestCodeAPI.GOTO_CHANGE_NEWS_LABEL);
        });
    }

    @Override
    public void loadData() {
        getData();
    }


    public void getData() {
        GetNewClassRequestBean bean=new GetNewClassRequestBean();
        // The loading layout stays until setViewPagerData or onFailed replaces it.
        showLoadLayout();
        HttpApi.discover().getNewsClass(this, bean, new HttpCallback<NewClassListResponseBean>() {
            @Override
            public void onSuccess(int code, String message, NewClassListResponseBean data) {
                NewsActivity.this.bean=data;
                setViewPagerData();
            }

            @Override
            public void onFailed(HttpError error) {
                showErrorLayout();
                showFailToast(error.getErrMessage());
            }
        });
    }


    public void setViewPagerData(){
       if (bean!=null&&bean.getUser_like_class().size()>=0){
           mFragments.clear();
           mTitles.clear();
           // Only liked categories become tabs. For A liked, B not liked and C liked, the tabs are
           // A and C, and each fragment is built from its category id.
           for (NewClassItemResponseBean listData:bean.getUser_like_class()){
                if (listData.isIs_like()){
                    mTitles.add(listData.getTitle());
                    NewsFragment fragment=new NewsFragment(listData.getId());
                    mFragments.add(fragment);
                }
           }
       }

       if (mTitles.size()>0){
           // A new adapter is set instead of notifying the old one, and the tab strip is rebound
           // so its tabs match the rebuilt titles.
           mAdapter = new MyPagerAdapter(getSupportFragmentManager());
           viewPager.setAdapter(mAdapter);
           tabLayout.setViewPager(viewPager);
           // Pager and tab strip both go back to the first tab after every rebuild.
           viewPager.setCurrentItem(0);
           tabLayout.setCurrentTab(0);
           tabLayout.notifyDataSetChanged();
           showSuccessLayout();
       }else{
           // With no liked category the empty layout is shown, and its click calls getData again.
           showEmptyLayout();
       }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
         // Any other result code leaves bean and the tabs unchanged.
         if (resultCode==RESULT_OK){
             bean=(NewClassListResponseBean)data.getSerializableExtra("LABEL_KEY");
             setViewPagerData();
         }
    }

    /**
     * Non-static, so it reads the activity's lists; getCount and getPageTitle depend on mFragments
     * and mTitles having equal length.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}

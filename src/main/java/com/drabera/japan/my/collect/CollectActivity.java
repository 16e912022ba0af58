/*
 * Shows saved items as two swipeable pages under a sliding tab bar, with a toolbar whose left
 * button closes the screen. initView builds the page fragments, gives them to the pager adapter
 * and then links the tab bar to the pager, so the tabs read their titles from an adapter that is
 * already attached. mFragments and mTitles are read by the same index, so they must keep the same
 * length and order.
 */
package com.drabera.japan.my.collect;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseActivity;
import com.drabera.japan.base.page.BaseFragment;
import com.drabera.japan.http.entity.discover.NewsDataItem;
import com.drabera.japan.ui.ToolBarTitleView;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.title)
    ToolBarTitleView title;




    /**
     * Page fragments in tab order; index 0 pairs with mTitles[0].
     */
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    /**
     * Tab labels by position: CollectNewsFragment takes the first and CollectCurriculumFragment
     * the second.
     */
    private final String[] mTitles = {
            "情报", "课程"
    };


    @Override
    protected int getContentViewId() {
        return R.layout.activity_collect;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mFragments.add(new CollectNewsFragment());
        mFragments.add(new CollectCurriculumFragment());
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        // Must follow setAdapter, since the tab bar builds its tabs from the pager's adapter.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void initListener() {
        title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void loadData() {
        List<NewsDataItem> list = new ArrayList<>();
        list.add(new NewsDataItem());


    }


    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every page as changed when
            // notifyDataSetChanged is called, so it rebuilds pages instead of keeping them at
            // their old positions.
            return POSITION_NONE;
        }
    }
}

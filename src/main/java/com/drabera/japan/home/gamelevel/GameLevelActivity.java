/*
 * Hosts five level fragments, one per sound category, in a ViewPager under a segmented tab bar.
 * initView fills mFragments in the same order as mTitles, since the adapter and the tabs both
 * address pages by index. Two listeners keep the tab and the page in step in both directions, and
 * the title bar's left button closes the screen.
 */
package com.drabera.japan.home.gamelevel;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseActivity;
import com.drabera.japan.ui.ToolBarTitleView;

import java.util.ArrayList;

public class GameLevelActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    SegmentTabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.title)
    ToolBarTitleView title;

    /**
     * Page order must match mTitles: getPageTitle and getItem use the same position, and getCount
     * comes from this list alone.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab labels, one per fragment, in the same order as mFragments.
     */
    private String[] mTitles = {"清音", "浊音", "拗音", "长音", "促音"};


    @Override
    protected int getContentViewId() {
        return R.layout.activity_game_level;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mFragments.add(new VoicelessSoundFragment());
        mFragments.add(new VoicedSoundFragment());
        mFragments.add(new OverTheSoundFragment());
        mFragments.add(new ProlongedSoundFragment());
        mFragments.add(new PromoteSoundFragment());

        // The adapter hands out these prebuilt instances; FragmentPagerAdapter calls getItem only
        // for positions the FragmentManager does not already hold.
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        tablayout.setTabData(mTitles);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void initListener() {
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab to pager; the resulting onPageSelected just sets the same tab again.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager to tab, so swiping also moves the segment highlight.
                tablayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameLevelActivity.this.finish();
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views once the base onCreate has returned.
        ButterKnife.bind(this);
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
    }
}

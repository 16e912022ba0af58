/*
 * Feeds a ViewPager with one inflated page per study-progress entry. The constructor attaches an
 * adapter that reads the shared viewList; setData rebuilds that list and then notifies the
 * adapter. getItemPosition returns POSITION_NONE, so on every change the pager drops and
 * re-creates all its pages instead of keeping views from the old list.
 */
package com.drabera.japan.home;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.framework.page.Page;
import com.drabera.japan.R;
import com.drabera.japan.http.entity.home.HomeStudyProgressBean;

import java.util.ArrayList;
import java.util.List;

public class StudyProgressHolder {

    private ViewPager viewPager;
    /**
     * Pages the adapter serves by position; setData replaces its whole contents.
     */
    private List<View> viewList = new ArrayList<>();
    private LayoutInflater inflater;
    private ViewAdapter viewAdapter;

    public StudyProgressHolder(Page fragment, ViewPager viewPager){
        this.inflater = LayoutInflater.from(fragment.context());
        this.viewPager = viewPager;
        viewAdapter = new ViewAdapter();
        viewPager.setAdapter(viewAdapter);
    }

    public void setData(List<HomeStudyProgressBean> list){
        // A null or empty list leaves the current pages untouched rather than clearing the pager.
        if(list!=null && list.size()>0) {
            viewList.clear();
            for (int i = 0; i < list.size(); i++) {
                // Inflated without a parent; instantiateItem adds it to the pager when that
                // position is needed.
                View view = inflater.inflate(R.layout.fragment_home_study_progress_item_layout, null);
                TextView studyProgressTitle = (TextView) view.findViewById(R.id.studyProgressTitle);
                ProgressBar progressTingl = (ProgressBar) view.findViewById(R.id.progressTingl);
                ProgressBar progressPianjs = (ProgressBar) view.findViewById(R.id.progressPianjs);
                ProgressBar progressPingjs = (ProgressBar) view.findViewById(R.id.progressPingjs);
                ProgressBar progressShux = (ProgressBar) view.findViewById(R.id.progressShux);

                // Each entry's name and its listening, katakana and hiragana values go onto the
                // page's title and bars.
                studyProgressTitle.setText(list.get(i).getName());
                progressTingl.setProgress(list.get(i).getListening());
                progressPianjs.setProgress(list.get(i).getKatakana());
                progressPingjs.setProgress(list.get(i).getHiragana());

                viewList.add(view);
            }

            // Notified once, after the list is fully rebuilt, so the pager never sees a
            // half-filled list.
            viewAdapter.notifyDataSetChanged();
        }
    }

    private class ViewAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page View itself, so identity is the match.
            return view==object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Forces the pager to treat every existing page as gone after notifyDataSetChanged, so
            // it rebuilds them from the new viewList.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewList.get(position));
            return viewList.get(position);
        }
    }
}

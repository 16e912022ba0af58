/*
 * Shows a fixed city list and returns the tapped city to whichever activity started this one for a
 * result. The title bar's left button closes the screen without setting a result.
 */
package com.drabera.japan.my.user.city;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseActivity;
import com.drabera.japan.ui.ToolBarTitleView;

/**
 * A plain list of cities; the one tapped goes back as SELECT_CITY_KEY with RESULT_OK.
 */
public class SelectCityActivity extends BaseActivity {
    /**
     * Extra key under which the chosen city name is put in the result intent; callers read it back
     * with the same key.
     */
    public static final String SELECT_CITY_KEY = "SELECT_CITY_KEY";

    private static final String[] CITIES = {"北京", "上海", "天津", "重庆", "广州", "深圳", "杭州", "南京", "苏州",
            "成都", "武汉", "西安", "长沙", "郑州", "青岛", "大连", "沈阳", "哈尔滨", "长春", "厦门", "福州", "济南",
            "合肥", "昆明", "南宁", "贵阳", "南昌", "太原", "石家庄", "呼和浩特", "兰州", "西宁", "银川", "乌鲁木齐",
            "拉萨", "海口", "香港", "澳门", "台北"};

    @BindView(R.id.title)
    ToolBarTitleView title;
    @BindView(R.id.listView)
    ListView listView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_select_city;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The adapter is built straight from CITIES, so a row's position is also its index in that
        // array.
        listView.setAdapter(new ArrayAdapter<>(this, R.layout.select_city_item_layout, CITIES));
    }

    @Override
    public void initListener() {
        title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing without setResult leaves the caller with RESULT_CANCELED and no city.
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // This index is valid because the rows and CITIES are the same array in the same
                // order.
                intent.putExtra(SELECT_CITY_KEY, CITIES[position]);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}

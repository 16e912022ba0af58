/*
 * Renders each MyData in a wheel picker as three text columns: level, word count and completion
 * times, each followed by a fixed unit suffix. bindView inflates a row only when the wheel offers
 * no view to reuse. It caches the lookups in a ViewHolder stored as the row's tag, so recycled
 * rows skip findViewById.
 */
package com.drabera.japan.my.learningtarget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabera.japan.R;
import com.wx.wheelview.adapter.BaseWheelAdapter;

public class MyWheelAdapter extends BaseWheelAdapter<MyData>{

    private Context mContext;

    public MyWheelAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        MyWheelAdapter.ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new MyWheelAdapter.ViewHolder();
            // Inflated with no parent, so the layout params on the item's root element are not
            // applied.
            convertView = LayoutInflater.from(
                    mContext).inflate(R.layout.my_scroll_picker_item_layout,
                    null);
            viewHolder.tv_content1 = (TextView) convertView
                    .findViewById(R.id.tv_content1);
            // Each text view is tagged with its own name, separate from the ViewHolder tag set on
            // the row itself.
            viewHolder.tv_content1.setTag("tv_content1");
            viewHolder.tv_content2 = (TextView) convertView
                    .findViewById(R.id.tv_content2);
            viewHolder.tv_content2.setTag("tv_content2");
            viewHolder.tv_content3 = (TextView) convertView
                    .findViewById(R.id.tv_content3);
            viewHolder.tv_content3.setTag("tv_content3");
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyWheelAdapter.ViewHolder) convertView.getTag();
        }
        // Example: a level of "3" is shown as "3关". position must be a valid index into mList.
        viewHolder.tv_content1.setText(mList.get(position).getLevel() + "关");
        viewHolder.tv_content2.setText(mList.get(position).getWord_number() + "个");
        viewHolder.tv_content3.setText(mList.get(position).getCompletion_times() + "天");
        return convertView;
    }


    static class ViewHolder {
        TextView tv_content1;
        TextView tv_content2;
        TextView tv_content3;
    }
}

/*
 * Renders each calendar cell of the sign-in grid from a SignInDayItemBean. Type 0 items are real
 * days with a day number, a recite count, today's highlight and a signed mark; type 1 items show
 * their padding number in grey; other types get no text. For items flagged as continuous, setData
 * picks a connector from the item's column (position % 7) and from whether its neighbours in the
 * adapter list are continuous. This joins consecutive signed days within a row.
 */
package com.drabera.japan.discover.sign;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.framework.page.Page;
import com.framework.util.StringUtil;
import com.drabera.japan.R;
import com.drabera.japan.base.page.EasyAdapter;
import com.drabera.japan.base.page.EasyViewHolder;
import com.drabera.japan.http.entity.discover.SignInDayItemBean;
import com.drabera.japan.util.DateFormatUtils;

public class SignInGridViewAdapter extends EasyAdapter<SignInDayItemBean> {

    public SignInGridViewAdapter(Page page) {
        super(page);
    }

    @Override
    protected EasyViewHolder.AdapterViewHolder<SignInDayItemBean> createViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends EasyViewHolder.AdapterViewHolder<SignInDayItemBean> {

        @BindView(R.id.lineView)
        View lineView;
        @BindView(R.id.leftView)
        View leftView;
        @BindView(R.id.rightView)
        View rightView;
        @BindView(R.id.newDayWordSize)
        TextView newDayWordSize;
        @BindView(R.id.newDayLayout)
        LinearLayout newDayLayout;
        @BindView(R.id.signView)
        View signView;
        @BindView(R.id.dayNum)
        TextView dayNum;
        @BindView(R.id.dayWordSize)
        TextView dayWordSize;
        @BindView(R.id.dayLayout)
        LinearLayout dayLayout;
        @BindView(R.id.centerView)
        View centerView;

        /**
         * Each holder inflates sign_in_gridview_day_item_layout and binds to this adapter.
         */
        private ViewHolder(ViewGroup parent) {
            super(SignInGridViewAdapter.this, parent, R.layout.sign_in_gridview_day_item_layout);
        }

        @Override
        public void setData(SignInDayItemBean data) {
            super.setData(data);
            // Every view is reset first so a reused cell keeps nothing from the item it showed
            // before.
            lineView.setVisibility(View.GONE);
            leftView.setVisibility(View.GONE);
            rightView.setVisibility(View.GONE);
            centerView.setVisibility(View.GONE);
            newDayLayout.setVisibility(View.GONE);
            signView.setVisibility(View.GONE);
            dayNum.setText("");
            dayWordSize.setText("");
            newDayWordSize.setText("");
            if (data.getType() == 0) {
                // A recite count of 0 or less shows nothing.
                String dayWord = data.getRecite_num() > 0 ? String.valueOf(data.getRecite_num()) : "";

                newDayWordSize.setText(dayWord);
                dayWordSize.setText(dayWord);
                // Today's cell shows newDayLayout instead of dayLayout, which the visibility rule
                // below hides for today.
                newDayLayout.setVisibility(DateFormatUtils.isToday(data.getDate()) ? View.VISIBLE : View.GONE);
                signView.setVisibility(data.isIs_sign() ? View.VISIBLE : View.GONE);
                String[] date = data.getDate().split("-");
                String dayString = date[2];
                // The day is the third part of yyyy-MM-dd; single digits lose their zero, so "05"
                // shows "5", while "10" and above are kept whole.
                dayNum.setText(Integer.parseInt(dayString) > 9 ? dayString : dayString.replace("0", ""));
            } else if (data.getType() == 1) {
                // For padding cells the date field holds the cell's number, such as "3".
                dayNum.setText(data.getDate());
            }
            // dayLayout is hidden for today and for any cell with a blank date.
            dayLayout.setVisibility(DateFormatUtils.isToday(data.getDate()) || StringUtil.isBlank(data.getDate()) ? View.GONE : View.VISIBLE);

            dayNum.setTextColor(Color.parseColor(data.getType() == 0 ? "#333333" : "#999999"));

            // connect consecutive signed days within a week row
            if (data.isIs_continuity()) {
                // In the first column, a continuous day with no continuous item after it gets the
                // lone centre mark; the last column does the same looking back.
                if (position % 7 == 0 && !datas.get(position + 1).isIs_continuity()) {
                    centerView.setVisibility(View.VISIBLE);
                } else if (position % 7 == 6 && !datas.get(position - 1).isIs_continuity()) {
                    centerView.setVisibility(View.VISIBLE);
                } else {
                    // Otherwise the edge columns get a half bar pointing into the row, and middle
                    // columns choose a full line, left half, right half or centre from both
                    // neighbours; for example, continuous items at positions 0, 1 and 2, with 3
                    // not continuous, get right, line and left.
                    if (position % 7 == 0) {
                        rightView.setVisibility(View.VISIBLE);
                    } else if (position % 7 == 6) {
                        leftView.setVisibility(View.VISIBLE);
                    } else {
                        if (datas.get(position - 1).isIs_continuity() && datas.get(position + 1).isIs_continuity()) {
                            lineView.setVisibility(View.VISIBLE);
                        } else if (datas.get(position - 1).isIs_continuity()) {
                            leftView.setVisibility(View.VISIBLE);
                        } else if (datas.get(position + 1).isIs_continuity()) {
                            rightView.setVisibility(View.VISIBLE);
                        } else {
                            centerView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }

        @Override
        protected void initLisenter() {
            super.initLisenter();
        }


    }
}

/*
 * Lists the words of one group. Each row shows a 1-based number and the word title. A tap on the
 * delete button passes the row's word id to the listener set by the owner. A blank id is still
 * passed on, and is then reported to Bugly as a caught exception carrying the title, position and
 * id.
 */
package com.drabera.japan.my.wordbook.error;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.page.Page;
import com.framework.util.StringUtil;
import com.drabera.japan.R;
import com.drabera.japan.base.page.EasyAdapter;
import com.drabera.japan.base.page.EasyViewHolder;
import com.drabera.japan.http.entity.my.ErrorWordListItemBean;
import com.tencent.bugly.crashreport.CrashReport;

public class ErrorWordListAdapter extends EasyAdapter<ErrorWordListItemBean> {


    private OnDelErrorWordListener onDelErrorWordListener;

    public void setOnDelErrorWordListener(OnDelErrorWordListener onDelErrorWordListener) {
        this.onDelErrorWordListener = onDelErrorWordListener;
    }

    public ErrorWordListAdapter(Page page) {
        super(page);
    }

    @Override
    protected EasyViewHolder.AdapterViewHolder<ErrorWordListItemBean> createViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }


    class ViewHolder extends EasyViewHolder.AdapterViewHolder<ErrorWordListItemBean> {


        @BindView(R.id.numText)
        TextView numText;

        @BindView(R.id.wordText)
        TextView wordText;


        private ViewHolder(ViewGroup parent) {
            super(ErrorWordListAdapter.this, parent, R.layout.error_word_list_layout);
        }

        @Override
        public void setData(ErrorWordListItemBean data) {
            super.setData(data);
            // position is 0-based, so the first row shows "1".
            numText.setText(String.valueOf(position + 1));
            wordText.setText(data.getTitle());
        }

        @OnClick(R.id.delectBtn)
        public void onViewClicked() {
            // With no listener set, the delete tap does nothing and nothing is reported.
            if (onDelErrorWordListener != null) {
                onDelErrorWordListener.onDelete(data.getId());
                // The check runs after onDelete, so a delete request with a blank id has already
                // been passed on before the report is posted.
                if(StringUtil.isBlank(data.getId())){
                    CrashReport.postCatchedException(new Throwable("删除异常id不存在" + " >  word:" + data.getTitle()+" position:"+position+" wid:"+data.getId()));
                }
            }
        }
    }
}

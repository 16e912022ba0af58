/*
 * Loads the user's wrong-word book from the server and shows it as groups, one per key of the
 * returned JSON object, in ErrorWordAdapter. Each group gets its key as its date and its parsed
 * word list. The total word count is reported to an optional listener. Pull-to-refresh, any
 * status-layout tap and every successful delete all call getData again, so the screen is always
 * rebuilt from a fresh response rather than edited in place. Deletes start in the adapter, which
 * hands the word id to delWord. Two buttons open WebViewActivity full screen on the same endpoint
 * with different query strings.
 */
package com.drabera.japan.my.wordbook.error;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.http.bean.HttpError;
import com.framework.util.ConvertUtil;
import com.framework.util.StringUtil;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseFragment;
import com.drabera.japan.base.web.WebViewActivity;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.entity.my.ErrorWordItemBean;
import com.drabera.japan.http.entity.my.ErrorWordListItemBean;
import com.drabera.japan.http.param.BaseRequestBean;
import com.drabera.japan.http.param.my.DelWrongWordRequestBean;
import com.drabera.japan.util.ServiceConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorWordFragment extends BaseFragment {


    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private ErrorWordAdapter errorWordAdapter;

    /**
     * Groups built from the last parsed response. This one list is reused across loads and is
     * cleared before each parse and in onDestroyView.
     */
    private List<ErrorWordItemBean> list;

    /**
     * Total number of words across all groups, not the number of groups. For example, two keys
     * holding 3 and 2 words give 5.
     */
    private int listSize;

    private OnChangeErrorWordSizeListener onChangeErrorWordSizeListener;

    @Override
    protected int getContentViewId() {
        return R.layout.error_word_faragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        errorWordAdapter = new ErrorWordAdapter(this);
        listView.setAdapter(errorWordAdapter);
        // Load-more stays off because one request returns the whole book, which is why onLoadMore
        // below is empty.
        refreshLayout.setEnableLoadMore(false);
        // getData clears and fills this list, so it has to exist before any success response is
        // handled.
        list = new ArrayList<>();
    }

    @Override
    protected void loadData() {
        getData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The adapter passes up the id of the word tapped for deletion, and delWord then reloads
        // everything.
        errorWordAdapter.setOnDelErrorWordListener(new OnDelErrorWordListener() {
            @Override
            public void onDelete(String wid) {
                delWord(wid);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        // Every status-layout child (empty, error, custom) retries the same full load.
        initDefultStatusLayout(refreshLayout, new OnStatusChildClickListener() {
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
    }

    /**
     * Shows the loading layout and requests the book with a bare BaseRequestBean. On success the
     * raw string is parsed into groups; on failure the error layout and a toast are shown.
     */
    public void getData() {
        showLoadLayout();
        HttpApi.my().getWrongWordBookList(this
                , new BaseRequestBean()
                , new HttpCallback<String>() {
                    @Override
                    public void onSuccess(int code, String message, String data) {
                        // The refresh indicator is finished on both success and failure, so a
                        // pull-to-refresh never stays spinning.
                        refreshLayout.finishRefresh(0);
                        // The success layout goes up first and may then be replaced by the empty
                        // or error layout below.
                        showSuccessLayout();
                        // A blank body or an empty JSON array or object means no words: the count
                        // drops to 0 and the groups are cleared.
                        if (StringUtil.isBlank(data) || "[]".equals(data) || "{}".equals(data)) {
                            showEmptyLayout();//没有数据显示空布局
                            listSize = 0;
                            errorWordAdapter.clear();
                            changeErrorWordSize();
                        } else {
                            try {
                                // Each key becomes one group whose value string is converted to a
                                // list. For example, {"a":[w1,w2],"b":[w3]} gives two groups and
                                // listSize 3.
                                JSONObject jsonObject = new JSONObject(data);
                                Iterator<String> objs = jsonObject.keys();
                                // Both the count and the list are reset before summing, so a
                                // reload does not add to the previous totals.
                                listSize = 0;
                                list.clear();
                                while (objs.hasNext()) {
                                    String key = objs.next();
                                    String listStr = jsonObject.getString(key);
                                    List<ErrorWordListItemBean> lists = ConvertUtil.toList(listStr, ErrorWordListItemBean.class);
                                    ErrorWordItemBean errorWordItemBean = new ErrorWordItemBean();
                                    errorWordItemBean.setDate(key);
                                    errorWordItemBean.setList(lists);
                                    list.add(errorWordItemBean);
                                    listSize += lists.size();
                                }
                                errorWordAdapter.refresh(list);
                                changeErrorWordSize();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showErrorLayout();
                            }
                        }
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        refreshLayout.finishRefresh(0);
                        showErrorLayout();
                        showFailToast(error.getErrMessage());
                    }
                });
    }


    /**
     * Sends the id to the delete endpoint and, on success, reloads the whole book. A failed delete
     * leaves the screen as it was, with no message.
     */
    public void delWord(String id) {
        DelWrongWordRequestBean delWrongWordRequestBean = new DelWrongWordRequestBean();
        delWrongWordRequestBean.setId(id);
        HttpApi.my().delWrongWordBook(this, delWrongWordRequestBean, new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String message, String data) {
                getData();
            }

            @Override
            public void onFailed(HttpError error) {
            }
        });
    }

    /**
     * Pushes listSize to the listener. The empty layout for a zero count is shown here only when a
     * listener is set, which covers a response whose keys all hold empty lists.
     */
    public void changeErrorWordSize() {
        if (onChangeErrorWordSizeListener != null) {
            onChangeErrorWordSizeListener.onChange(listSize);

            if (listSize == 0) {
                showEmptyLayout();
            }
        }
    }

    public void setOnChangeErrorWordSizeListener(OnChangeErrorWordSizeListener onChangeErrorWordSizeListener) {
        this.onChangeErrorWordSizeListener = onChangeErrorWordSizeListener;
    }

    /**
     * Both buttons open the same wrongList endpoint at page 1 in a full-screen WebViewActivity;
     * reviewBtn also adds isR=1&isL=1 to the query.
     */
    @OnClick({R.id.reviewBtn, R.id.textBtn})
    public void onViewClicked(View view) {
        Intent intent = new Intent(activity(), WebViewActivity.class);
        switch (view.getId()) {
            case R.id.textBtn:
                intent.putExtra("url", ServiceConfig.getUrl("https://api.example/v1/Subjectwrong/wrongList", "page=1"));
                break;
            case R.id.reviewBtn:
                intent.putExtra("url", ServiceConfig.getUrl("https://api.example/v1/Subjectwrong/wrongList", "page=1&isR=1&isL=1"));
                break;
        }
        intent.putExtra("full_screen", 1);
        startActivity(intent);
    }

    /**
     * Only the fragment's group list is cleared here; the adapter is left as it is.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        list.clear();
    }
}

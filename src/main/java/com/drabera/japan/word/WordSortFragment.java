/*
 * Shows a ranking: the current user's own entry in a fixed header and every entry in a list.
 * initView reads type back from the arguments and attaches a WordSortAdapter. loadData then
 * requests the list, sending an empty city for type 1 and the stored user city otherwise. On
 * success it fills the header and hands the entries to the adapter, so loadData relies on initView
 * having created sortAdapter first. The loading layout is shown before the request and replaced by
 * the success or error layout in the callback.
 */
package com.drabera.japan.word;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.framework.http.bean.HttpError;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseFragment;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.entity.my.SortListResponseBean;
import com.drabera.japan.http.param.my.SortRequestBean;
import com.drabera.japan.sharepreference.SPApi;
import com.drabera.japan.ui.NiceImageView;
import com.drabera.japan.util.Utils;

public class WordSortFragment extends BaseFragment {

    @BindView(R.id.mySortText)
    TextView mySortText;
    @BindView(R.id.myPhotoImg)
    NiceImageView myPhotoImg;
    @BindView(R.id.myNickText)
    TextView myNickText;
    @BindView(R.id.myLevelText)
    TextView myLevelText;
    @BindView(R.id.listView)
    ListView listView;
    private WordSortAdapter sortAdapter;
    /**
     * Chooses the city filter in loadData; it stays 0 when no arguments were set.
     */
    private int type;

    public WordSortFragment() {

    }

    /**
     * Lint flags non-default fragment constructors. type is also kept in the arguments, so a
     * fragment rebuilt through the no-arg constructor reads it back in initView.
     */
    @SuppressLint("ValidFragment")
    public WordSortFragment(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_word_sort;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Bundle.getInt yields 0 when the key is absent, so a missing type behaves like any
            // value other than 1.
            type = getArguments().getInt("type");
        }
        sortAdapter = new WordSortAdapter(this);
        listView.setAdapter(sortAdapter);
    }

    @Override
    protected void loadData() {
        showLoadLayout();
        SortRequestBean requestBean = new SortRequestBean();
        // Example: type 1 sends an empty city, while type 0 or 2 sends SPApi.user().getCity().
        requestBean.setCity(type == 1 ? "" : SPApi.user().getCity());
        HttpApi.my().getSortList(this, requestBean, new HttpCallback<SortListResponseBean>() {
            @Override
            public void onSuccess(int code, String message, SortListResponseBean object) {
                // A null body still leaves the loading state, with the header and list left
                // unchanged.
                if (object == null) {
                    showSuccessLayout();
                } else {
                    // getMy is read once per header field, so any non-null response must carry a
                    // my entry.
                    mySortText.setText(object.getMy().getRanking());
                    myLevelText.setText(object.getMy().getTotal() + "关");
                    myNickText.setText(object.getMy().getNick_name());
                    Utils.loadCircleBitmap(object.getMy().getUser_img_src(), context(), myPhotoImg);
                    myPhotoImg.isCircle(true);
                    // The whole ranking from getAll goes to the adapter in a single call.
                    sortAdapter.refresh(object.getAll());
                    showSuccessLayout();
                }
            }

            @Override
            public void onFailed(HttpError error) {
                // Error layout first, then a toast with the server's message.
                showErrorLayout();
                showFailToast(error.getErrMessage());
            }
        });
    }
}

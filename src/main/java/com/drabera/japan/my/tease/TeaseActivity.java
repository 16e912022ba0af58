/*
 * Lets the user send feedback text, an optional phone number and up to four images. Images come
 * from the camera or album through a dialog and join the grid at once. A worker thread encodes
 * them to Base64 and writes each result back into imgBaseList on the UI thread, so imgBaseList and
 * the adapter's data must stay in step, position for position. Submitting is refused while the
 * text is blank or any image is still encoding; otherwise the request is built on a background
 * thread, and a success clears the whole form. When started with the is_reply extra set to true, a
 * link to the user's earlier feedback is shown.
 */
package com.drabera.japan.my.tease;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.http.bean.HttpError;
import com.framework.util.ConvertUtil;
import com.framework.util.StringUtil;
import com.drabera.japan.R;
import com.drabera.japan.base.page.BaseSelectPhotoActivity;
import com.drabera.japan.dialog.SelectPhotoDialog;
import com.drabera.japan.dialog.ShowBigImgDialog;
import com.drabera.japan.http.HttpApi;
import com.drabera.japan.http.HttpCallback;
import com.drabera.japan.http.param.my.ImageItemBean;
import com.drabera.japan.http.param.my.TeaseUploadRequestBean;
import com.drabera.japan.ui.CustomToast;
import com.drabera.japan.ui.ToolBarTitleView;
import com.drabera.japan.user.UserCenter;
import com.drabera.japan.util.TakePhotoHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.model.TResult;

public class TeaseActivity extends BaseSelectPhotoActivity {
    @BindView(R.id.title)
    ToolBarTitleView title;
    @BindView(R.id.phoneEd)
    EditText phoneEd;
    @BindView(R.id.teaseEd)
    EditText teaseEd;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.imgTipText)
    TextView imgTipText;
    @BindView(R.id.teaseTipText)
    TextView teaseTipText;
    private SelectPhotoDialog selectPhotoDialog;
    private GridViewAddImgesAdpter gridViewAddImgesAdpter;
    private TakePhotoHelper takePhotoHelper;
    private ShowBigImgDialog showBigImgDialog;
    @BindView(R.id.teaseText)
    TextView teaseText;
    /**
     * Base64 strings of the picked images, in the grid's order; null while an image is still being
     * encoded. Index 0 is sent as img1, and so on. Changed on the UI thread only.
     */
    private List<String> imgBaseList;
    private boolean isCompress = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_tease;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title.getRight_btn_tv().setTextColor(Color.parseColor("#FB7C76"));
        imgBaseList = new ArrayList<>();
        gridViewAddImgesAdpter = new GridViewAddImgesAdpter(this);
        gridView.setAdapter(gridViewAddImgesAdpter);
        selectPhotoDialog = new SelectPhotoDialog(this);
        takePhotoHelper = new TakePhotoHelper(this, getTakePhoto());
        takePhotoHelper.setShear(false);
        showBigImgDialog = new ShowBigImgDialog(this);
        Intent intent = getIntent();
        if (intent != null) {
            // Only a true is_reply extra changes teaseText here; otherwise it keeps the visibility
            // the layout gives it.
            boolean isReply = intent.getBooleanExtra("is_reply", false);
            if (isReply) {
                teaseText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initListener() {
        title.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right toolbar button is the submit action.
                uploadTeaseInfo();
            }
        });
        title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        teaseEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the full text length against 500, e.g. 37 characters gives "37/500"; this
                // listener only displays the count and does not cut the text.
                teaseTipText.setText(teaseEd.getText().toString().length() + "/500");
            }
        });
        selectPhotoDialog.setOnOpenClickListener(new SelectPhotoDialog.OnOpenClickListener() {
            @Override
            public void OnOpenCarem() {
                takePhotoHelper.openCamera();
            }

            @Override
            public void OnOpenAlbum() {
                takePhotoHelper.openAlbum();
            }
        });
        gridViewAddImgesAdpter.setOnItemImageListener(new OnItemImageListener() {
            @Override
            public void onDelete(int position) {
                // The grid position is used as the index into imgBaseList: both hold the same
                // images in the same order, an image not yet encoded as null.
                imgBaseList.remove(position);
                // Refreshes the counter, e.g. from "3/4" to "2/4".
                changeImageSize();
            }

            @Override
            public void onShowBigImg(ImageItemBean file) {
                // Opens the dialog on the picked file, not on its Base64 form, so it does not wait
                // for encoding to finish.
                showBigImgDialog.setImgUrlData(file.getFile());
            }

            @Override
            public void onAddImg() {
                // The camera and album limit is what is left of four, and images still encoding
                // count through their null entries: with 1 picked, 3 more are allowed.
                takePhotoHelper.setLimit(4 - imgBaseList.size());
                selectPhotoDialog.showDialog();
            }
        });
    }

    public void changeImageSize() {
        // Counts the picked images, e.g. "2/4"; called on a delete and once an encoding ends.
        imgTipText.setText(imgBaseList.size() + "/4");
    }

    public void getCompressStatus() {
    }

    /**
     * Checks run in order: blank text first, then images still encoding; either one stops the
     * submit with a toast and sends nothing. The phone field is sent as typed, even when empty.
     */
    public void uploadTeaseInfo() {
        String tease = teaseEd.getText().toString();
        if (StringUtil.isBlank(tease)) {
            showFailToast("反馈内容不能为空！");
            return;
        }
        if (imgBaseList.contains(null)) {
            showFailToast("图片正在处理，请稍后提交");
            return;
        }
        final String phone = phoneEd.getText().toString();
        // The worker reads its own copy, so a delete or a new pick on the UI thread during the
        // upload cannot shift or change what is sent.
        final List<String> imgList = new ArrayList<>(imgBaseList);
        showLoadLayout();
        // The request is built off the UI thread, from a copy of imgBaseList taken here, when
        // every picked image is encoded.
        new Thread(new Runnable() {
            @Override
            public void run() {
                TeaseUploadRequestBean bean = new TeaseUploadRequestBean();
                bean.setPhone(phone);
                bean.setUser_suggest(tease);
                // Fills img1 to img4 from the first entries in order; with two images only img1
                // and img2 are set, and the other two stay as the new bean left them.
                if (imgList.size() >= 1) {
                    bean.setImg1(imgList.get(0));
                }
                if (imgList.size() >= 2) {
                    bean.setImg2(imgList.get(1));
                }
                if (imgList.size() >= 3) {
                    bean.setImg3(imgList.get(2));
                }
                if (imgList.size() >= 4) {
                    bean.setImg4(imgList.get(3));
                }

                HttpApi.my().teaseUpload(TeaseActivity.this, bean, new HttpCallback<String>() {
                    @Override
                    public void onSuccess(int code, String message, String data) {
                        // After a success the form is reset; imgBaseList and the adapter are
                        // cleared together so they stay in step, and the counter drops to "0/4".
                        showSuccessLayout();
                        showSuccessToast(message);
                        teaseEd.setText("");
                        phoneEd.setText("");
                        imgBaseList.clear();
                        gridViewAddImgesAdpter.clear();
                        changeImageSize();
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        // On failure the form is kept as it was, so the user can submit again.
                        showErrorLayout();
                        showFailToast(error.getErrMessage());
                    }
                });
            }
        }).start();
    }

    @Override
    public void loadData() {

    }

    @OnClick(R.id.teaseText)
    public void onViewClicked() {
        // The list opens only when isLogin returns true; otherwise nothing more happens here.
        if (UserCenter.instance().isLogin(this)) {
            Intent intent = new Intent(TeaseActivity.this, TeaseListActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        // The picker's message is shown as a failure toast after the base class has handled the
        // result.
        showToast(msg, CustomToast.TOAST_ICON_STATUS_FAIL);
    }

    @Override
    public void takeSuccess(final TResult result) {
        super.takeSuccess(result);
        // The grid gets the files at once, so thumbnails appear before encoding finishes; each
        // holds its place in imgBaseList with null until then.
        List<File> fileList = takePhotoHelper.getOriginalImageUrls(result.getImages());
        // itemList keeps the same objects handed to the adapter, so the worker can find each one
        // again with indexOf once its encoding ends.
        final List<ImageItemBean> itemList = new ArrayList<>();
        for (File file : fileList) {
            ImageItemBean item = new ImageItemBean(file);
            itemList.add(item);
            gridViewAddImgesAdpter.addData(item);
            imgBaseList.add(null);
        }
        isCompress = true;

        // Encode the picked images to Base64 off the UI thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each image goes, on the UI thread, to the place its thumbnail holds in the grid by
                // then; one deleted meanwhile is dropped.
                for (final ImageItemBean item : itemList) {
                    // Images are encoded one after another, and each result is posted to the UI
                    // thread as soon as it is ready rather than after the whole batch.
                    final String base64 = ConvertUtil.imageToBase64(item.getFile());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Example: picks A, B and C hold nulls at 0, 1 and 2; if A is deleted
                            // while B is encoding, B is found at index 0 and fills that slot.
                            int index = gridViewAddImgesAdpter.getDatas().indexOf(item);
                            if (index >= 0) {
                                imgBaseList.set(index, base64);
                            }
                        }
                    });
                }
                isCompress = false;
                // Posted after every per-image post, so on the UI thread it runs once all of this
                // batch's strings are in place.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        changeImageSize();
                    }
                });
            }
        }).start();

    }
}

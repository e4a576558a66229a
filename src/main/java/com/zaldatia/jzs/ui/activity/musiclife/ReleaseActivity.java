/*
 * Lets the user choose images from the camera or the gallery, shows them in a grid that ends with
 * an add tile, and posts text with the image URLs. Each batch of images is uploaded as soon as it
 * is chosen. mList drives the grid, and its last entry is always the add placeholder. sb collects
 * the URLs that successful uploads return, and publishing is refused until sb holds at least one
 * URL and the text is non-empty. TakePhoto is built lazily behind a permission proxy, and the
 * activity's create, save-state, result and permission callbacks are forwarded to it.
 */
package com.zaldatia.jzs.ui.activity.musiclife;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.CameraImageBean;
import com.zaldatia.jzs.bean.CodeBean;
import com.zaldatia.jzs.bean.UImageBean;
import com.zaldatia.jzs.bean.UpLoadBean;
import com.zaldatia.jzs.http.HttpClient;
import com.zaldatia.jzs.ui.adpter.ReleaseCoverAdpter;
import com.zaldatia.jzs.utils.CameraUtils;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.NToast;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.RequestCodes;
import com.zaldatia.jzs.utils.TakePhotoUtil;
import com.zaldatia.jzs.utils.WidgetLimitUtils;
import com.zaldatia.jzs.view.UploadPic;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 乐活—发布
 */

public class ReleaseActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    private UploadPic uploadPic;
    private EditText mReleaseContent;
    private RecyclerView mReleaseCover;
    private ReleaseCoverAdpter mAdpter;
    private LinearLayout mRelease;
    /**
     * Items shown in the grid. Picked images have type 2. The final entry is always the
     * placeholder, with type 1 and the path String.valueOf(R.drawable.jiahao). Every code path
     * that adds images removes the placeholder first and appends it again afterwards.
     */
    private List<UImageBean> mList = new ArrayList<UImageBean>();
    /**
     * URLs from successful uploads, each followed by a comma, e.g. "a.jpg,b.jpg,". It stays empty
     * until an upload succeeds and serves as the publish gate.
     */
    private StringBuffer sb = new StringBuffer();
    /**
     * Saved when a permission check returns WAIT, so onRequestPermissionsResult can resume the
     * pending TakePhoto call.
     */
    private InvokeParam invokeParam;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .barColor(R.color.white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initFindViewById() {
        setMoreText("发布");
        mRelease = (LinearLayout) findViewById(R.id.release);
        mReleaseContent = (EditText) findViewById(R.id.release_content);
        mReleaseCover = (RecyclerView) findViewById(R.id.release_cover);
        WidgetLimitUtils.setEtFilter(mReleaseContent);
        // Seeds the grid with only the add tile, so a first tap on it allows 5 - 1 = 4 images.
        mList.add(new UImageBean(String.valueOf(R.drawable.jiahao), 1));
        mAdpter = new ReleaseCoverAdpter(mList);
        mReleaseCover.setLayoutManager(new GridLayoutManager(mActivity, 3, LinearLayoutManager.VERTICAL, false));
        mReleaseCover.setAdapter(mAdpter);

    }

    @Override
    protected void moretextListener() {
        super.moretextListener();
        String content = mReleaseContent.getText().toString();
        // Checks uploaded URLs rather than the grid. Images whose upload is still pending or has
        // failed do not allow publishing.
        if (sb.toString().equals("")) {
            NToast.shortToast(mActivity, "请先上传图片");
        } else {
            if (TextUtils.isEmpty(content)) {
                NToast.shortToast(mActivity, "请填写内容");
            } else {
                postRelease(content);
            }
        }
    }

    private void postRelease(String content) {
        LogUtil.e("上传" + sb.toString());
        String s = sb.toString();
        // substring drops the trailing comma, so "a.jpg,b.jpg," is sent as "a.jpg,b.jpg".
        // moretextListener ensures s is non-empty, so the length is at least 1.
        OkHttpUtils.post().url("https://api.example/card/release").addParams("content", content).addParams("cover", s.substring(0, s.length() - 1)).
                addParams("place", PreferencesUtil.getString("Location")).addParams("uid", PreferencesUtil.getString("uid")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("发布" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("发布" + response);
                CodeBean codeBean = JSON.parseObject(response, CodeBean.class);
                // Code 1 counts as success and closes the screen. Any other code only shows a
                // toast, and text and images are kept.
                if (codeBean.getCode() == 1) {
                    NToast.shortToast(mActivity, "发布成功");
                    finish();
                } else {
                    NToast.shortToast(mActivity, "发布失败");
                }
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        mAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // mList counts the placeholder, so five entries means four images. At that size
                // a tap on the placeholder only shows the prompt.
                if (mList.size() >= 5 && mList.get(position).getPath().equals(String.valueOf(R.drawable.jiahao))) {
                    NToast.shortToast(mActivity, R.string.image_selector_prompt);
                } else {
                    if (mList.get(position).getPath().equals(String.valueOf(R.drawable.jiahao))) {
                        // The limit is the room left below five entries. With only the placeholder
                        // (size 1) the limit is 4, and with two images (size 3) it is 2.
                        UpLoadPic(5 - mList.size());
                    } else {
                        // The array leaves out the trailing placeholder. Because the placeholder
                        // is last, the tapped position indexes the same image in the array.
                        String[] strings = new String[mList.size() - 1];
                        for (int i = 0; i < mList.size() - 1; i++) {
                            strings[i] = mList.get(i).getPath();
                        }
                        com.zaldatia.jzs.ui.activity.ViewPageImageActivity.launch(mActivity, strings, position, "");
                    }
                }

            }
        });
    }

    private void UpLoadPic(final int limit) {
        uploadPic = new UploadPic(mActivity, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Either choice closes the popup. The camera result arrives in onActivityResult
                // with TAKE_PHOTO, and gallery results arrive in takeSuccess.
                if (view.getId() == R.id.tv_pw_uploadPic_camera) {
                    CameraUtils.takePhone(ReleaseActivity.this);
                } else if (view.getId() == R.id.tv_pw_uploadPic_picture) {
                    TakePhotoUtil.getInstance(getTakePhoto()).setOnPickMultiple(limit, false, false);
                }
                uploadPic.dismiss();
            }
        });
        uploadPic.showAtLocation(mRelease,
                Gravity.CENTER, 0, 0);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_release;
    }

    @Override
    public String setTitleText() {
        return "发布帖子";
    }

    @Override
    public boolean showBack() {
        return true;
    }

    @Override
    public boolean showMore() {
        return true;
    }

    @Override
    public boolean showMoreImg() {
        return false;
    }

    @Override
    protected boolean showMoreShou() {
        return false;
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    protected void setOnCreate(Bundle savedInstanceState) {
        // Restores TakePhoto's saved state so a pick in progress survives recreation.
        getTakePhoto().onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // TakePhoto writes its state into the bundle before the superclass saves its own.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded first so TakePhoto can handle its own request codes. The camera request is
        // then handled below.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCodes.TAKE_PHOTO && resultCode == RESULT_OK) {
            // The captured image's URI is read from the CameraImageBean singleton, not from the
            // result Intent.
            Uri image = CameraImageBean.getInstance().getPath();
            // Swaps the placeholder for the new image and then re-adds it, so the add tile stays
            // last.
            mList.remove(mList.size() - 1);
            mList.add(new UImageBean(image.getPath(), 2));
            LogUtil.e("图片选择是" + image.getPath());
            mList.add(new UImageBean(String.valueOf(R.drawable.jiahao), 1));
            mAdpter.notifyDataSetChanged();
            // Uploads right away. The thumbnail stays in the grid even if the upload fails, but
            // only a code-1 response adds URLs to sb.
            HttpClient.UpLoadOneImage(image, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtil.e("上传" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtil.e("上传" + response);
                    UpLoadBean upLoadBean = JSON.parseObject(response, UpLoadBean.class);
                    if (upLoadBean.getCode() == 1) {
                        NToast.shortToast(mActivity, "上传图片成功");
                        for (String url : upLoadBean.getUrl()) {
                            sb.append(url).append(",");
                        }
                    } else {
                        NToast.shortToast(mActivity, "上传图片失败");
                    }
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Maps the grant results to a permission type and lets PermissionManager resume or drop
        // the saved invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Called by the TakePhoto proxy before each TakePhoto method. WAIT means permission is
        // being requested, so the call is kept for later.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * Created once and wrapped by TakePhotoInvocationHandler, so calls made through the returned
     * object pass through invoke for permission checks.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    private TakePhoto takePhoto;


    @Override
    public void takeSuccess(TResult result) {
        // Same placeholder swap as the camera path, using each image's compressed path for the
        // thumbnails.
        mList.remove(mList.size() - 1);
        for (TImage image : result.getImages()) {
            mList.add(new UImageBean(image.getCompressPath(), 2));
            LogUtil.e("图片选择是" + image.getCompressPath());
        }
        mList.add(new UImageBean(String.valueOf(R.drawable.jiahao), 1));
        mAdpter.notifyDataSetChanged();
        // Sends the whole batch in one request and appends every URL it returns, in response
        // order, to sb.
        HttpClient.UpLoad(result, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("上传" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("上传" + response);
                UpLoadBean upLoadBean = JSON.parseObject(response, UpLoadBean.class);
                if (upLoadBean.getCode() == 1) {
                    NToast.shortToast(mActivity, "上传图片成功");
                    for (String url : upLoadBean.getUrl()) {
                        sb.append(url).append(",");
                    }
                } else {
                    NToast.shortToast(mActivity, "上传图片失败");
                }
            }
        });
    }

    /**
     * Nothing is done, so the grid and sb stay unchanged.
     */
    @Override
    public void takeFail(TResult result, String msg) {

    }

    /**
     * A cancelled pick leaves the grid and sb unchanged.
     */
    @Override
    public void takeCancel() {

    }
}

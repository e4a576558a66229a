/*
 * Profile editing screen: it loads the user's profile from the server into editable fields, lets
 * the user choose a region, replace the avatar from the camera or the gallery, and posts the
 * edited text fields back. Avatar changes follow two paths, the camera result in onActivityResult
 * and the gallery result in takeSuccess. Both upload the image, save the first returned URL as
 * "head", show it, and send it to the server through updataFace. The TakePhoto helper is created
 * lazily and is handed onCreate, onActivityResult and onSaveInstanceState before the superclass
 * call. Permission checks go through invoke and onRequestPermissionsResult, with the pending
 * InvokeParam held in a field. A MessageEvent with flag 1 reloads the profile.
 */
package com.zaldatia.jzs.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.alibaba.fastjson.JSON;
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
import com.zaldatia.jzs.bean.UpLoadBean;
import com.zaldatia.jzs.bean.my.UserInfoBean;
import com.zaldatia.jzs.eventbus.MessageEvent;
import com.zaldatia.jzs.http.HttpClient;
import com.zaldatia.jzs.ui.activity.login.ModifyActivity;
import com.zaldatia.jzs.utils.AddressPickTask;
import com.zaldatia.jzs.utils.CameraUtils;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.NToast;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.RequestCodes;
import com.zaldatia.jzs.utils.TakePhotoUtil;
import com.zaldatia.jzs.utils.glide.GlideUtil;
import com.zaldatia.jzs.view.UploadPic;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener,
        TakePhoto.TakeResultListener, InvokeListener {

    private RelativeLayout mRlFace;
    private ImageView mMyCover;
    private EditText mMyNickname;
    private TextView mMyUserId;
    private EditText mMyRealname;
    private EditText mMyDiqu;
    /**
     * These four fields hold the trimmed values captured at save time and passed to postUser.
     */
    private String nickname;
    private String realname;
    private String area;
    private String email;
    private RelativeLayout mMyRegion;
    private TextView mMyShouji;
    private TextView mMyEmail;
    /**
     * Holds the preference stored under key "0"; its value "1" or "2" decides which of the email
     * and phone rows opens ModifyActivity and which only shows a toast.
     */
    private String loginTag;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.barColor(R.color.white)
                .navigationBarColor(R.color.black)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void initFindViewById() {
        mRlFace = (RelativeLayout) findViewById(R.id.rlFace);
        mMyCover = (ImageView) findViewById(R.id.my_cover);
        mMyNickname = (EditText) findViewById(R.id.my_nickname);
        mMyUserId = (TextView) findViewById(R.id.my_user_id);
        mMyRealname = (EditText) findViewById(R.id.my_realname);
        mMyDiqu = (EditText) findViewById(R.id.my_diqu);
        mMyShouji = (TextView) findViewById(R.id.my_shouji);
        mMyEmail = (TextView) findViewById(R.id.my_email);
        mMyRegion = (RelativeLayout) findViewById(R.id.my_region);
        rl_shouji = (RelativeLayout) findViewById(R.id.rl_shouji);
        rl_email = (RelativeLayout) findViewById(R.id.rl_email);

        // Labels the title bar's text action, which showMore enables for this screen.
        setMoreText("保存");
    }

    /**
     * Loads the profile from the server. The avatar comes from the cached "head" preference, not
     * from this response. The cursor is placed at the end of the nickname, real name and area
     * fields.
     */
    @Override
    protected void initDate() {
        super.initDate();
        // GET request keyed by the stored uid; on failure only a log line is written, so the
        // fields stay empty.
        OkHttpUtils.get()
                .url("https://api.example/personal/myInformation")
                .addParams("uid", PreferencesUtil.getString("uid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("基本信息" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("基本信息" + response);
                        // The whole JSON response is mapped onto UserInfoBean, and each text field
                        // is filled from one of its getters.
                        UserInfoBean userInfoBean = JSON.parseObject(response, UserInfoBean.class);
                        GlideUtil.ShowCircleImg(mActivity, PreferencesUtil.getString("head"), mMyCover);
                        mMyNickname.setText(userInfoBean.getNickname());
                        mMyUserId.setText(userInfoBean.getNumber());
                        mMyRealname.setText(userInfoBean.getRealname());
                        mMyDiqu.setText(userInfoBean.getArea());
                        mMyShouji.setText(userInfoBean.getPhone());
                        mMyEmail.setText(userInfoBean.getEmail());

                        mMyNickname.setSelection(mMyNickname.getText().length());
                        mMyRealname.setSelection(mMyRealname.getText().length());
                        mMyDiqu.setSelection(mMyDiqu.getText().length());
                    }
                });
    }

    @Override
    protected void setListener() {
        super.setListener();
        mRlFace.setOnClickListener(this);
        mMyCover.setOnClickListener(this);
        mMyRegion.setOnClickListener(this);
        rl_shouji.setOnClickListener(this);
        rl_email.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_cover:
            case R.id.rlFace:
                // Both the avatar row and the image itself open the same popup. The popup is
                // dismissed after any click inside it, including clicks on views that are neither
                // of the two options.
                uploadPic = new UploadPic(mActivity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.tv_pw_uploadPic_camera) {
                            // The camera path's result arrives in onActivityResult with
                            // RequestCodes.TAKE_PHOTO, and the image path is read from
                            // CameraImageBean.
                            CameraUtils.takePhone(UserInfoActivity.this);
                        } else if (v.getId() == R.id.tv_pw_uploadPic_picture) {
                            // The gallery path asks for a single image through TakePhoto, and its
                            // result is delivered to takeSuccess.
                            TakePhotoUtil.getInstance(getTakePhoto()).setOnPickMultiple(1, false, false);
                        }
                        uploadPic.dismiss();
                    }
                });
                // The popup is shown centred on the window of the view that was clicked.
                uploadPic.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
            case R.id.my_region:
                AddressPickTask task = new AddressPickTask(this);
                // Setting both hide flags to false keeps the province and county levels visible in
                // the picker.
                task.setHideProvince(false);
                task.setHideCounty(false);
                task.setCallback(new AddressPickTask.Callback() {
                    @Override
                    public void onAddressInitFailed() {

                    }

                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        // Without a county, only the province and city names are joined, with no
                        // separator; for example, "北京市" and "北京市" give "北京市北京市". With a county,
                        // the county name is appended in the same way.
                        if (county == null) {
                            mMyDiqu.setText(province.getAreaName() + city.getAreaName());
                            return;
                        }
                        mMyDiqu.setText(province.getAreaName() + city.getAreaName() + county.getAreaName());
                    }
                });
                // These three names are the picker's initial selection, not the user's current
                // area.
                task.execute("北京市", "北京市", "东城区");
                break;
            case R.id.rl_email:
                // For email, a tag of "1" opens ModifyActivity and "2" shows a toast; any other
                // value does nothing. The phone row below reverses the roles of "1" and "2".
                loginTag = PreferencesUtil.getString("0");
                if (loginTag.equals("1")) {
                    Intent intentemail = new Intent(UserInfoActivity.this, ModifyActivity.class);
                    startActivity(intentemail);
                } else if (loginTag.equals("2")) {
                    NToast.shortToast(mActivity, "不能修改绑定的邮箱");
                }
                break;
            case R.id.rl_shouji:
                loginTag = PreferencesUtil.getString("0");
                if (loginTag.equals("1")) {
                    NToast.shortToast(mActivity, "不能修改绑定的手机号");
                } else if (loginTag.equals("2")) {
                    Intent intentshouji = new Intent(UserInfoActivity.this, ModifyActivity.class);
                    startActivity(intentshouji);
                }
                break;
        }
    }

    /**
     * Kept only while a permission request is pending, so that handlePermissionsResult can resume
     * the call once the user answers.
     */
    private InvokeParam invokeParam;
    private TakePhoto takePhoto;
    private UploadPic uploadPic;
    private RelativeLayout rl_shouji;
    private RelativeLayout rl_email;

    /**
     * Created on first use and wrapped by TakePhotoInvocationHandler, so calls pass through invoke
     * for permission checks. This activity serves as both the result listener and the invoke
     * listener.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    protected void moretextListener() {
        super.moretextListener();
        // The values are trimmed before sending. Email comes from a TextView, so it is resent
        // exactly as the server last returned it.
        nickname = mMyNickname.getText().toString().trim();
        realname = mMyRealname.getText().toString().trim();
        area = mMyDiqu.getText().toString().trim();
        email = mMyEmail.getText().toString().trim();
        postUser(nickname, realname, email, area);
    }

    /**
     * Posts every profile field together with the uid. The server's message is shown as a toast in
     * every response. Only code 1 saves the nickname locally under "Name" and closes the screen;
     * any other code leaves the edits in place.
     */
    private void postUser(final String NAME, String realnae, String email, String area) {
        Map<String, String> params = new HashMap<>();
        params.put("nickname", NAME);
        params.put("realname", realnae);
        params.put("area", area);
        params.put("email", email);
        params.put("uid", PreferencesUtil.getString("uid"));
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url("https://api.example/personal/myInformation");
        // Tagging with TAG groups this request under the activity's tag in OkHttpUtils.
        postFormBuilder.params(params).tag(TAG).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("修改失败" + e.getMessage());
                NToast.shortToast(mActivity, "保存失败");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("修改成功" + response);
                CodeBean codeBean = JSON.parseObject(response, CodeBean.class);
                NToast.shortToast(mActivity, codeBean.getMsg());
                if (codeBean.getCode() == 1) {
                    PreferencesUtil.saveString("Name", NAME);
                    finish();
                }
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getTakePhoto creates the helper here, ahead of super.onCreate, and hands it the saved
        // state first.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto sees every result first and routes gallery picks to takeSuccess; the camera
        // result is checked separately below, because CameraUtils started it.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera capture triggers an upload; a cancelled capture leaves the
        // avatar unchanged.
        if (requestCode == RequestCodes.TAKE_PHOTO && resultCode == RESULT_OK) {
            HttpClient.UpLoadOneImage(CameraImageBean.getInstance().getPath(), new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtil.e("上传" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtil.e("上传" + response);
                    UpLoadBean upLoadBean = JSON.parseObject(response, UpLoadBean.class);
                    // A null bean, a missing URL list or an empty URL list returns early, leaving
                    // the avatar and "head" untouched. Otherwise only the first URL is used.
                    if (upLoadBean == null || upLoadBean.getUrl() == null || upLoadBean.getUrl().isEmpty()) {
                        return;
                    }
                    PreferencesUtil.saveString("head", upLoadBean.getUrl().get(0));
                    GlideUtil.ShowCircleImg(mActivity, upLoadBean.getUrl().get(0), mMyCover);
                    updataFace(upLoadBean.getUrl().get(0));
                }
            });
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Converts the raw grant results into a permission type, then lets PermissionManager
        // resume or drop the saved invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // WAIT means a permission request is under way, so the parameter is saved for
        // onRequestPermissionsResult. Any other type is returned without saving it.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }

        return type;
    }

    @Override
    public void takeSuccess(TResult result) {
        ArrayList<TImage> images = result.getImages();
        // The loop only logs each compressed path; the full result is what gets uploaded.
        for (TImage image : images) {
            LogUtil.e("图片选择是" + image.getCompressPath());
        }
        // The whole TResult is uploaded, and the response goes through the same steps as the
        // camera path: check the URL list, save "head", show the image and call updataFace.
        HttpClient.UpLoad(result, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("上传" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("上传" + response);
                UpLoadBean upLoadBean = JSON.parseObject(response, UpLoadBean.class);
                if (upLoadBean == null || upLoadBean.getUrl() == null || upLoadBean.getUrl().isEmpty()) {
                    return;
                }
                PreferencesUtil.saveString("head", upLoadBean.getUrl().get(0));
                GlideUtil.ShowCircleImg(mActivity, upLoadBean.getUrl().get(0), mMyCover);
                updataFace(upLoadBean.getUrl().get(0));
            }
        });
    }

    /**
     * Failures and cancellations are ignored, so the avatar stays as it was.
     */
    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    /**
     * Sends the new avatar URL with the uid. Both callbacks are empty, so the response has no
     * effect; "head" and the displayed image were already updated before this call.
     */
    private void updataFace(String cover) {
        OkHttpUtils.post()
                .url("https://api.example/api/search/changeface")
                .addParams("uid", PreferencesUtil.getString("uid"))
                .addParams("face", cover)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Flag 1 reruns initDate, which issues a new profile request and overwrites every field,
        // including unsaved edits.
        if (messageEvent.getFlag() == 1) {
            initDate();
        }
    }

    /**
     * This and the overrides below configure the title bar: the title "基本信息" with a back button
     * and a text action, and no image action.
     */
    @Override
    protected boolean showMoreShou() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public boolean showTitle() {
        return true;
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
    public String setTitleText() {
        return "基本信息";
    }

}

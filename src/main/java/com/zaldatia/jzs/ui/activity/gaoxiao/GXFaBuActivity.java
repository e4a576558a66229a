/*
 * Lets a user compose a school performance listing and publish it: a title, a school, a date, a
 * place, details, one cover image and up to nine body images. Submitting runs a strict chain. The
 * fields are checked, the cover is uploaded, then the body images are uploaded, and finally the
 * form is posted with the returned URLs; each failure shown stops the chain, dismisses the
 * progress dialog and re-enables the submit button. Two pieces of state steer image handling:
 * mList always ends with an "add" placeholder, and selectType decides whether a new photo becomes
 * the cover or joins mList. The school arrives through the RxFlowableBus "gaoxiaoSelect" channel,
 * and a WebView shows agreement HTML fetched from the server at startup.
 */
package com.zaldatia.jzs.ui.activity.gaoxiao;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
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
import com.zaldatia.jzs.bean.SchoolPerformAllBean;
import com.zaldatia.jzs.bean.UImageBean;
import com.zaldatia.jzs.bean.UpLoadBean;
import com.zaldatia.jzs.http.HttpClient;
import com.zaldatia.jzs.rxjavamanager.RxFlowableBus;
import com.zaldatia.jzs.ui.activity.ViewPageImageActivity;
import com.zaldatia.jzs.ui.activity.main.SchoolPerformAllActivity;
import com.zaldatia.jzs.ui.activity.my.GXFaBuSuccessActivity;
import com.zaldatia.jzs.ui.adpter.ReleaseCover2Adpter;
import com.zaldatia.jzs.ui.wiget.LqProgressLoading;
import com.zaldatia.jzs.utils.CameraUtils;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.NToast;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.RYHDialogUtils;
import com.zaldatia.jzs.utils.RequestCodes;
import com.zaldatia.jzs.utils.TakePhotoUtil;
import com.zaldatia.jzs.utils.WidgetLimitUtils;
import com.zaldatia.jzs.utils.glide.GlideUtil;
import com.zaldatia.jzs.view.UploadPic;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the TakePhoto result listener to receive gallery picks, and InvokeListener so the
 * photo library's calls are routed through invoke for permission checks.
 */
public class GXFaBuActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    /**
     * A new dialog is created on each submit; the upload and publish callbacks dismiss it.
     */
    LqProgressLoading  mLqProgressLoading ;


    private RecyclerView mReleaseCover;
    /**
     * Body images plus one trailing placeholder whose path is the string form of the plus-icon
     * resource id and whose type is 1, while real images use type 2. A size of 1 therefore means
     * no images, and every add removes and re-appends the placeholder so it stays last.
     */
    private List<UImageBean> mList = new ArrayList<>();
    private ReleaseCover2Adpter mAdpter;

    private ImageView backBt;
    private EditText biaotiEt;
    private TextView yuanxiaoEt;
    private TextView timeEt;
    private EditText didianEt;
    private EditText xiangqingEt;
    private ImageView fengmianImg;
    private Button tijiaoBt;
    private EditText mReleaseContent;
    private LinearLayout mRelease;
    private WebView mWebView;
    private UploadPic uploadPic;

    /**
     * Server URL of the uploaded cover. It is set in the cover upload response before updateDuoTu
     * runs and is read by postRelease.
     */
    private String fengmianUrl;

    /**
     * Kept so onDestroy can unregister the same subscription that RxListener created.
     */
    Flowable<SchoolPerformAllBean.ListBean> flowable;

    /**
     * School chosen on the selection screen; it stays null until a bus event arrives, and
     * submission is refused while it is null.
     */
    SchoolPerformAllBean.ListBean yuannxiaoBean;


    /**
     * Each event on "gaoxiaoSelect" replaces the chosen school and shows its name in yuanxiaoEt.
     */
    @SuppressLint("CheckResult")
    private void RxListener() {
        flowable = RxFlowableBus.getInstance().register("gaoxiaoSelect");
        flowable.subscribe(new Consumer<SchoolPerformAllBean.ListBean>() {
            @Override
            public void accept(SchoolPerformAllBean.ListBean listBean) throws Exception {
                yuannxiaoBean=listBean;
                yuanxiaoEt.setText(""+yuannxiaoBean.getSchool_name());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the subscription registered in RxListener, using the same channel name and
        // flowable.
        RxFlowableBus.getInstance().unregister("gaoxiaoSelect",flowable);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.transparentBar().init();
    }

    @Override
    protected void initFindViewById() {

        // The WebView is configured before getFuWeb sends its asynchronous request, so the
        // response has a ready view to load into.
        mWebView = (WebView) findViewById(R.id.web_view);
        initWeb();
        getFuWeb();

        RxListener();

        backBt = (ImageView) findViewById(R.id.back_bt);
        biaotiEt = (EditText) findViewById(R.id.gaoxiao_biaoti_et);
        yuanxiaoEt = (TextView) findViewById(R.id.gaoxiao_yaunxiao_et);
        timeEt = (TextView) findViewById(R.id.gaoxiao_shijian_et);
        didianEt = (EditText) findViewById(R.id.gaoxiao_didian_et);
        xiangqingEt = (EditText) findViewById(R.id.gaoxiao_xiangqing_et);
        fengmianImg = (ImageView) findViewById(R.id.gaoxiao_fengmian_img);
        tijiaoBt = (Button) findViewById(R.id.gaoxiao_submit_bt);

        mRelease = (LinearLayout) findViewById(R.id.release);

        mReleaseContent = (EditText) findViewById(R.id.release_content);
        mReleaseCover = (RecyclerView) findViewById(R.id.release_cover);


        WidgetLimitUtils.setEtFilter(mReleaseContent);
        // Seeds the placeholder so the grid starts with only the add tile.
        mList.add(new UImageBean(String.valueOf(R.mipmap.icon_jiahao2), 1));
        mAdpter = new ReleaseCover2Adpter(mList);
        // Three columns, so nine images plus the placeholder fill ten cells over four rows.
        mReleaseCover.setLayoutManager(new GridLayoutManager(mActivity, 3, GridLayoutManager.VERTICAL, false));
        mReleaseCover.setAdapter(mAdpter);


        mAdpter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // The delete icon removes the tapped entry and redraws the whole grid.
                if (id==R.id.image_delete){
                    mList.remove(position);
                    mAdpter.notifyDataSetChanged();
                }
            }
        });


        fengmianImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the next photo result to the cover; the limit of 1 keeps a gallery pick
                // to a single image.
                selectType=1;
                UpLoadPic(1);
            }
        });


        tijiaoBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Fields are checked in on-screen order, and the first missing one shows a toast
                // and aborts the submit.
                if (TextUtils.isEmpty(biaotiEt.getText().toString().trim())){
                    ToastUtils.showShort("请输入标题");
                    return;
                }

                if (yuannxiaoBean==null){
                    ToastUtils.showShort("请选择院校");
                    return;
                }

                if (TextUtils.isEmpty(timeEt.getText().toString().trim())){
                    ToastUtils.showShort("请选择演出时间");
                    return;
                }

                if (TextUtils.isEmpty(didianEt.getText().toString().trim())){
                    ToastUtils.showShort("请输入演出地点");
                    return;
                }

                if (TextUtils.isEmpty(xiangqingEt.getText().toString().trim())){
                    ToastUtils.showShort("请输入演出详情");
                    return;
                }


                if (TextUtils.isEmpty(fengmianPath)){
                    ToastUtils.showShort("请选择封面图片");
                    return;
                }

                // A size of 1 or less means only the placeholder remains, so no body image has
                // been chosen.
                if (mList.size() <= 1) {
                    ToastUtils.showShort("请选择正文图片");
                    return;
                }

                // Blocks repeat submits while the chain runs; each failure path turns clicking
                // back on.
                tijiaoBt.setClickable(false);
                mLqProgressLoading  = new LqProgressLoading(mActivity) ;
                mLqProgressLoading.setMessage("发布中");
                mLqProgressLoading.show();

                // The cover is uploaded first because its URL is needed by postRelease; the local
                // file path is parsed into a Uri.
                HttpClient.UpLoadOneImage(Uri.parse("" + fengmianPath), new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("上传" + e.getMessage());
                        mLqProgressLoading.dismiss();
                        NToast.shortToast(mActivity, "上传图片失败");
                        tijiaoBt.setClickable(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("上传" + response);
                        UpLoadBean uploadPicBean = JSON.parseObject(response, UpLoadBean.class);
                        // A code of 1 means success, and the first returned URL is taken as the
                        // cover.
                        if (uploadPicBean.getCode() == 1) {
                             fengmianUrl = ""+uploadPicBean.getUrl().get(0);

                            // Body images are uploaded only after the cover succeeds, continuing
                            // the chain.
                            updateDuoTu();
                        } else {
                            mLqProgressLoading.dismiss();
                            tijiaoBt.setClickable(true);
                            NToast.shortToast(mActivity, "上传图片失败");
                        }
                    }
                });



            }
        });


        yuanxiaoEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, SchoolPerformAllActivity.class);
                // The extra tells the school list screen which mode to open in.
                intent.putExtra("intentType",1);
                startActivity(intent);
            }
        });

        timeEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date chosen in the dialog is shown as-is and later sent unchanged as
                // playtime.
                RYHDialogUtils.showDate(GXFaBuActivity.this, new RYHDialogUtils.TimeCall() {
                    @Override
                    public void timeSuccess(String text) {
                        timeEt.setText(""+text);
                    }
                });

            }
        });


        backBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



    }

    /**
     * Uploads every body image path, meaning all of mList except the last entry. For example, with
     * three images plus the placeholder, the size is 4 and indices 0 to 2 are sent.
     */
    private void updateDuoTu() {

        // every entry except the trailing "add" placeholder
        List<String> strings = new ArrayList<>();
        for (int i = 0; i <mList.size() ; i++) {
            if (i<mList.size()-1){
                strings.add(""+mList.get(i).getPath());
            }
        }

        HttpClient.UpLoad(strings, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("上传" + e.getMessage());
                mLqProgressLoading.dismiss();
                tijiaoBt.setClickable(true);
                NToast.shortToast(mActivity, "上传图片失败");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("上传" + response);
                UpLoadBean uploadPicBean = JSON.parseObject(response, UpLoadBean.class);
                if (uploadPicBean.getCode() == 1) {
                    // Joins the returned URLs with a comma after each one, so a, b and c become
                    // "a,b,c,". The string is passed on as it stands.
                    StringBuffer stringBuffer = new StringBuffer();
                    for (String s : uploadPicBean.getUrl()) {
                        stringBuffer.append(s);
                        stringBuffer.append(",");
                    }
                    String url = stringBuffer.toString();

                    postRelease(url);

                } else {
                    mLqProgressLoading.dismiss();
                    tijiaoBt.setClickable(true);
                    NToast.shortToast(mActivity, "上传图片失败");
                }
            }
        });

    }

    @Override
    protected void moretextListener() {
        super.moretextListener();
    }

    private void postRelease(String urls) {

        // Posts the form. The uid comes from preferences, sid comes from the chosen school, and
        // the text fields are trimmed again here. Cover and image URLs come from the two upload
        // steps.
        OkHttpUtils.post().url("https://app.example/v2/perform/publish")
                .addParams("perform_name",""+biaotiEt.getText().toString().trim())
                .addParams("uid",PreferencesUtil.getString("uid"))
                .addParams("sid",""+yuannxiaoBean.getSchool_id())
                .addParams("playtime",""+timeEt.getText().toString().trim())
                .addParams("place",""+didianEt.getText().toString().trim())
                .addParams("introduction_content",""+xiangqingEt.getText().toString().trim())
                .addParams("cover",""+fengmianUrl)
                .addParams("introduction_imgs",""+urls)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("发布"+e.getMessage());
                        // The null check guards the dismiss; the dialog is created in the submit
                        // handler.
                        if (mLqProgressLoading!=null){
                            mLqProgressLoading.dismiss();
                        }
                        tijiaoBt.setClickable(true);
                        NToast.shortToast(mActivity, "发布失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        if (mLqProgressLoading!=null){
                            mLqProgressLoading.dismiss();
                        }

                        LogUtil.e("发布"+response);
                        CodeBean codeBean = JSON.parseObject(response, CodeBean.class);
                        // On success the activity opens the success screen and finishes itself, so
                        // back does not return to the filled form. On failure it shows the
                        // server's message and allows a retry.
                        if (codeBean.getCode()==1){

                            Intent intent = new Intent(GXFaBuActivity.this, GXFaBuSuccessActivity.class);
                            startActivity(intent);
                            finish();

                        }else {
                            tijiaoBt.setClickable(true);
                            NToast.shortToast(mActivity, "发布失败："+codeBean.getMsg());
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

                // Tapping the placeholder with 10 entries, which is nine images plus the
                // placeholder, only shows the limit toast.
                if (mList.size() >= 10 && mList.get(position).getPath().equals(String.valueOf(R.mipmap.icon_jiahao2))) {
                    NToast.shortToast(mActivity, "您最多选择9张图片");
                } else {
                    // The placeholder opens the picker with the remaining slots. For example, 4
                    // entries means three images, so 10 - 4 = 6 more can be picked.
                    if (mList.get(position).getPath().equals(String.valueOf(R.mipmap.icon_jiahao2))) {
                        selectType=2;
                        UpLoadPic(10 - mList.size());
                    } else {
                        // Any other tile opens the viewer with every real image path, size - 1 of
                        // them, starting at the tapped position.
                        String[] imgs = new String[mList.size() - 1];
                        for (int i = 0; i < mList.size() - 1; i++) {
                            String imgUrlBeen = mList.get(i).getPath();
                            imgs[i] = imgUrlBeen;
                        }
                        ViewPageImageActivity.launch(mActivity, imgs, position, "");
                    }
                }
            }
        });

    }

    /**
     * Choice 1 in the dialog takes a photo through CameraUtils, and that result returns in
     * onActivityResult. Any other choice multi-picks through TakePhoto, and that result returns in
     * takeSuccess. maxSize caps only the gallery pick.
     */
    private void UpLoadPic(int maxSize){
        RYHDialogUtils.showPhoto(GXFaBuActivity.this, new RYHDialogUtils.PhotoCall() {
            @Override
            public void callSuccess(int position) {
                if (position==1){
                    CameraUtils.takePhone(GXFaBuActivity.this);
                }else {
                    TakePhotoUtil.getInstance(getTakePhoto())
                            .setOnPickMultiple(maxSize, false, false);
                }
            }
        });
    }


    @Override
    protected void setOnCreate(Bundle savedInstanceState) {
        // Lets TakePhoto restore its own state when the activity is recreated.
        getTakePhoto().onCreate(savedInstanceState);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves TakePhoto's state alongside the activity's own state.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }


    /**
     * 1 sends the next photo to the cover and 2 sends it to the body image list; it defaults to
     * the cover.
     */
    private int selectType = 1;
    /**
     * Local path of the chosen cover; the submit handler requires it to be set before uploading.
     */
    private String fengmianPath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding to TakePhoto first lets gallery results reach takeSuccess. Camera results are
        // then handled below by request code.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RequestCodes.TAKE_PHOTO && resultCode == RESULT_OK) {
            // The camera result carries no data to read here; the photo's Uri is taken from the
            // CameraImageBean singleton.
            Uri uri = CameraImageBean.getInstance().getPath();

            if (selectType == 2) {
                // Swaps the placeholder for the new photo and re-appends it, so for example [a, +]
                // becomes [a, b, +].
                mList.remove(mList.size() - 1);
                mList.add(new UImageBean(uri.getPath(),2));
                LogUtil.e("图片选择是"+uri.getPath());
                mList.add(new UImageBean(String.valueOf(R.mipmap.icon_jiahao2),1));
                mAdpter.notifyDataSetChanged();
            } else {
                fengmianPath = uri.getPath();

                // Shows the cover with corner radius 5 from the local path.
                GlideUtil.ShowRoundCornerImg(GXFaBuActivity.this, fengmianPath, fengmianImg, 5);

            }

        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Converts the system result into TakePhoto's permission type and resumes the invokeParam
        // stored by invoke.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }


    private TakePhoto takePhoto;
    private InvokeParam invokeParam;

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // When the check answers WAIT, a permission request is pending, so the call is stored for
        // onRequestPermissionsResult to resume.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Created lazily and wrapped by TakePhotoInvocationHandler bound to this activity, so
            // TakePhoto's calls pass through invoke.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {


        if (selectType == 2) {

            mList.remove(mList.size() - 1);
            for (TImage image : result.getImages()) {
                // Compressed paths are stored, and these are the files uploaded later.
                mList.add(new UImageBean(image.getCompressPath(),2));
                LogUtil.e("图片选择是"+image.getCompressPath());
            }
            mList.add(new UImageBean(String.valueOf(R.mipmap.icon_jiahao2),1));
            mAdpter.notifyDataSetChanged();
        } else {

            // Only the first image is used as the cover, because a cover pick is limited to one.
            fengmianPath = ""+result.getImages().get(0).getCompressPath();

            GlideUtil.ShowRoundCornerImg(this, fengmianPath, fengmianImg, 5);

        }

    }

    /**
     * Failures and cancels leave the list and the cover unchanged.
     */
    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }

    @Override
    protected int setLayoutId() {
        // Layout inflated by the base activity.
        return R.layout.activity_gaoxiaofabu;
    }

    @Override
    public String setTitleText() {
        // Title text supplied to the base activity; the show flags below decide which title bar
        // parts appear.
        return "高等院校音乐会演出信息发布平台";
    }

    @Override
    public boolean showBack() {
        return false;
    }

    @Override
    public boolean showMore() {
        return false;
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
        return false;
    }



    /**
     * Fetches the agreement of type 3 and passes its "data" field to showData. A network error
     * shows a toast, while malformed JSON is only printed.
     */
    private void getFuWeb() {
        OkHttpUtils.get().url("https://app.example/v2/get_agreement")
                .addParams("type", "3")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort("查询失败");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject("" + response);

                    showData(jsonObject.getString("data"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    @SuppressLint("JavascriptInterface")
    private void initWeb() {

        // Turns on JavaScript and DOM storage, and uses a wide viewport with overview mode so the
        // page fits the screen width. It also enables zoom gestures without on-screen buttons,
        // turns off caching and disables file access.
        WebSettings webSettings = mWebView.getSettings();
        //支持js
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);    //webview内置缩放按钮不显示
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDatabaseEnabled(true);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content mode exists only from API 21, hence the version check.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Exposes this activity to page scripts under the name "androidJs".
        mWebView.addJavascriptInterface(this, "androidJs");
    }

    private void showData(String HTMLcontent) {
        // The server text is HTML-escaped, so it is unescaped first: "&lt;p&gt;" becomes "<p>". It
        // is then wrapped in a full page.
        String HTMLContent = getHtmlData(StringEscapeUtils.unescapeHtml4(HTMLcontent));
        // With a null base URL, the page has no origin for resolving relative links.
        mWebView.loadDataWithBaseURL(null, HTMLContent, "text/html", "utf-8", null);
        //设置重写WebViewClient处理网页导航的帮助对象
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("ddddddddddddddddddd", "22222222222222222");
                try {
                    // Links open in an external app through ACTION_VIEW, and returning true keeps
                    // the WebView itself from navigating. A link no app can handle is only logged.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    Log.i("ddddddddddddddddddd", "" + e.getMessage());
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.i("ddddddddddddddddddd", "00000000000000000");
                // On a main-frame load error the same content is rendered again through showData.
                if (request.isForMainFrame()) {
                    showData(HTMLcontent);
                }
            }

            @SuppressLint("NewApi")
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                Log.i("ddddddddddddddddddd", "1111111111111111111111");
                // Requests are logged and then passed to the default handling unchanged.
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                //清除历史结果
                view.clearHistory();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.i("ddddddddddddddddddd", "ddddddddddddddddddddd");
            }
        });

    }


    private String getHtmlData(String bodyHTML) {
        // Wraps the body in a page with a device-width viewport and an image rule capping width at
        // 100%, so wide images scale down to the screen.
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>";
        String end = "</body></html>";
        String html = head + bodyHTML + end;
        return html;
    }

}

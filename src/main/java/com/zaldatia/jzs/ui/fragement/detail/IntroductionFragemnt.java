/*
 * Fetches the knowledge text and the application text for one video and shows them, the first
 * through WidgetLimitUtils in a WebView and the second in a TextView. onCreate reads the video id
 * from the arguments, and onCreateView binds both views and starts the first request. refresh
 * repeats the request for another id. A response that parses to null shows empty strings, and a
 * failed request is only logged.
 */
package com.zaldatia.jzs.ui.fragement.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.BenKeZhiShiBean;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.WidgetLimitUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 本课知识界面
 */
public class IntroductionFragemnt extends Fragment {
    private WebView mBenkezhishiIntroduction;
    private TextView mBenkezhishiApply;
    private String  video_id;
    public static IntroductionFragemnt newInstance(String videoId) {
        Bundle bundle = new Bundle();
        bundle.putString("video_id", videoId);
        IntroductionFragemnt fragment = new IntroductionFragemnt();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {
        // Views are bound before the request starts, so the response callback has its targets.
        View view = inflater.inflate(R.layout.fragment_introduction, null);
        LogUtil.e("IntroductionFragemnt   onCreateView");
        initFindView(view);
        initDate(video_id);
        return view;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so video_id is set when the first request is built.
        video_id = getArguments().getString("video_id");
        LogUtil.e("IntroductionFragemnt  onCreate     " + video_id);
    }
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e("IntroductionFragemnt  onResume");
    }
    /**
     * The new id is used for this one request only; video_id keeps its old value.
     */
    public void refresh(String videoId) {
        initDate(videoId);
    }
    /**
     * GET with the id as query parameter; on error the views keep whatever they showed before.
     */
    private void initDate(String videoId ) {
        OkHttpUtils
                .get()
                .url("https://music-app.example/video/videoDetailsKnow")
                .addParams("id", videoId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("本课知识" + e.getMessage());
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("本课知识" + response);
                        BenKeZhiShiBean benKeZhiShiBean = JSON.parseObject(response, BenKeZhiShiBean.class);
                        // Empty defaults mean a null parse result clears both views instead of
                        // leaving earlier text.
                        String introduction="";
                        String apply="";
                        if (benKeZhiShiBean!=null) {
                            introduction = benKeZhiShiBean.getIntroduction();
                            apply = benKeZhiShiBean.getApply();
                        }
                            WidgetLimitUtils.showInfo(getContext(),mBenkezhishiIntroduction,introduction);
                            mBenkezhishiApply.setText(apply);
                    }
                });
    }
    private void initFindView(View v) {
        mBenkezhishiIntroduction = v.findViewById(R.id.benkezhishi_introduction);
        mBenkezhishiApply = v.findViewById(R.id.benkezhishi_apply);
    }
}

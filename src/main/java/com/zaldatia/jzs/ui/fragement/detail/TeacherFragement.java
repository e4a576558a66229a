/*
 * Shows a teacher's round photo and an HTML introduction, either straight from the fragment
 * arguments or fetched by id from the lecturer-details endpoint. The two newInstance factories
 * store either "tid" or "face" and "html" in the arguments. onCreate copies all three into fields,
 * and onCreateView picks a path: a non-empty face renders the supplied values directly, otherwise
 * the id goes to initDate. The refresh overloads reuse those two rendering paths later, so they
 * rely on onCreateView having already bound the views.
 */
package com.zaldatia.jzs.ui.fragement.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.KaoShiJieShaoBean;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.WidgetLimitUtils;
import com.zaldatia.jzs.utils.glide.GlideUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class TeacherFragement extends Fragment {

    private ImageView mLaoshijieshaoTeacherFace;
    private WebView mLaoshijieshaoTeacherIntroduction;
    private String tid;
    private String face;
    private String html;

    /**
     * Only "tid" is set here, so face is null in onCreate and onCreateView takes the network path.
     */
    public static TeacherFragement newInstance(String tid) {
        Bundle bundle = new Bundle();
        bundle.putString("tid", tid);
        TeacherFragement fragement = new TeacherFragement();
        fragement.setArguments(bundle);
        return fragement;
    }

    /**
     * With a non-empty face, onCreateView renders these two values directly and sends no request.
     */
    public static TeacherFragement newInstance(String face, String html) {
        TeacherFragement fragement = new TeacherFragement();
        Bundle bundle = new Bundle();
        bundle.putString("face", face);
        bundle.putString("html", html);
        fragement.setArguments(bundle);
        return fragement;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_teacher, null);
        LogUtil.e("TeacherFragement   onCreateView");
        initFindView(view);
        // The choice depends on face alone, so a non-empty face with a null html still takes this
        // branch and skips the request.
        if (!TextUtils.isEmpty(face)) {
            GlideUtil.ShowCircleImg(getActivity(), face, mLaoshijieshaoTeacherFace);
            WidgetLimitUtils.showInfo(getActivity(), mLaoshijieshaoTeacherIntroduction, html);
        } else initDate(tid);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three keys are read whichever factory was used, and a key the factory did not set
        // comes back null from the Bundle.
        tid = getArguments().getString("tid");
        face = getArguments().getString("face");
        html = getArguments().getString("html");
        LogUtil.e("TeacherFragement   onCreate    " + tid);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e("TeacherFragement   onResume");
    }

    /**
     * Starts a new request for another id; the response writes straight into the views, so they
     * must already be bound.
     */
    public void refresh(String id) {
        initDate(id);
    }

    /**
     * Renders supplied values without a request, the same way the non-empty face branch of
     * onCreateView does.
     */
    public void refresh(String face, String html) {
        GlideUtil.ShowCircleImg(getActivity(), face, mLaoshijieshaoTeacherFace);
        WidgetLimitUtils.showInfo(getActivity(), mLaoshijieshaoTeacherIntroduction, html);
    }

    /**
     * The parameter shadows the tid field, so the request and the error log both use the id passed
     * in; a failed request is only logged and leaves the views as they were.
     */
    private void initDate(String tid) {
        OkHttpUtils.get().url("https://videoapp.example/video/videoDetailsLecturer")
                .addParams("id", tid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("TeacherFragement   onError    " + tid + "    " + e);
            }

            @Override
            public void onResponse(String response, int id) {
                // Parses the body with fastjson; a null result skips the update, so the views keep
                // their previous content.
                KaoShiJieShaoBean mKaoShiJieShaoBean = JSON.parseObject(response, KaoShiJieShaoBean.class);
                if (mKaoShiJieShaoBean != null) {
                    //讲师头像
                    GlideUtil.ShowCircleImg(getActivity(),
                            mKaoShiJieShaoBean.getTeacher_face(), mLaoshijieshaoTeacherFace);
                    WidgetLimitUtils.showInfo(getActivity(),
                            mLaoshijieshaoTeacherIntroduction,mKaoShiJieShaoBean.getTeacher_introduction());
                }
            }
        });
    }


    private void initFindView(View view) {
        mLaoshijieshaoTeacherFace = view.findViewById(R.id.laoshijieshao_teacher_face);
        mLaoshijieshaoTeacherIntroduction = view.findViewById(R.id.laoshijieshao_teacher_introduction);
    }


}

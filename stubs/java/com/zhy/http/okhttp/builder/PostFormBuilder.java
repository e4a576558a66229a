// Stand-in for okhttputils (com.zhy:okhttputils): replaces PostFormBuilder, a POST of form
// parameters, sent as multipart/form-data when files are added.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    private final List<Object[]> files = new ArrayList<>();

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new Object[]{name, filename, file});
        return this;
    }

    @Override
    public RequestCall build() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (String key : params.keySet()) {
                    form.add(key, params.get(key));
                }
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null) {
                for (String key : params.keySet()) {
                    multipart.addFormDataPart(key, params.get(key));
                }
            }
            for (Object[] f : files) {
                String type = URLConnection.guessContentTypeFromName((String) f[1]);
                MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                // In this stub each file part goes out as is. okhttputils wraps a POST body so
                // that Callback.inProgress reports upload progress; here inProgress is never
                // called for an upload.
                multipart.addFormDataPart((String) f[0], (String) f[1], RequestBody.create((File) f[2], mediaType));
            }
            body = multipart.build();
        }
        return new RequestCall(new Request.Builder().url(url).tag(tag).post(body).build());
    }
}

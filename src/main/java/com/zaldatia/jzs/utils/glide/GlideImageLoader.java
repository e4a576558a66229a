package com.zaldatia.jzs.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;
import com.zaldatia.jzs.bean.BannerBean;

/**
 * Banner pages: a BannerBean shows its banner_img, anything else is loaded as given (url, file...).
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Object model = path instanceof BannerBean ? ((BannerBean) path).getBanner_img() : path;
        Glide.with(context).load(model).into(imageView);
    }
}

/*
 * This is the detail counterpart of a ChuBanListBean entry. It repeats title, source and price but
 * has no id field, and it reuses BannerBean for its pictures.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A publication's details (/v2/newest_publish/details): pictures, title, source, price and an
 * HTML introduction.
 */
public class ChuBanInfoBean implements Serializable {

    private List<BannerBean> banner;
    private String title;
    private String source;
    /**
     * A double, like ChuBanListBean's price, so the same value moves between list and detail
     * without conversion. Format it for display, because 12.0 prints as "12.0".
     */
    private double price;
    /**
     * This is markup, so shown as plain text its tags would appear literally.
     */
    private String introduction;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}

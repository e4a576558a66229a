/*
 * Wraps a single list of BannerBean entries, the same type ChuBanInfoBean uses.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;
import java.util.List;

public class ChuBanBannerBean implements Serializable {

    private List<BannerBean> list;

    public List<BannerBean> getList() {
        return list;
    }

    public void setList(List<BannerBean> list) {
        this.list = list;
    }
}

/*
 * Holds banners and a list of notice entries side by side; the two lists are independent, and
 * either one is null if never set.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;
import java.util.List;

public class ReadMusicBean implements Serializable {

    private List<BannerBean> banner;
    private List<NoticeBean> notice;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public List<NoticeBean> getNotice() {
        return notice;
    }

    public void setNotice(List<NoticeBean> notice) {
        this.notice = notice;
    }

    /**
     * Each notice carries only its content text; a notice with no content yields null from
     * getContent.
     */
    public static class NoticeBean implements Serializable {

        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}

/*
 * Describes one entry of the list held by JournalismListBean, keyed by news_id, with news_name,
 * cover, regtime and a reading count.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;

public class JournalismBean implements Serializable {

    /**
     * news_id and reading are int, so an unset value reads as 0 rather than null, while the three
     * String fields default to null.
     */
    private int news_id;
    private int reading;
    private String news_name;
    private String cover;
    private String regtime;

    public String getNews_name() {
        return news_name;
    }

    public void setNews_name(String news_name) {
        this.news_name = news_name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getRegtime() {
        return regtime;
    }

    public void setRegtime(String regtime) {
        this.regtime = regtime;
    }

    public int getNews_id() {
        return news_id;
    }

    public void setNews_id(int news_id) {
        this.news_id = news_id;
    }

    public int getReading() {
        return reading;
    }

    public void setReading(int reading) {
        this.reading = reading;
    }
}

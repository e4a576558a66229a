package com.zaldatia.jzs.bean;

import java.io.Serializable;

public class JournalismBean implements Serializable {

    private int news_id;
    private int reading;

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

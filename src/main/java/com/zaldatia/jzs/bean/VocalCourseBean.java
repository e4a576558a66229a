/*
 * Flat Serializable record of one course entry: a boolean column flag, String fields such as id,
 * name, pic and price, and int counters video_id, learning and nums. Each accessor only reads or
 * writes its own field, with no checks or conversion.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;

public class VocalCourseBean implements Serializable {

    /**
     * A boolean defaults to false, so an entry whose flag was never set reads as false.
     */
    private boolean column;
    private String id;
    private String name;
    private String pic;
    /**
     * price is held as a String here, unlike the double price in the other beans, so arithmetic on
     * it needs parsing first.
     */
    private String price;
    private String cover;
    private String video_name;
    private String label;
    private String regtime;
    /**
     * video_id is an int here, while VocalMusicDetailBean.ListBean stores video_id as a String, so
     * matching the two needs a conversion.
     */
    private int video_id;
    /**
     * The int counters default to 0 when never set, so a zero cannot be told apart from a missing
     * value.
     */
    private int learning;
    private int nums;

    public boolean isColumn() {
        return column;
    }

    public void setColumn(boolean column) {
        this.column = column;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getVideo_name() {
        return video_name;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getRegtime() {
        return regtime;
    }

    public void setRegtime(String regtime) {
        this.regtime = regtime;
    }

    public int getVideo_id() {
        return video_id;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }

    public int getLearning() {
        return learning;
    }

    public void setLearning(int learning) {
        this.learning = learning;
    }

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }
}

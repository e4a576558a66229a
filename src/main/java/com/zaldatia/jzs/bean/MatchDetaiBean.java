/*
 * Holds one detail record as twelve String fields, among them code, status, look and share, the
 * start, end and stop times, and a link. Because every field is a String, even status and the time
 * values arrive as text, and any parsing or comparison falls to the caller.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;

public class MatchDetaiBean implements Serializable {

    /**
     * code is a String here, the same type as code in MatchListBean.ListBean.
     */
    private String code;
    private String cover;
    /**
     * The three time fields are separate Strings with no order enforced here, so a stop_time after
     * end_time is not rejected.
     */
    private String strat_time;
    private String end_time;
    private String place;
    private String stop_time;
    private String introduction;
    /**
     * status is a String here, while MatchListBean.ListBean stores status as an int, so code
     * comparing the two must convert one side.
     */
    private String status;
    private String look;
    private String share;
    private String match_name;
    private String link;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getStrat_time() {
        return strat_time;
    }

    public void setStrat_time(String strat_time) {
        this.strat_time = strat_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getStop_time() {
        return stop_time;
    }

    public void setStop_time(String stop_time) {
        this.stop_time = stop_time;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLook() {
        return look;
    }

    public void setLook(String look) {
        this.look = look;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getMatch_name() {
        return match_name;
    }

    public void setMatch_name(String match_name) {
        this.match_name = match_name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}

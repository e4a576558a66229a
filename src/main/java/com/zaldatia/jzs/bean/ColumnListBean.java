/*
 * Pairs one order record with a list of videos. order_info holds regtime, order_number, paymode,
 * money and type_name, all as Strings. Each video_info entry has an int video_id, a cover and a
 * video_name. Every nested type is Serializable, so the object can be serialized as a whole.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;
import java.util.List;

public class ColumnListBean implements Serializable {

    private OrderInfoBean order_info;
    private List<VideoInfoBean> video_info;

    public OrderInfoBean getOrder_info() {
        return order_info;
    }

    public void setOrder_info(OrderInfoBean order_info) {
        this.order_info = order_info;
    }

    public List<VideoInfoBean> getVideo_info() {
        return video_info;
    }

    public void setVideo_info(List<VideoInfoBean> video_info) {
        this.video_info = video_info;
    }

    public static class OrderInfoBean implements Serializable {

        private String regtime;
        private String order_number;
        private String paymode;
        /**
         * money is text, so parse it before comparing or adding. As strings, "10.00" sorts before
         * "9.90".
         */
        private String money;
        private String type_name;

        public String getRegtime() {
            return regtime;
        }

        public void setRegtime(String regtime) {
            this.regtime = regtime;
        }

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public String getPaymode() {
            return paymode;
        }

        public void setPaymode(String paymode) {
            this.paymode = paymode;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }
    }

    public static class VideoInfoBean implements Serializable {

        /**
         * The only int in this bean.
         */
        private int video_id;
        private String cover;
        private String video_name;

        public int getVideo_id() {
            return video_id;
        }

        public void setVideo_id(int video_id) {
            this.video_id = video_id;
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
    }
}

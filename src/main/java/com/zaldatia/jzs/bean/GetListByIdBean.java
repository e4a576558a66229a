/*
 * Models videos nested as data.list, each with video_id, is_buy, price, video_name, cover and
 * checked. checked is the only boolean. It starts false unless the reply sets it, and setChecked
 * lets a screen mark entries so that the selection travels with the entry. All three levels are
 * Serializable.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;
import java.util.List;

public class GetListByIdBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {

            private int video_id;
            /**
             * An int, not a boolean, so callers compare it to a number.
             */
            private int is_buy;
            /**
             * A double per entry. A total for the checked entries is their sum, for example 9.9 +
             * 19.9 ≈ 29.8 once rounded.
             */
            private double price;
            /**
             * A reply without this key leaves it false.
             */
            private boolean checked;
            private String video_name;
            private String cover;

            public String getVideo_name() {
                return video_name;
            }

            public void setVideo_name(String video_name) {
                this.video_name = video_name;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public int getVideo_id() {
                return video_id;
            }

            public void setVideo_id(int video_id) {
                this.video_id = video_id;
            }

            public int getIs_buy() {
                return is_buy;
            }

            public void setIs_buy(int is_buy) {
                this.is_buy = is_buy;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}

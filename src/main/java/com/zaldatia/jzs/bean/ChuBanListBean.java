/*
 * Models a page of entries, each with an int id, cover, title, source and a double price. Only the
 * id identifies an entry, since the other fields can repeat. The nested type is Serializable too,
 * so the whole page serializes together.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;
import java.util.List;

public class ChuBanListBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        /**
         * It is declared first although its accessors come last. A by-field mapper goes by the
         * field name, not by this order.
         */
        private int id;
        private String cover;
        private String title;
        private String source;
        /**
         * The same type as ChuBanInfoBean.price.
         */
        private double price;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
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

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}

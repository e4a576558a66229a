/*
 * Holds the details of one order: a Serializable wrapper whose single field, data, carries a
 * nested DataBean of plain string values, so the whole object can travel as one Intent or Bundle
 * extra.
 */
package com.zaldatia.jzs.bean.my;

import java.io.Serializable;

public class OrderDetailsBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Has to be Serializable too: the outer bean serializes its non-transient data field, and a
     * non-serializable DataBean would make that throw NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String face;
        private String name;
        private String regtime;
        private String order_number;
        private String paymode;
        /**
         * A string like every other field here, so this class does no number parsing or rounding;
         * a caller that computes with the amount has to parse it.
         */
        private String money;
        private String type_name;

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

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
}

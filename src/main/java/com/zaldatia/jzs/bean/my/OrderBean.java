/*
 * Holds a list named list1 of order entries. Each entry is a flat record with String type, int
 * types, String gid and name, int order_id, String order_number, String end_time and regtime, and
 * a double money. The accessors read or write single fields with no checks.
 */
package com.zaldatia.jzs.bean.my;

import java.io.Serializable;
import java.util.List;

public class OrderBean implements Serializable {

    private List<ListBean> list1;

    public List<ListBean> getList1() {
        return list1;
    }

    public void setList1(List<ListBean> list1) {
        this.list1 = list1;
    }

    public static class ListBean implements Serializable {

        /**
         * type is a String and types an int; they are separate fields that nothing here keeps in
         * step.
         */
        private String type;
        private int types;
        private String gid;
        private String name;
        /**
         * order_id is an int and order_number a String, so the two identify an order in different
         * forms, and nothing here converts between them.
         */
        private int order_id;
        private String order_number;
        private String end_time;
        /**
         * money is a double, so an amount like 0.1 is stored as the nearest binary value, and
         * summing several orders can drift in the last places.
         */
        private double money;
        private String regtime;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getTypes() {
            return types;
        }

        public void setTypes(int types) {
            this.types = types;
        }

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getRegtime() {
            return regtime;
        }

        public void setRegtime(String regtime) {
            this.regtime = regtime;
        }
    }
}

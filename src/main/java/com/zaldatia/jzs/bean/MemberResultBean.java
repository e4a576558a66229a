/*
 * Wraps a single DataBean in data; that DataBean holds order_number, member_time, member_out_time
 * and types strings and a double money amount.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;

public class MemberResultBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String order_number;
        /**
         * member_time and member_out_time are plain Strings, so checking that one comes before the
         * other needs parsing by the caller.
         */
        private String member_time;
        private String member_out_time;
        private String types;
        /**
         * money is a double and defaults to 0.0, so an unset amount looks the same as a real zero;
         * round before display, since a value like 0.1 is not exact in binary.
         */
        private double money;

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public String getMember_time() {
            return member_time;
        }

        public void setMember_time(String member_time) {
            this.member_time = member_time;
        }

        public String getMember_out_time() {
            return member_out_time;
        }

        public void setMember_out_time(String member_out_time) {
            this.member_out_time = member_out_time;
        }

        public String getTypes() {
            return types;
        }

        public void setTypes(String types) {
            this.types = types;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }
    }
}

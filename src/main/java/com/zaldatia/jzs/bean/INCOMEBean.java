/*
 * Wraps one income summary: the outer holder keeps a single DataBeanX, which carries two totals
 * and a list of per-order DataBean rows. Every level implements Serializable, so the whole tree
 * can be serialized only while each non-null nested object, and the list implementation behind
 * data, is serializable too.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;
import java.util.List;

public class INCOMEBean implements Serializable {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX implements Serializable {

        /**
         * Both totals are kept as String, so any sum or comparison needs parsing by the caller,
         * and an unset total reads as null, not zero.
         */
        private String total_income;
        private String total_pay_money;
        /**
         * getData hands back this same list reference and setData stores the caller's list as is,
         * so an edit made through either side shows up in the other.
         */
        private List<DataBean> data;

        public String getTotal_income() {
            return total_income;
        }

        public void setTotal_income(String total_income) {
            this.total_income = total_income;
        }

        public String getTotal_pay_money() {
            return total_pay_money;
        }

        public void setTotal_pay_money(String total_pay_money) {
            this.total_pay_money = total_pay_money;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean implements Serializable {

            private String order_no;
            private String create_time;
            private String pay_money;
            private String income;

            public String getOrder_no() {
                return order_no;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getPay_money() {
                return pay_money;
            }

            public void setPay_money(String pay_money) {
                this.pay_money = pay_money;
            }

            public String getIncome() {
                return income;
            }

            public void setIncome(String income) {
                this.income = income;
            }
        }
    }
}

/*
 * Lists options as pairs of an int nums and a double price, wrapped under data.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;
import java.util.List;

public class GetColumnMealBean implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private int nums;
        /**
         * A double, so sums of prices can pick up binary rounding error. Round before showing a
         * total.
         */
        private double price;

        public int getNums() {
            return nums;
        }

        public void setNums(int nums) {
            this.nums = nums;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }
}

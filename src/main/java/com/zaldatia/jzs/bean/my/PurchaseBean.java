/*
 * Holds a nested data payload as plain fields, each with one getter and setter: four strings, a
 * BannerBean list, one ListBean, one List2Bean and a list of List1Bean. Setters store exactly what
 * they receive and getters return it, with no checks or copies, so nulls and empty lists pass
 * straight through. All four classes implement Serializable, so writing a PurchaseBean also writes
 * every nested holder and list element it references.
 */
package com.zaldatia.jzs.bean.my;

import com.zaldatia.jzs.bean.BannerBean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure. Adding,
 * removing or renaming a field or a non-private method changes that value, and streams written
 * before the change then fail to load with InvalidClassException.
 */
public class PurchaseBean implements Serializable {

    private String member_desc;
    /**
     * Holds one ListBean object, not a collection; the collection of List1Bean items is list1
     * below.
     */
    private ListBean list;
    private List2Bean list2;
    private String member_desc2;
    private String member_desc3;
    private String member_desc4;
    /**
     * Serializing the bean writes this list and each BannerBean in it, so both must be
     * serializable at runtime or writeObject throws NotSerializableException.
     */
    private List<BannerBean> banner;
    /**
     * Stays null until setList1 is called, and a null list is kept distinct from an empty one, so
     * readers must check for null before iterating.
     */
    private List<List1Bean> list1;

    /**
     * Returns the stored reference itself, as every getter here does, so a caller that changes the
     * returned list changes this bean too.
     */
    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public String getMember_desc() {
        return member_desc;
    }

    public void setMember_desc(String member_desc) {
        this.member_desc = member_desc;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public List2Bean getList2() {
        return list2;
    }

    public void setList2(List2Bean list2) {
        this.list2 = list2;
    }

    public List<List1Bean> getList1() {
        return list1;
    }

    public void setList1(List<List1Bean> list1) {
        this.list1 = list1;
    }

    public String getMember_desc2() {
        return member_desc2;
    }

    public void setMember_desc2(String member_desc2) {
        this.member_desc2 = member_desc2;
    }

    public String getMember_desc3() {
        return member_desc3;
    }

    public void setMember_desc3(String member_desc3) {
        this.member_desc3 = member_desc3;
    }

    public String getMember_desc4() {
        return member_desc4;
    }

    public void setMember_desc4(String member_desc4) {
        this.member_desc4 = member_desc4;
    }


    /**
     * Static, so it can be built and deserialized without an enclosing PurchaseBean; it must stay
     * Serializable because PurchaseBean keeps one in a field.
     */
    public static class ListBean implements Serializable {

        private String nickname;
        private String face;
        /**
         * These three counts default to 0 when never set, so a 0 read back can't be told apart
         * from a real zero count.
         */
        private int nums;
        private int nums2;
        private int nums3;


        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public int getNums() {
            return nums;
        }

        public void setNums(int nums) {
            this.nums = nums;
        }

        public int getNums2() {
            return nums2;
        }

        public void setNums2(int nums2) {
            this.nums2 = nums2;
        }

        public int getNums3() {
            return nums3;
        }

        public void setNums3(int nums3) {
            this.nums3 = nums3;
        }
    }

    /**
     * Nine int fields, all 0 until set; PurchaseBean holds one instance in a field, so this class
     * must also stay Serializable.
     */
    public static class List2Bean implements Serializable {

        private int accompany_nums1;
        private int accompany_nums2;
        private int sing_nums1;
        private int sing_nums2;

        /**
         * These accessors come before the fields they use, which Java allows because member order
         * inside a class does not affect access.
         */
        public int getSing_price1() {
            return sing_price1;
        }

        public void setSing_price1(int sing_price1) {
            this.sing_price1 = sing_price1;
        }

        public int getSing_price2() {
            return sing_price2;
        }

        public void setSing_price2(int sing_price2) {
            this.sing_price2 = sing_price2;
        }

        private int accompany_price1;
        private int accompany_price2;
        private int sing_price1;
        private int sing_price2;
        private int read_price;

        public int getRead_price() {
            return read_price;
        }

        public void setRead_price(int read_price) {
            this.read_price = read_price;
        }

        public int getAccompany_price1() {
            return accompany_price1;
        }

        public void setAccompany_price1(int accompany_price1) {
            this.accompany_price1 = accompany_price1;
        }

        public int getAccompany_price2() {
            return accompany_price2;
        }

        public void setAccompany_price2(int accompany_price2) {
            this.accompany_price2 = accompany_price2;
        }

        public int getSing_nums1() {
            return sing_nums1;
        }

        public void setSing_nums1(int sing_nums1) {
            this.sing_nums1 = sing_nums1;
        }

        public int getSing_nums2() {
            return sing_nums2;
        }

        public void setSing_nums2(int sing_nums2) {
            this.sing_nums2 = sing_nums2;
        }

        public int getAccompany_nums1() {
            return accompany_nums1;
        }

        public void setAccompany_nums1(int accompany_nums1) {
            this.accompany_nums1 = accompany_nums1;
        }

        public int getAccompany_nums2() {
            return accompany_nums2;
        }

        public void setAccompany_nums2(int accompany_nums2) {
            this.accompany_nums2 = accompany_nums2;
        }


    }

    /**
     * Keeps the two time values as raw strings and the two type codes as ints; nothing here
     * parses, compares or range-checks them.
     */
    public static class List1Bean implements Serializable {

        private String member_time;
        private String member_out_time;
        private int type;
        private int member_type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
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

        public int getMember_type() {
            return member_type;
        }

        public void setMember_type(int member_type) {
            this.member_type = member_type;
        }
    }
}

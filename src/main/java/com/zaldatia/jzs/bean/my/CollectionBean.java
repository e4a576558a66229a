/*
 * Holds a list of entries with an int id, an int type, a String name and a String cid. cid is a
 * String while id is an int, so the two cannot be compared without parsing, and a type that was
 * never set reads 0.
 */
package com.zaldatia.jzs.bean.my;

import java.io.Serializable;
import java.util.List;

public class CollectionBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private int id;
        private int type;
        private String name;
        private String cid;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }
    }
}

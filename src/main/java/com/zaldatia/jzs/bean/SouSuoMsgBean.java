/*
 * Holds a list of entries that each carry only a name; the outer type and the nested ListBean are
 * both Serializable, so the whole tree serializes together.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;
import java.util.List;

public class SouSuoMsgBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

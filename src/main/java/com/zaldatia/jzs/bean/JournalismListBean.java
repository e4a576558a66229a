/*
 * Pairs an int total with the JournalismBean page in list; nothing here ties total to list.size(),
 * so the two can differ.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;
import java.util.List;

public class JournalismListBean implements Serializable {

    private int total;
    private List<JournalismBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<JournalismBean> getList() {
        return list;
    }

    public void setList(List<JournalismBean> list) {
        this.list = list;
    }
}

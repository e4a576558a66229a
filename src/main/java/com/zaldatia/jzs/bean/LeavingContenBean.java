/*
 * Holds a list of entries that each carry only a content string; the outer list and each content
 * value stay null until set.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;
import java.util.List;

public class LeavingContenBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}

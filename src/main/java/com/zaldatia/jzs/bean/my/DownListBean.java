/*
 * Holds a list of entries with four String fields: name, lyricist, composer and signature. Every
 * field is a reference, so an entry that was never filled in reads back nulls, and the list itself
 * is null until setList runs, not empty.
 */
package com.zaldatia.jzs.bean.my;

import java.io.Serializable;
import java.util.List;

public class DownListBean implements Serializable {

    /**
     * setList stores the given list itself, so later changes the caller makes to that list show up
     * through getList.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private String name;
        private String lyricist;
        private String composer;
        private String signature;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLyricist() {
            return lyricist;
        }

        public void setLyricist(String lyricist) {
            this.lyricist = lyricist;
        }

        public String getComposer() {
            return composer;
        }

        public void setComposer(String composer) {
            this.composer = composer;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }
    }
}

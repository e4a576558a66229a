/*
 * Holds a list of entries that each carry only a track_name string; the outer bean returns the
 * same list reference it was given, or null if it was never set.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;
import java.util.List;

public class ReadMusicSearchPromptBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private String track_name;

        public String getTrack_name() {
            return track_name;
        }

        public void setTrack_name(String track_name) {
            this.track_name = track_name;
        }
    }
}

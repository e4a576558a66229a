/*
 * Holds two independent lists of strings, level and division; nothing ties an index in one list to
 * the same index in the other, and each list is null until set.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;
import java.util.List;

public class SignUpLevelDivision implements Serializable {

    private List<String> level;
    private List<String> division;

    public List<String> getLevel() {
        return level;
    }

    public void setLevel(List<String> level) {
        this.level = level;
    }

    public List<String> getDivision() {
        return division;
    }

    public void setDivision(List<String> division) {
        this.division = division;
    }
}

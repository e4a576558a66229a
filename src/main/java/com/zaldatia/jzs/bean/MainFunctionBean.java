package com.zaldatia.jzs.bean;

/**
 * An entry of the home function grid: icon, name and a badge flag (1 = unread news
 * in that section).
 */
public class MainFunctionBean {

    private int iconId;
    private String name;
    private int flag;

    public MainFunctionBean(int iconId, String name, int flag) {
        this.iconId = iconId;
        this.name = name;
        this.flag = flag;
    }

    public int getIconId() {
        return iconId;
    }

    public String getName() {
        return name;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}

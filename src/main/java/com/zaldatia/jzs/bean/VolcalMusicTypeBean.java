package com.zaldatia.jzs.bean;

/**
 * A vocal-class category tile: icon, the type sent to the server and its name.
 */
public class VolcalMusicTypeBean {

    private int iconId;
    private String type;
    private String name;

    public VolcalMusicTypeBean(int iconId, String type, String name) {
        this.iconId = iconId;
        this.type = type;
        this.name = name;
    }

    public int getIconId() {
        return iconId;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}

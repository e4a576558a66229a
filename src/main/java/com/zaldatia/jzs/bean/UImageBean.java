package com.zaldatia.jzs.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A picture slot of the post/publish screens: itemType 1 is the add button (path is the drawable
 * id), 2 a picked picture (path is its file path).
 */
public class UImageBean implements MultiItemEntity {

    private String path;
    private int itemType;

    public UImageBean(String path, int itemType) {
        this.path = path;
        this.itemType = itemType;
    }

    public String getPath() {
        return path;
    }

    public int getItemType() {
        return itemType;
    }
}

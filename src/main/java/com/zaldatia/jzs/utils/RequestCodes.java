/*
 * Integer request codes that tell camera-capture results apart from picked-photo results.
 */
package com.zaldatia.jzs.utils;

public class RequestCodes {
    /**拍照*/
    public static final int TAKE_PHOTO = 0x04;

    /**查找图片*/
    public static final int PICK_PHOTO = 0x05;
}

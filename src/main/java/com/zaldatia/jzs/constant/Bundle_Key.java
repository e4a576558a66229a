/*
 * Holds string constants as interface fields, which are implicitly public, static and final.
 * Because they are compile-time constants, their values are copied into each class that reads
 * them, so a changed value only takes effect once those classes are recompiled.
 */
package com.zaldatia.jzs.constant;

public interface Bundle_Key {

    /**
     * Name maps to lowercase name; every other value here is spelled exactly like its field.
     */
    String Name = "name";
    String type = "type";
    String detail_type = "detail_type";
    String fid = "fid";
    String original_id = "original_id";
    String perform_id = "perform_id";
    String match_id = "match_id";
    String RegisterTag = "RegisterTag";
    String track_id = "track_id";
    String video_id = "video_id";
    String news_id = "news_id";
    String sid = "sid";
    String platform = "platform";
    String phone = "phone";
    String video_name = "video_name";



    String LocFilePath = "LocFilePath";
    String VocalMusicClass = "VocalMusicClass";
    String musicalLife = "musicalLife";
    String ReadCount = "ReadCount";

    String column = "column";
    String is_column = "is_column";

    String column_id = "column_id";
    String column_name = "column_name";
    String column_price = "column_price";
    String column_pic = "column_pic";
    String type_title = "type_title";
    String type_position = "type_position";
    String tid = "tid";
    String feedback_id = "feedback_id";
}

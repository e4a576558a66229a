/*
 * Holds one track record as an immutable value whose fields are all non-null Int, Double or String
 * properties.
 */
package com.zaldatia.jzs.bean

import java.io.Serializable

/**
 * As a data class, equals, hashCode and copy cover every constructor field, and because each field
 * type is itself serializable, Java serialization of a Track needs no custom code.
 */
data class Track(
    val buynum: Int,
    val cover: String,
    val cover_new: String,
    val discount: Double,
    val down: Int,
    val duration: String,
    val video_name: String,
    val label: String,
    val learning: String,
    val id: Int,
    val look_num: Int,
    val praise: Int,
    val regtime: String,
    val signature: String,
    val track_composer: String,
    val track_lyricist: String,
    val track_name: String,
    val track_price: String,
    val price: String,
    val track_read: String,
    val track_sing: String,
    val track_sing_type: Int,
    val track_singer: String,
    val track_singer_Intro: String,
    val track_singer_cover: String,
    val track_singer_identity: String,
    val track_singer_tag: String,
    val track_spectrum: String,
    val track_txt: String,
    val track_type: Int,
    val track_url: String,
    val track_with: String,
    val updated_at: String,
    val urls: String,
    val yuzhong: Int
):Serializable

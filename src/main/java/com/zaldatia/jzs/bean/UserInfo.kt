/*
 * Holds one user's account record as flat properties, plus nested order counts and a package list,
 * and can be written as one object via Java serialization.
 */
package com.zaldatia.jzs.bean

import java.io.Serializable

/**
 * Only wx_openid is var, so it alone can be reassigned after construction. Serializing an instance
 * fails with NotSerializableException unless OrderCount, each PackageBean and the list holding
 * them are serializable. Backticks let the keyword package serve as a property name.
 */
data class UserInfo (
    val apple_openid: String,
    val area: String,
    val created_at: Any,
    val deleted_at: String,
    val email: String,
    val face: String,
    val id: Int,
    val is_send: Int,
    val isdel: Int,
    val ismembers: Int,
    val key: String,
    val login_last_ip: String,
    val login_last_time: String,
    val match_msg_on: Int,
    val match_msg_read: Int,
    val member_out_time: String,
    val member_time: String,
    val teacher: Int,
    val teacherincome: String,
    val members_type: Int,
    val money: String,
    val vipmoney: String,
    val newpub_msg_on: Int,
    val newpub_msg_read: Int,
    val news_msg_on: Int,
    val news_msg_read: Int,
    val nickname: String,
    val number: String,
    val nums: Int,
    val feedbackcount: Int,
    val nums2: Int,
    val nums3: Int,
    val on_line: Int,
    val opecon_msg_on: Int,
    val opecon_msg_read: Int,
    val per_school_id: Int,
    val phone: String,
    val qq: String,
    val qq_openid: String,
    val realname: String,
    val regtime: String,
    val score: Int,
    val sex: String,
    val status: Int,
    val tags: Int,
    val username: String,
    val userpasswd: String,
    val wb_openid: String,
    val wechat: String,
    val weibo: String,
    var wx_openid: String,
    val gepumember: String,
    val banzoumember: String,
    val ordercount: OrderCount,
    val `package`: List<PackageBean>
): Serializable

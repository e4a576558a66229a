/*
 * Carries a user's profile, contact, linked-account and counter fields as one mutable,
 * serializable value. Every property defaults to zero or an empty string, so an instance can be
 * built with no arguments and filled in later. Equality, hashing and text form are written out by
 * hand instead of generated. Each of the three covers all 23 properties, so a property added to
 * the constructor must be added to all three.
 */
package com.zaldatia.jzs.bean

import java.io.Serializable

/**
 * Flags such as sex, wechat, sina, login_type and real_status are plain Ints. The codes listed in
 * the trailing comments are not checked anywhere here, so any Int is accepted.
 */
data class UserBean(
    var id: Int = 0,//用户id
    var sex: Int = 0,//性别
    var create_time: Int = 0,//创建时间
    var user_nickname: String = "",//用户昵称
    var user_email: String = "",//用户邮箱
    var avatar: String = "",//头像
    var signature: String = "",//签名
    var mobile: String = "",//手机号码
    var custom_url: String = "",//自定义用户链接
    var union_id: String = "",//对应的微信unionid
    var wb_uid: String = "",//对应的微博uid
    var wechat: Int = 0,//是否绑定微信小程序
    var sina: Int = 0,//是否绑定微博
    var activity_medal: Int = 0,//是否已领取激活徽章
    var login_type: Int = 0,//登录类型 0:普通登录 1:微信登录 2，微信小程序登录 3:微博登录
    var platform: String = "",
    var follow_num: Int = 0,//关注了多少个用户
    var collection_num: Int = 0,//关注了多少个模型
    var comment_num: Int = 0,//评论=收货
    var union_name: String = "",//微信昵称
    var wb_name: String = "",//微博昵称
    var is_password: Int = 0,//是否设置密码
    var real_status: Int = 0,//是否已实名认证 1 已认证 0 未认证 2 认证失败
    ) : Serializable {

    /**
     * Returns false for null or any object whose runtime class differs, subclasses included.
     * Otherwise it compares each property in declaration order and stops at the first mismatch,
     * with strings compared by content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UserBean

        if (id != other.id) return false
        if (sex != other.sex) return false
        if (create_time != other.create_time) return false
        if (user_nickname != other.user_nickname) return false
        if (user_email != other.user_email) return false
        if (avatar != other.avatar) return false
        if (signature != other.signature) return false
        if (mobile != other.mobile) return false
        if (custom_url != other.custom_url) return false
        if (union_id != other.union_id) return false
        if (wb_uid != other.wb_uid) return false
        if (wechat != other.wechat) return false
        if (sina != other.sina) return false
        if (activity_medal != other.activity_medal) return false
        if (login_type != other.login_type) return false
        if (platform != other.platform) return false
        if (follow_num != other.follow_num) return false
        if (collection_num != other.collection_num) return false
        if (comment_num != other.comment_num) return false
        if (union_name != other.union_name) return false
        if (wb_name != other.wb_name) return false
        if (is_password != other.is_password) return false
        if (real_status != other.real_status) return false

        return true
    }

    /**
     * Folds the properties in the same order as equals, multiplying by 31 before adding each one.
     * For example, id 1 and sex 2 give 1 * 31 + 2 = 33 after the second step. Int overflow wraps
     * silently. Because the properties are var, changing one after the object is stored in a
     * hash-based collection changes its hash.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + sex
        result = 31 * result + create_time
        result = 31 * result + user_nickname.hashCode()
        result = 31 * result + user_email.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + signature.hashCode()
        result = 31 * result + mobile.hashCode()
        result = 31 * result + custom_url.hashCode()
        result = 31 * result + union_id.hashCode()
        result = 31 * result + wb_uid.hashCode()
        result = 31 * result + wechat
        result = 31 * result + sina
        result = 31 * result + activity_medal
        result = 31 * result + login_type
        result = 31 * result + platform.hashCode()
        result = 31 * result + follow_num
        result = 31 * result + collection_num
        result = 31 * result + comment_num
        result = 31 * result + union_name.hashCode()
        result = 31 * result + wb_name.hashCode()
        result = 31 * result + is_password
        result = 31 * result + real_status
        return result
    }

    /**
     * Puts string values in single quotes and lists login_type ahead of activity_medal, which
     * differs from the declaration order.
     */
    override fun toString(): String {
        return "UserBean(id=$id, sex=$sex, create_time=$create_time, user_nickname='$user_nickname', user_email='$user_email', avatar='$avatar', signature='$signature', mobile='$mobile', custom_url='$custom_url', union_id='$union_id', wb_uid='$wb_uid', wechat=$wechat, sina=$sina, login_type=$login_type,activity_medal=$activity_medal, platform='$platform', follow_num=$follow_num, collection_num=$collection_num, comment_num=$comment_num, union_name='$union_name', wb_name='$wb_name', is_password=$is_password, real_status=$real_status)"
    }

    companion object {
        /**
         * A fixed UID stops Java serialization from rejecting previously written instances when
         * only the computed class signature would differ.
         */
        private const val serialVersionUID = -1291035237639471159L
    }
}

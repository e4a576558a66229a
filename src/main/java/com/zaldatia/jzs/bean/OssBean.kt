/*
 * Carries storage credentials parsed from JSON. Gson fills each property from the snake_case key
 * named in its SerializedName annotation, so the Kotlin property names with the m prefix never
 * need to match the JSON.
 */
package com.zaldatia.jzs.bean

import com.google.gson.annotations.SerializedName

/**
 * Only token is declared nullable. The key pair, security token and expiration are plain non-null
 * vars alongside the bucket, region, endpoint and domain settings.
 */
data class OssBean(
    @SerializedName("status") var mStatus: Int,
    @SerializedName("bucket") var mBucket: String,
    @SerializedName("save_dir") var mSaveDir: String,
    @SerializedName("access_key_id") var mAccessKeyId: String,
    @SerializedName("access_key_secret") var mAccessKeySecret: String,
    @SerializedName("security_token") var mSecurityToken: String,
    @SerializedName("expiration") var mExpiration: String,
    @SerializedName("region") var mRegion: String,
    @SerializedName("region_id") var mRegionId: String,
    @SerializedName("end_point") var mEndPoint: String,
    @SerializedName("bucket_domain") var mBucketDomain: String,
    @SerializedName("show_domain") var mShowDomain: String,
    @SerializedName("token") var token: String?
)

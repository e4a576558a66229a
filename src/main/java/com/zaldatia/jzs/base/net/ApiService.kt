/*
 * Declares the app's HTTP API as a Retrofit interface in which each method maps to one endpoint
 * and returns an RxJava 2 Observable. Because of this, the Retrofit instance that builds it needs
 * an RxJava 2 call adapter and a converter for the bean types. Every method annotation holds an
 * absolute URL, which Retrofit uses as given instead of resolving it against a base URL. Most
 * calls wrap their payload in BaseResult<T>, calls with nothing to return use
 * BaseResultWithNoResult, and paged lists arrive as PageBean<T>. The one call to the WeChat
 * user-info service returns WechatBean without a wrapper.
 */
package com.zaldatia.jzs.base.net

import com.zaldatia.jzs.bean.BannerBean
import com.zaldatia.jzs.bean.BaseResult
import com.zaldatia.jzs.bean.BaseResultWithNoResult
import com.zaldatia.jzs.bean.BigBean
import com.zaldatia.jzs.bean.CollectBean
import com.zaldatia.jzs.bean.HistoryBean
import com.zaldatia.jzs.bean.HomeBean
import com.zaldatia.jzs.bean.InComeBean
import com.zaldatia.jzs.bean.LessonDetail
import com.zaldatia.jzs.bean.LoginBean
import com.zaldatia.jzs.bean.LoginCodeBean
import com.zaldatia.jzs.bean.LoginData
import com.zaldatia.jzs.bean.MjjdBean
import com.zaldatia.jzs.bean.MusicInfo
import com.zaldatia.jzs.bean.NewsBean
import com.zaldatia.jzs.bean.OptionBean
import com.zaldatia.jzs.bean.OrderBean
import com.zaldatia.jzs.bean.OrderPayBean
import com.zaldatia.jzs.bean.PageBean
import com.zaldatia.jzs.bean.Pay_moneylist
import com.zaldatia.jzs.bean.ProblemBean
import com.zaldatia.jzs.bean.SchoolBean
import com.zaldatia.jzs.bean.SchoolConcertBean
import com.zaldatia.jzs.bean.SchoolConcertDetailsBean
import com.zaldatia.jzs.bean.SchoolListBean
import com.zaldatia.jzs.bean.SearchBean
import com.zaldatia.jzs.bean.UserInfo
import com.zaldatia.jzs.bean.WalletLogBean
import com.zaldatia.jzs.bean.WechatBean
import com.zaldatia.jzs.bean.WxPay

import io.reactivex.Observable

import okhttp3.MultipartBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * The returned Observables are cold: nothing is sent until a subscription, and each subscription
 * issues a new request, so subscribing twice calls the server twice. Several endpoints back more
 * than one method with different parameters. The user-edit path serves changeemail, setUserWx,
 * setUser and setPwd. The news path serves both music-info list calls. The lesson-list path serves
 * getEveryLessonList1 and getEveryLessonList with different element types, and the order path
 * serves createOrder and createOrder1.
 */
interface ApiService {
    //登录
    @GET("https://api.app.example/login")
    fun login() : Observable<BaseResult<LoginBean>>
    /**
     * Takes no arguments; the result is BaseResult<UserInfo>, a different type from the LoginData
     * returned by the login calls.
     */
    @GET("https://api.app.example/api/user/getuserinfo")
    fun getUserInfo(): Observable<BaseResult<UserInfo>>
    @GET("https://api.app.example/api/index")
    fun getHomeData(): Observable<BaseResult<HomeBean>>
    @FormUrlEncoded
    @POST("https://api.app.example/api/postcode")
    fun getLoginCode(@Field("phone") phone :String): Observable<BaseResult<LoginCodeBean>>
    /**
     * Posts phone, code and code_key as form fields. All three are non-null Strings, so Kotlin
     * callers must supply each one. The result is LoginData, the same type that regLogin, pwdLogin
     * and getWechatInfo return, so one result handler fits every login route.
     */
    @FormUrlEncoded
    @POST("https://api.app.example/api/smslogin")
    fun smsLogin(@Field("phone") phone :String,@Field("code") code :String,@Field("code_key") code_key :String): Observable<BaseResult<LoginData>>
    /**
     * Unlike the neighbouring form posts, this is a GET, so phone travels in the query string. The
     * parameter is a non-null String and is therefore always sent.
     */
    @GET("https://api.app.example/api/third_reg")
    fun regLogin(@Query("phone")phone :String): Observable<BaseResult<LoginData>>
    /**
     * type is sent as a query parameter. The reply is a plain List<BannerBean> rather than a
     * PageBean, so this call has no page argument and returns everything at once.
     */
    @GET("https://api.app.example/api/getbanner")
    fun getBanner(@Query("type") type :Int):Observable<BaseResult<List<BannerBean>>>
    //获取音乐资讯列表
    @GET("https://api.app.example/api/news")
    fun getMusicInfoList(@Query("page") page :Int):Observable<BaseResult<PageBean<MusicInfo>>>
    //搜索音乐资讯列表
    @GET("https://api.app.example/api/news")
    fun searchMusicInfoList(@Query("page") page :Int,@Query("name") name :String?):Observable<BaseResult<PageBean<MusicInfo>>>
    //获取音乐资讯详情
    @GET("https://api.app.example/api/user/newsdetail")
    fun getMusicInfoDetail(@Query("id") id :Int):Observable<BaseResult<NewsBean>>
    //音乐资讯点赞
    @GET("https://api.app.example/api/user/news_praise")
    fun setMusicInfoDetailLike(@Query("news_id") news_id :Int,@Query("type") type :Int,@Query("request_type") request_type :Int):Observable<BaseResultWithNoResult>
    //获取乐谱推荐列表
    @GET("https://api.app.example/api/recommend_course")
    fun getVocalMusicRecommendList(@Query("page") page :Int):Observable<BaseResult<PageBean<BigBean>>>
    //获取乐谱list
    @GET("https://api.app.example/api/lessonlist")
    fun getEveryLessonList1(@Query("page") page :Int,@Query("type") type :Int):Observable<BaseResult<PageBean<MjjdBean>>>
    //获取乐谱list
    @GET("https://api.app.example/api/lessonlist")
    fun getEveryLessonList(@Query("page") page :Int,@Query("type") type :Int,@Query("video_name") video_name :String?,@Query("typesearch") typesearch :String?,@Query("sort") sort :String?):Observable<BaseResult<PageBean<BigBean>>>
    //获取专栏列表
    @GET("https://api.app.example/api/tracklist")
    fun getFanduList(@Query("yuzhong") yuzhong :Int,@Query("page") page :Int,@Query("name") name :String?):Observable<BaseResult<PageBean<BigBean>>>
    //乐谱详情
    @GET("https://api.app.example/api/user/lessondetail")
    fun getLessonDetail(@Query("video_id") video_id :Int):Observable<BaseResult<LessonDetail>>
    //专栏详情
    @GET("https://api.app.example/api/user/trackdetail")
    fun getReadDetail(@Query("id") id :Int):Observable<BaseResult<LessonDetail>>
    //视频点赞点踩
    @GET("https://api.app.example/api/user/video_praise")
    fun setVideoPraise(@Query("v_id") v_id :Int,@Query("type") type :Int):Observable<BaseResultWithNoResult>
    //专栏点赞点踩
    @GET("https://api.app.example/api/user/track_praise")
    fun setTcrakPraise(@Query("track_id") track_id :Int,@Query("type") type :Int):Observable<BaseResultWithNoResult>
    //获取相关推荐列表
    @GET("https://api.app.example/api/fandu_about")
    fun getReadAboutList(@Query("id") id :Int):Observable<BaseResult<List<LessonDetail>>>
    //优选课程
    @GET("https://api.app.example/api/column_lessonlist")
    fun columnLessonlist(@Query("id") id :Int):Observable<BaseResult<List<LessonDetail>>>
    //搜索全部列表
    @POST("https://api.app.example/api/search")
    @FormUrlEncoded
    fun searchAll(@Field("name") name :String?,@Field("page") page :Int,@Field("type") type :Int):Observable<BaseResult<SearchBean>>
    //获取我的收藏
    @GET("https://api.app.example/api/user/collectionlist")
    fun getCollectList(@Query("page") page :Int,@Query("type") type :Int):Observable<BaseResult<List<CollectBean>>>
    //设置收藏
    @GET("https://api.app.example/api/user/collection")
    fun setCollectionlist(@Query("cid") cid :Int,@Query("type") type :Int):Observable<BaseResultWithNoResult>
    //设置取消收藏
    @GET("https://api.app.example/api/user/un_collectionlist")
    fun setUnCollectionlist(@Query("cid") cid :Int,@Query("type") type :Int):Observable<BaseResultWithNoResult>
    //设置邮箱
    @GET("https://api.app.example/api/user/edituser")
    fun changeemail(@Query("email") email :String?):Observable<BaseResult<LoginData>>
    //修改手机号
    @GET("https://api.app.example/api/user/changephone")
    fun changephone(@Query("phone") phone :String?,@Query("code_key") code_key :String?,@Query("code") code :String?):Observable<BaseResult<LoginData>>
    //获取第三方登录信息
    @GET("https://api.app.example/api/third_code")
    fun getWechatInfo(@Query("status") status :Int,@Query("openid") openid :String?):Observable<BaseResult<LoginData>>
    //设置微信
    @GET("https://api.app.example/api/user/edituser")
    fun setUserWx(@Query("wechat") wechat :String?,@Query("wx_openid") wx_openid :String?):Observable<BaseResultWithNoResult>
    //获取历史反馈
    @GET("https://api.app.example/api/user/feedback_history")
    fun getHistoryFeedBack():Observable<BaseResult<List<HistoryBean>>>
    //删除历史
    @GET("https://api.app.example/api/user/feedback_del")
    fun deleteHistoryFeedBack(@Query("id") id :String?):Observable<BaseResultWithNoResult>
    //扫描登录
    @GET("https://api.app.example/api/user/sacnlog")
    fun scanCode(@Query("rand") rand :String?,@Query("token") token :String?):Observable<BaseResultWithNoResult>
    //设置头像和昵称
    @GET("https://api.app.example/api/user/edituser")
    fun setUser(@Query("face") face :String?,@Query("nickname") nickname :String?):Observable<BaseResultWithNoResult>
    //设置密码
    @GET("https://api.app.example/api/user/edituser")
    fun setPwd(@Query("userpasswd") userpasswd :String?):Observable<BaseResultWithNoResult>
    //学校点赞
    @GET("https://api.app.example/api/user/perform_praise")
    fun loveSchoolConcert(@Query("perform_id") perform_id :Int,@Query("type") type :Int):Observable<BaseResultWithNoResult>
    //删除学校演出
    @GET("https://api.app.example/api/user/perform_del")
    fun deleteSchoolConcert(@Query("perform_id") perform_id :Int):Observable<BaseResultWithNoResult>
    //学校演出详情
    @GET("https://api.app.example/api/user/performdetail")
    fun getSchoolConcertDetails(@Query("perform_id") perform_id :Int):Observable<BaseResult<SchoolConcertDetailsBean>>
    //tao餐
    @GET("https://api.app.example/api/user/takeoff_pkg")
    fun taocan(@Query("gid") gid :String?,@Query("type") type :Int):Observable<BaseResultWithNoResult>
    //上传图片
    @Multipart
    @POST("https://api.app.example/api/uploader")
    fun upLoadImage(@Part file: MultipartBody.Part): Observable<BaseResult<String>>
    //发布学校演出
    @GET("https://api.app.example/api/user/perform_publish")
    fun upSchoolConcert(@Query("introduction_imgs") imgs :String?,@Query("sid") sid :String?,@Query("perform_name") perform_name :String?,
                        @Query("program") program :String?,@Query("playtime") playtime :String?,@Query("cover") cover :String?,@Query("introduction") introduction :String?,@Query("attention") attention :String?,@Query("place") place :String?):Observable<BaseResultWithNoResult>
    //意见反馈
    @GET("https://api.app.example/api/user/feedback")
    fun upFeedback(@Query("feedback_content") feedback_content :String?,@Query("feedback_qq") feedback_qq :String?,@Query("feedback_phone") feedback_phone :String?,
                   @Query("feedback_email") feedback_email :String?,@Query("feed_type") feed_type :String?,@Query("cover") cover :String?):Observable<BaseResultWithNoResult>
    //注销
    @GET("https://api.app.example/api/user/logout")
    fun zhuxiao():Observable<BaseResultWithNoResult>
    //常见问题
    @GET("https://api.app.example/api/common_problem")
    fun getProblem():Observable<BaseResult<List<ProblemBean>>>
    //订单列表
    @GET("https://api.app.example/api/user/orderlist")
    fun getOrderList(@Query("type") type :Int,@Query("page") page :Int,@Query("status") status :Int):Observable<BaseResult<List<OrderBean>>>
    //获取我的收益
    @GET("https://api.app.example/api/user/myincome")
    fun myInCome():Observable<BaseResult<InComeBean>>
    //提现金额
    @GET("https://api.app.example/api/pay_moneylist")
    fun pay_moneylist():Observable<BaseResult<List<Pay_moneylist>>>
    //获取钱包记录
    @GET("https://api.app.example/api/user/wallet_log")
    fun walletLog():Observable<BaseResult<List<WalletLogBean>>>
    //获取积分记录
    @GET("https://api.app.example/api/user/score_log")
    fun scoreLog(@Query("gettime") gettime :String?,@Query("type") type :String?):Observable<BaseResult<List<WalletLogBean>>>
    //取消订单
    @GET("https://api.app.example/api/user/ordercancel")
    fun cancelOrder(@Query("order_id") order_id :Int):Observable<BaseResultWithNoResult>
    //充值
    @GET("https://api.app.example/api/user/recharge")
    fun createRechargeOrder(@Query("money") money :String?):Observable<BaseResult<WxPay>>
    //获取微信信息
    @GET("https://api.weixin.qq.com/sns/userinfo")
    fun getWechatInfo1(@Query("access_token") access :String?, @Query("openid") openid :String?):Observable<WechatBean>
    @GET("https://api.app.example/api/user/createorder")
    fun createOrder(@Query("type") type :Int,@Query("money") money :String?,@Query("name") name :String?,@Query("member_type") member_type :String?,@Query("id") id :String?):Observable<BaseResult<OrderPayBean>>
    /**
     * Uses the same endpoint and result type as createOrder, plus one extra class_ids query
     * parameter. When class_ids is null and the other arguments match, the request is identical to
     * createOrder's, because Retrofit omits null query values.
     */
    @GET("https://api.app.example/api/user/createorder")
    fun createOrder1(@Query("type") type :Int,@Query("money") money :String?,@Query("name") name :String?,@Query("member_type") member_type :String?,@Query("id") id :String?,@Query("class_ids") class_ids :String?):Observable<BaseResult<OrderPayBean>>
    //微信支付
    @GET("https://api.app.example/api/user/weixin_pay")
    fun wxPay(@Query("order_id") order_id :String?,@Query("model_type") model_type :String?):Observable<BaseResult<WxPay>>
    //会员
    @GET("https://api.app.example/api/option")
    fun getOption(@Query("label") label :String?):Observable<BaseResult<OptionBean>>
    //余额支付
    @GET("https://api.app.example/api/user/balance_pay")
    fun yuePay(@Query("order_id") order_id :String?,@Query("paytype") paytype :String?,@Query("model_type") model_type :String?):Observable<BaseResult<OrderPayBean>>
    /**
     * Paged like the other list calls: page is a non-null Int and is always sent, while a null sid
     * or name is left out of the query string. For example, page 2 with both null sends only
     * page=2.
     */
    @GET("https://api.app.example/api/school_perform")
    fun getSchoolConcertList(@Query("page") page :Int,@Query("sid") sid :String?,@Query("name") name :String?):Observable<BaseResult<PageBean<SchoolConcertBean>>>
    /**
     * This is not the same call as getSchoolList. It uses a different endpoint and element type,
     * SchoolListBean here against SchoolBean there, and neither call takes arguments.
     */
    @GET("https://api.app.example/api/getschool")
    fun getSchoolAllList():Observable<BaseResult<List<SchoolListBean>>>
    /**
     * Password login sends username and password as form fields in the request body rather than in
     * the query string. Both are non-null Strings, and the result is BaseResult<LoginData>,
     * matching the other login calls.
     */
    @FormUrlEncoded
    @POST("https://api.app.example/api/pwdlogin")
    fun pwdLogin(@Field("username") username: String,@Field("password") password: String): Observable<BaseResult<LoginData>>
    /**
     * Returns the whole list in one reply as List<SchoolBean>, with no page argument and no
     * filter.
     */
    @GET("https://api.app.example/api/schoollist")
    fun getSchoolList():Observable<BaseResult<List<SchoolBean>>>
}

/*
 * Builds server endpoint addresses as string constants, each formed by appending a path to one
 * private base address. Because every part is a constant expression, the joined strings are fixed
 * at compile time and copied into the classes that read them. Paths fall under several prefixes,
 * among them /v2, /api and bare roots such as /card, /track, /personal and /user, and fields with
 * similar names often use different prefixes. Fields marked @Deprecated make the compiler warn at
 * each use but still resolve to the same address.
 */
package com.zaldatia.jzs.constant;

public class HttpUri {
    /**
     * Ends without a slash while every appended path begins with one, so each join yields a single
     * separator; Home, for example, becomes this base followed by /v2/home. Editing the base
     * requires recompiling every class that reads these fields, since their joined values are
     * inlined there.
     */
    private static final String BaseUri = "https://app-backend.example";

    public static final String SearchTiShi = BaseUri + "/v2/search_prompt";
    /**
     * The /card prefix recurs far below in CardList, CardClick, Commend, CommendClick,
     * CommendList, Commendshare, release and upload, so neighbouring fields don't show every path
     * that shares a prefix.
     */
    public static final String CardDelete = BaseUri + "/card/cardDel";
    public static final String Home = BaseUri + "/v2/home";
    public static final String GETHuoDong = BaseUri + "/v2/activity";
    public static final String SEARCH_ALL = BaseUri + "/v2/search";
    public static final String SEARCH_OPERA = BaseUri + "/v2/search_singing";


    //收益接口
    public static final String INCOME = BaseUri + "/income";
    public static final String PROPOSALNUM = BaseUri + "/v2/proposalNum";

    //演唱会
    public static final String videoList2 = BaseUri + "/v2/video/operaConcert";

    //检查版本更新

    public static final String checkBanBen = BaseUri + "/v2/home/edition";

    //推荐学校
    public static final String TopSchoolList = BaseUri + "/v2/perform/recommendSchool";
    public static final String TopSchool = BaseUri + "/v2/perform/stickSchool";
    public static final String ShareCount = BaseUri + "/v2/news_share";

    //协议
    public static final String PROTOCOL = BaseUri + "/protocol";

    //购买会员接口
    @Deprecated
    public static final String Member = BaseUri + "/personal/member";
    /**
     * Members points to /api/personal/memberbuy, while the deprecated Member above it, one letter
     * shorter, points to /personal/member.
     */
    public static final String Members = BaseUri + "/api/personal/memberbuy";
    public static final String MyInformation = BaseUri + "/personal/myInformation";


    public static final String Contact = BaseUri + "/personal/contact";
    /**
     * Three track paths start with down: Down at /track/down, DOWN_ORIGINAL at
     * /api/track/downOriginal and Downs at /v2/track/downs, each a separate address.
     */
    public static final String Down = BaseUri + "/track/down";

    //订单列表
    @Deprecated
    public static final String OrderList = BaseUri + "/personal/orderList";
    /**
     * OrderDel is not deprecated, though OrderList beside it is; ORDER_LISTS and ORDER_DETAIL
     * further down use the /api/personal prefix instead.
     */
    public static final String OrderDel = BaseUri + "/personal/orderDel";

    //收藏列表
    public static final String CollectionList = BaseUri + "/personal/collectionList";
    public static final String CollectionDel = BaseUri + "/personal/collectionDel";

    //下载列表
    @Deprecated
    public static final String DownList = BaseUri + "/personal/downList";
    /**
     * Same split as for orders: DownList is deprecated, DownDel is not, and DOWN_LISTS lives under
     * /api/personal.
     */
    public static final String DownDel = BaseUri + "/personal/downDel";

    public static final String startpage = BaseUri + "/api/video/android_page";
    //会员
    public static final String MEMBER_RESULT = BaseUri + "/api/search/memberopen";

    //头像上传
    public static final String UPDATA_FACE = BaseUri + "/api/search/changeface";
    public static final String VIDEO_COLLETIONS = BaseUri + "/api/video/collections";
    public static final String ORIGINAL_DETAILSS = BaseUri + "/api/original/originalDetailss";
    public static final String VIDEO_DETAILS_RELATES = BaseUri + "/api/video/videoDetailsRelates";
    /**
     * This path uses the singular /api/column, while the four fields after it use /api/columns and
     * COLUMNLIST uses /api/personal.
     */
    public static final String GETLISTCOLUMN = BaseUri + "/api/column/getListColumn";
    public static final String GETCOLUMNMEAL = BaseUri + "/api/columns/getColumnMeal";//栏目套餐
    public static final String JUDGECOLUMNPRICE = BaseUri + "/api/columns/judgeColumnPrice";//判断栏目套餐
    public static final String GETLISTBYID = BaseUri + "/api/columns/getListById";
    public static final String GETVIDEOLIST = BaseUri + "/api/columns/getVideoList";
    public static final String COLUMNLIST = BaseUri + "/api/personal/columnlist";


    //下载

    public static final String DOWN_LISTS = BaseUri + "/api/personal/downLists";
    public static final String DOWN_ORIGINAL = BaseUri + "/api/track/downOriginal";


    //评论
    public static final String GET_COMMEND = BaseUri + "/api/video/videoDetailsMess";
    public static final String ADD_COMMEND = BaseUri + "/api/video/videoDetailsMessage";
    /**
     * COMMEND_DEL sits under /api/intro rather than /api/video like the two fields above; MESS_DEL
     * below does the same for its group.
     */
    public static final String COMMEND_DEL = BaseUri + "/api/intro/commentdel";

    //留言
    public static final String MESSAGELISTS = BaseUri + "/api/feedback/messageLists";
    public static final String MESSAGEDETAILS = BaseUri + "/api/feedback/messageDetailss";
    public static final String MESS_DEL = BaseUri + "/api/intro/messdel";

    /**
     * Differs from VIDEO_DETAILS_RELATES only by the final s of the path, so the two are separate
     * addresses.
     */
    public static final String videoDetailsRelate = BaseUri + "/api/video/videoDetailsRelate";

    public static final String ENROLL_URL = BaseUri + "/api/intro/enroll";

    public static final String ORDER_LISTS = BaseUri + "/api/personal/orderLists";
    public static final String ORDER_DETAIL = BaseUri + "/api/personal/orderdetails";

    public static final String TRACK_SEARCH_LISTS = BaseUri + "/api/track/searchLists";
    public static final String TRACK_DETAILSS = BaseUri + "/api/track/trackDetailss";
    public static final String TRACK_SEARCHINGS = BaseUri + "/api/track/searchings";

    public static final String NEWS_DETAILS = BaseUri + "/api/news/newsDetailss";
    /**
     * API_VIDEO_DETAILS and API_VIDEOPRAISE end in videoDetailss and praises, unlike videoDetails
     * and videopraise under /video further down; the extra s is part of each address.
     */
    public static final String API_VIDEO_DETAILS = BaseUri + "/api/video/videoDetailss";
    public static final String API_VIDEOPRAISE = BaseUri + "/api/video/praises";

    public static final String SEARCH_WORKS = BaseUri + "/api/search/search_intro";
    public static final String SEARCH_VOVALMUSIC = BaseUri + "/api/search/search_music";
    /**
     * VOCAL_MUSIC_TYPE uses /api/intro, not /api/search like its neighbours; VOCAL_MUSIC further
     * down shares the /api/intro prefix.
     */
    public static final String VOCAL_MUSIC_TYPE = BaseUri + "/api/intro/music_classify_new";

    public static final String SEARCH_MATCH = BaseUri + "/api/search/search_match";
    public static final String SEARCH_PERFORM = BaseUri + "/api/search/search_perform";
    public static final String SEARCH_NEWS = BaseUri + "/api/search/search_news";

    //登录
    public static final String Login = BaseUri + "/api/wxpay/login";
    /**
     * Login above and LoginOut use /api/wxpay; the lowercase login further down is a different
     * field at /user/login, since Java names are case-sensitive.
     */
    public static final String LoginOut = BaseUri + "/api/wxpay/loginOut";
    //微信
    public static final String WxLogin = BaseUri + "/api/user/wxLogin";
    //支付
    public static final String WeiChat = BaseUri + "/wxPay";
    public static final String AliChat = BaseUri + "/aliPay";
    /**
     * WeiChatS and AliChatS differ from WeiChat and AliChat only by a final s in the path, and all
     * four sit directly under the base.
     */
    public static final String WeiChatS = BaseUri + "/wxPays";
    public static final String AliChatS = BaseUri + "/aliPays";

    public static final String TrackRecommd = BaseUri + "/track/recSearch";
    /**
     * TrackSearchList and TrackSearching are deprecated; TRACK_SEARCH_LISTS and TRACK_SEARCHINGS
     * use /api/track with the plural endings searchLists and searchings.
     */
    @Deprecated
    public static final String TrackSearchList = BaseUri + "/track/searchList";
    public static final String TrackHome = BaseUri + "/track/home";
    @Deprecated
    public static final String TrackSearching = BaseUri + "/track/searching";



    public static final String VOCAL_MUSIC = BaseUri + "/api/intro/music";


    //获取公告消息
    public static final String tongzhiAll = BaseUri + "/v2/msg_reminding";
    public static final String tongzhiUpdate = BaseUri + "/v2/msg_reminding_on";


    /**
     * 赛事
     */
    public static final String matchList = BaseUri + "/match/matchList";
    /**
     * The match fields use the bare /match prefix, with no /v2 or /api segment.
     */
    public static final String matchDetails = BaseUri + "/match/matchDetails";
    public static final String participant = BaseUri + "/match/participant";
    public static final String participantView = BaseUri + "/match/participantView";

    public static final String fabuGX = BaseUri + "/v2/perform/publish";
    public static final String deleteGX = BaseUri + "/v2/perform/del";


    public static final String chubanBanner = BaseUri + "/v2/newest_publish/banner";
    public static final String chubanList = BaseUri + "/v2/newest_publish/list";
    public static final String chubanInfo = BaseUri + "/v2/newest_publish/details";

    //名师数据
    public static final String mingshiList = BaseUri + "/v2/teacher_about/list";
    public static final String mingshiInfo = BaseUri + "/v2/teacher_about/details";


    /**
     * 公共
     */
    //发送验证码
    public static final String getCode = BaseUri + "/user/getCode";
    public static final String getCodeByEmail = BaseUri + "/user/send_code";
    //验证验证码是否正确
    public static final String check = BaseUri + "/check";
    /**
     * check and checkCode are both at the root, outside the /user prefix that the code and
     * register fields use.
     */
    public static final String checkCode = BaseUri + "/check_code";
    //注册
    public static final String register = BaseUri + "/user/register";
    public static final String registerByEmail = BaseUri + "/user/register_email";
    //登陆
    public static final String login = BaseUri + "/user/login";

    public static final String loginByEmail = BaseUri + "/user/email_login";


    //修改密码
    public static final String forget = BaseUri + "/user/backPassword";
    /**
     * forgetByEmail drops the /user prefix that forget uses, as do modifyPhone and bindEmail; the
     * other email variants stay under /user.
     */
    public static final String forgetByEmail = BaseUri + "/forgetpwd";
    //绑定手机号码/邮箱
    public static final String bind = BaseUri + "/user/bind";
    public static final String modifyPhone = BaseUri + "/bind_mobile";
    public static final String bindEmail = BaseUri + "/bind_email";
    //协议
    public static final String xieyiFuWeb = BaseUri + "/v2/get_agreement";

    //评论
    public static final String Commend = BaseUri + "/card/comment";
    //评论点击数
    public static final String CommendClick = BaseUri + "/card/commentClick";
    public static final String CommendList = BaseUri + "/card/commentList";
    public static final String getCopyright = BaseUri + "/personal/copyright";

    public static final String hascome = BaseUri + "/hascome";
    public static final String remain = BaseUri + "/feedback/remain";
    @Deprecated
    public static final String messageList = BaseUri + "/feedback/messageList";
    @Deprecated
    public static final String messageDetails = BaseUri + "/feedback/messageDetails";
    /**
     * originalDetails is deprecated; ORIGINAL_DETAILSS near the top uses /api/original and ends in
     * originalDetailss.
     */
    @Deprecated
    public static final String originalDetails = BaseUri + "/original/originalDetails";
    public static final String getAliyunVidSts = BaseUri + "/video/play";
    public static final String proposalList = BaseUri + "/v2/feedback/proposalList";
    /**
     * proposalDetails lacks the /v2 segment that proposalList, toremain and PROPOSALNUM carry, so
     * the proposal paths don't share one prefix.
     */
    public static final String proposalDetails = BaseUri + "/feedback/proposalDetails";
    public static final String toremain = BaseUri + "/v2/feedback/toremain";
    public static final String CardList = BaseUri + "/card/cardList";
    public static final String CardClick = BaseUri + "/card/cardClick";
    public static final String messageNotice = BaseUri + "/feedback/messageNotice";
    //资讯接口

    public static final String newsBanner = BaseUri + "/news/newsBanner";
    public static final String newsList = BaseUri + "/news/newsList";
    /**
     * newsDetails is deprecated; NEWS_DETAILS at /api/news/newsDetailss is the other news detail
     * path here.
     */
    @Deprecated
    public static final String newsDetails = BaseUri + "/news/newsDetails";
    public static final String newspraise = BaseUri + "/news/praise";
    public static final String TrackDetails = BaseUri + "/track/trackDetails";
    public static final String TrackPraise = BaseUri + "/track/praise";
    public static final String TrackCollection = BaseUri + "/track/collection";
    //演出接口
    public static final String performList = BaseUri + "/perform/performList";
    public static final String performDetails = BaseUri + "/perform/performDetails";
    public static final String performpraise = BaseUri + "/perform/praise";
    public static final String videoDetailsLecturer = BaseUri + "/video/videoDetailsLecturer";
    public static final String shoolPerformList = BaseUri + "/perform/shoolPerformList";
    public static final String performSchoolAll = BaseUri + "/perform/schoolAll";
    public static final String originalList = BaseUri + "/original/originalList";
    public static final String originalPraise = BaseUri + "/original/praise";
    public static final String originalCollection = BaseUri + "/original/collection";
    public static final String originalLook = BaseUri + "/original/look";

    public static final String videoLearning = BaseUri + "/video/learning";
    /**
     * videoColletion at /video/collection is separate from VIDEO_COLLETIONS at
     * /api/video/collections near the top.
     */
    public static final String videoColletion = BaseUri + "/video/collection";
    public static final String videoDetails = BaseUri + "/video/videoDetails";
    public static final String videoDetailsKnow = BaseUri + "/video/videoDetailsKnow";
    public static final String videoList = BaseUri + "/video/videoList";
    public static final String videopraise = BaseUri + "/video/praise";
    /**
     * searchVideo and Hot use the /mainSearch prefix, apart from the /v2 and /api search paths
     * elsewhere.
     */
    public static final String searchVideo = BaseUri + "/mainSearch/searchVideo";
    public static final String teacherAll = BaseUri + "/video/teacherAll";
    public static final String Hot = BaseUri + "/mainSearch/hot";
    public static final String Commendshare = BaseUri + "/card/share";
    public static final String release = BaseUri + "/card/release";
    public static final String upload = BaseUri + "/card/upload";

    //下载
    public static final String Downs = BaseUri + "/v2/track/downs";
}

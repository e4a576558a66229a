/*
 * Application subclass that builds process-wide state once at startup and exposes it through
 * static fields and getters. onCreate stores the instance, starts activity tracking, reads screen
 * metrics, initialises preferences, installs a shared OkHttp client, and opens the greenDAO
 * session and the cache. Only when a stored preference value is non-empty does it also start
 * analytics, push and location. Location results arrive at a static listener, which saves a
 * trimmed district name and then stops itself. Login state is read lazily from a separate
 * preferences file; userId and token are kept in step by a change listener and by every isLogin
 * call.
 */
package com.zaldatia.jzs;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.zaldatia.jzs.dao.DaoMaster;
import com.zaldatia.jzs.dao.DaoSession;
import com.zaldatia.jzs.dao.MySQLiteOpenHelper;
import com.zaldatia.jzs.http.ACache;
import com.zaldatia.jzs.http.BackendInterceptor;
import com.zaldatia.jzs.serivce.LocationService;
import com.zaldatia.jzs.utils.AppManager;
import com.zaldatia.jzs.utils.CompressorUtils;
import com.zaldatia.jzs.utils.HttpsUtils;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.SPUtils2;
import com.zaldatia.jzs.utils.SpStorage;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import me.jessyan.autosize.AutoSizeConfig;

import okhttp3.OkHttpClient;

public class MyApplication extends Application {
    /**
     * Set by setupDataBase during onCreate; getDaoSession returns null before that.
     */
    private static DaoSession mDaoSession;
    private static ACache aCache;//ACache是一个轻量级的缓存数据工具
    /**
     * Keeps AppManager's activity list in step with the system: each activity is added when
     * created and removed when destroyed. The other callbacks do nothing.
     */
    private Application.ActivityLifecycleCallbacks mCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            AppManager.getAppManager().addActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            AppManager.getAppManager().removeActivity(activity);
        }
    };
    //刷新
    static {
        // Runs once when the class loads, before any refresh layout can be built, so every
        // TwinklingRefreshLayout gets these header and footer classes by name.
        TwinklingRefreshLayout.setDefaultHeader("com.lcodecore.tkrefreshlayout.header.SinaRefreshView");//类名
        TwinklingRefreshLayout.setDefaultFooter("com.lcodecore.tkrefreshlayout.footer.LoadingView");

    }
    /**
     * Assigned at the start of onCreate; getInstance and umeng depend on it being non-null.
     */
    public static MyApplication instances;
    // 声明LocationService对象
    public static LocationService locationService;
    // 声明系统震动对象
    public static Vibrator mVibrator;

    public static MyApplication getInstance() {
        return instances;
    }

    /**
     * These stay zero until initScreenSize runs in onCreate, which fills them with pixel sizes and
     * density from the app's display metrics.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public static float screenDensity = 0;
    /**
     * Shared two-decimal formatter, for example 3.14159 becomes "3.14" and 5 becomes "5.00".
     */
    public static DecimalFormat twoD = new DecimalFormat("0.00");

    private void initScreenSize() {
        DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        screenDensity = dm.density;
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load
        // once onCreate and later code use them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that static helpers called later in this method, such as umeng, can reach
        // the application through getInstance.
        instances = this;
        // Registered before any activity is created, so AppManager sees every activity from the
        // first one onward.
        registerActivityLifecycleCallbacks(mCallbacks);//记得进行注册
        closeAndroidPDialog();
        initScreenSize();
        PreferencesUtil.init(this);
        SPUtils2.getInstance().init(this);
        /**
         * 用okhttp请求，其中要实现验证https
         */
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .//构建okhttpClientBuilder类
                sslSocketFactory(HttpsUtils.initSSLSocketFactory(), HttpsUtils.getTrustManager())
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        // Hostname checks are passed on to the platform's default verifier, so
                        // certificates must still match the requested host.
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                })
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)//设置连接超时时间为10s
                .readTimeout(10000L, TimeUnit.MILLISECONDS)// 设置读取超时时间为10s
                .addInterceptor(new BackendInterceptor())
                .build();
        OkHttpUtils.initClient(okHttpClient);//请求初始化
        // Turns off the migration helper's debug logging before setupDataBase opens the database.
        MigrationHelper.DEBUG = false;
        setupDataBase(this);
        AutoSizeConfig();//自适应工具
        // aCache is null until this line runs; getaCache returns whatever is stored here.
        aCache = ACache.get(this);
        CompressorUtils.getInstance(this);
        Log.e("mmmmmmmmmm",SpStorage.getStringValue("yinsi","yinsi")+"");
        // The SDK setup below runs only when the stored "yinsi" value is non-empty. Otherwise
        // locationService and mVibrator stay null, and setLocation must not be called.
        if(!TextUtils.isEmpty(SpStorage.getStringValue("yinsi","yinsi"))){
            umeng();
            JPushInterface.setDebugMode(false); 	// 设置开启日志,发布时请关闭日志
            JPushInterface.init(this);     		// 初始化 JPush
            // -----------location config ------------
            locationService = new LocationService(getApplicationContext());
            //获取系统震动服务//震动功能需要在AndroidManifest.xml中添加权限
            mVibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
            // Must come after locationService is created above, since setLocation registers the
            // listener on it.
            setLocation();
        }
    }
    public static void umeng(){
        // The context comes from getInstance, so umeng may only run after onCreate has set
        // instances.
        UMConfigure.init(MyApplication.getInstance(), 0,null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(MyApplication.getInstance(),"YOUR_UMENG_APPKEY","Umeng",UMConfigure.DEVICE_TYPE_PHONE,"");
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        // Each share target is given the same file provider authority string.
        PlatformConfig.setWXFileProvider("com.zaldatia.jzs.fileprovider");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID","YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider("com.zaldatia.jzs.fileprovider");
        //新浪微博
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET","https://api.weibo.com/oauth2/default.html");
        PlatformConfig.setSinaFileProvider("com.zaldatia.jzs.fileprovider");
    }
    public static ACache getaCache() {
        return aCache;
    }

    /**
     * 百度地圖定位注册监听函数
     */
    /***定位****************************************************************************************/
    public static BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Nothing is saved unless the location is non-null, its type is not 167 and it has a
            // district. The listener stays registered until a location passes this check.
            if (location != null && location.getLocType() != 167 && !TextUtils.isEmpty(location.getDistrict())) {
                String dizhi = null;
                dizhi = location.getDistrict();
                // Unregistering comes before stopping, so later fixes no longer reach this
                // listener once a district has been saved.
                locationService.unregisterListener(mListener); //注销掉监听
                locationService.stop(); //停止定位服务
                // Drops the last character of the district. The isEmpty check above guarantees a
                // length of at least 1, so for "ABC" the saved value is "AB".
                PreferencesUtil.saveString("Location", dizhi.substring(0, (dizhi.length() - 1)));
                LogUtil.e("定位信息："+dizhi);
            }
        }
    };
    private void setupDataBase(Context context) {
        // Opens or creates "history-db" through the project's helper. getWritableDatabase runs
        // synchronously on the calling thread, here the main thread during onCreate.
        MySQLiteOpenHelper helper = new MySQLiteOpenHelper(context, "history-db", null);// 创建数据库history-db
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        // One session is shared by every caller of getDaoSession.
        mDaoSession = daoMaster.newSession();
    }


    public static DaoSession getDaoSession() {
        return mDaoSession;
    }

    /**
     * Only switches off AutoSize logging; all other settings keep their defaults.
     */
    private void AutoSizeConfig() {
        AutoSizeConfig
                .getInstance()
                .setLog(false);// 是否打印系统警告和错误
    }


    /**
     * Uses reflection on hidden framework classes. The first block only looks up a constructor and
     * makes it accessible. The second gets the current ActivityThread and sets its
     * mHiddenApiWarningShown flag to true. Each block catches every exception and prints it, so a
     * missing class or member never stops onCreate.
     */
    private void closeAndroidPDialog() {
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /***定位****************************************************************************************/
    public static void setLocation(){
        Log.e("mmmmmmmmmm","初始化了");
        // -----------location config ------------
        locationService.registerListener(mListener);
        //注册监听
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        // Starts only after the listener and the options are set, so the first result reaches
        // mListener.
        locationService.start();// 定位SDK start
    }

    /*
     * The Kotlin version's view of the app (its files call these). The login state lives where
     * view/activity/LoginActivity writes it: base.net.Preference's file, keys "isLogin", "user_id"
     * and "token". userId and token follow that file through a change listener.
     */
    public static android.app.Application context;
    /** The user last fetched by the home page (getuserinfo). */
    public static com.zaldatia.jzs.bean.UserInfo mUserBean;
    /**
     * userId and token mirror the "user_id" and "token" entries; they stay 0 and "" until
     * readLogin runs.
     */
    public static int userId;
    public static String token = "";
    private static android.content.SharedPreferences loginPrefs;
    /**
     * Re-reads both values on any key change, whatever the key. It is kept in a static final field
     * so it stays reachable, because SharedPreferences holds its change listeners only weakly.
     */
    private static final android.content.SharedPreferences.OnSharedPreferenceChangeListener loginListener =
            (prefs, key) -> readLogin(prefs);

    {
        // This instance initializer runs while the application object is constructed, before
        // attachBaseContext. context is therefore non-null early, but getSharedPreferences on it
        // only works once the base context is attached.
        context = this;
    }

    /**
     * Opens the login preferences file on first use, registers the listener and loads userId and
     * token once; later calls return the same object. The first call needs context set and
     * attached.
     */
    private static android.content.SharedPreferences loginPrefs() {
        if (loginPrefs == null) {
            loginPrefs = context.getSharedPreferences(com.zaldatia.jzs.base.net.Preference.FILE_NAME, MODE_PRIVATE);
            loginPrefs.registerOnSharedPreferenceChangeListener(loginListener);
            readLogin(loginPrefs);
        }
        return loginPrefs;
    }

    private static void readLogin(android.content.SharedPreferences prefs) {
        // Missing keys give userId 0 and an empty token, matching a logged-out state.
        userId = prefs.getInt("user_id", 0);
        token = prefs.getString("token", "");
    }

    public static boolean isLogin() {
        // Also re-reads userId and token: clearing the file tells no listener (targetSdk 28).
        readLogin(loginPrefs());
        // The field is read directly here because the loginPrefs() call on the line above has just
        // made sure it is non-null.
        return loginPrefs.getBoolean("isLogin", false);
    }

    public static void setLogin(boolean login) {
        // apply updates the in-memory value at once and writes to disk in the background.
        loginPrefs().edit().putBoolean("isLogin", login).apply();
    }

    /**
     * Returns null until some caller assigns mUserBean.
     */
    public static com.zaldatia.jzs.bean.UserInfo getMUserBean() {
        return mUserBean;
    }
}

/*
 * Hosts the app's bottom-tab screen: four fragments share one content container and are switched
 * by the tab bar. initFindViewById drives startup. It subscribes to a refresh event, sizes the
 * promotion card, attaches a count badge to the second feedback tab and shows tab 0. It also
 * registers a settings broadcast receiver, starts and later binds the playback service, checks for
 * an app update, loads a promotion and inspects runtime permissions. Three paths refresh the
 * feedback count badge from the server: resume, each tab switch and each bus event. onDestroy
 * undoes the bus subscription, pending bind, receiver and binding.
 */
package com.zaldatia.jzs.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.zaldatia.jzs.MyApplication;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.BanBenBean;
import com.zaldatia.jzs.bean.CodeBean;
import com.zaldatia.jzs.bean.HuoDongBean;
import com.zaldatia.jzs.bean.ProposalNumBean;
import com.zaldatia.jzs.http.ClassJson;
import com.zaldatia.jzs.http.HttpClient;
import com.zaldatia.jzs.http.NetworkExceCallBack;
import com.zaldatia.jzs.http.StringCallBack;
import com.zaldatia.jzs.rxjavamanager.RxFlowableBus;
import com.zaldatia.jzs.serivce.DownLoadService;
import com.zaldatia.jzs.serivce.PlayService;
import com.zaldatia.jzs.ui.activity.gaoxiao.GXFaBuActivity;
import com.zaldatia.jzs.ui.activity.main.JournalismDetailActivity;
import com.zaldatia.jzs.ui.activity.my.SettingActivity;
import com.zaldatia.jzs.ui.fragement.main.LiuyanFragement;
import com.zaldatia.jzs.ui.fragement.main.MainFragment;
import com.zaldatia.jzs.ui.fragement.main.MyFragement;
import com.zaldatia.jzs.ui.fragement.main.YiGouFragement;
import com.zaldatia.jzs.custom.RoundImageView;
import com.zaldatia.jzs.utils.AppAllUtils;
import com.zaldatia.jzs.utils.AppCache;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.NToast;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.RYHDialogUtils;
import com.zaldatia.jzs.utils.glide.GlideUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zyp.cardview.YcCardView;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MainActivity extends BaseActivity implements View.OnClickListener {

	private FrameLayout mContent;
	private LinearLayout llMain,llYiGou,llLiuYan,llOriginalSong,llReadMusicFan,llMusicalLife,llMy;
	private LinearLayout llLiuYan2;
	private RelativeLayout huodongRel;
	private Map<String, String> map = new HashMap<>();
	private String permissionInfo;
	private MainFragment mMainFragment;
	private YiGouFragement yiGouFragement;
	private LiuyanFragement liuyanFragement;
	private MyFragement mMyFragement;
	private Badge badge;

	private YcCardView bottomCard;
	private RoundImageView bottomImg;
	private LinearLayout closeBottomLin;


	/**
	 * Subscribes to the "shuaxinXiaoXi" bus channel so that every Integer posted there re-fetches
	 * the feedback count. The value itself is ignored. This runs before the badge exists, which is
	 * why proposalnum checks the badge for null. onDestroy unregisters the same flowable instance.
	 */
	@SuppressLint("CheckResult")
	private void RxListener() {
		flowable=RxFlowableBus.getInstance().register("shuaxinXiaoXi");
		flowable.subscribe(new Consumer<Integer>() {
			@Override
			public void accept(Integer he) throws Exception {
				proposalnum();
			}
		});
	}

	@Override
	protected void initImmersionBar() {
		super.initImmersionBar();
		mImmersionBar
				.keyboardEnable(true)
				.init();
	}

	@Override
	public boolean showTitle() {
		return false;
	}

	@Override
	protected int setLayoutId() {
		return R.layout.activity_main_java;
	}

	@Override
	protected void initFindViewById() {
		RxListener();
		bottomImg = (RoundImageView) findViewById(R.id.dibuhuodong_img);
		bottomCard = (YcCardView) findViewById(R.id.dibuhuodong_card);

		// The card's parent is a RelativeLayout, so the params can be cast. The height becomes one
		// fifth of the screen width minus 24dp of margin. For example, 1080 px width at density 3
		// gives (1080 - 72) / 5 = 201.6, which truncates to 201 px.
		ViewGroup.LayoutParams params=bottomCard.getLayoutParams();
		RelativeLayout.LayoutParams params2=(RelativeLayout.LayoutParams)params;
		params2.height=(int)((double)(MyApplication.screenWidth-SizeUtils.dp2px(24))/5d);
		bottomCard.setLayoutParams(params2);

		closeBottomLin = (LinearLayout) findViewById(R.id.close_bottom_lin);
		huodongRel = (RelativeLayout) findViewById(R.id.huodong_rel);
		mContent = (FrameLayout) findViewById(R.id.content);
		llMain = (LinearLayout) findViewById(R.id.ll_Main);
		llYiGou = (LinearLayout) findViewById(R.id.ll_yigou);
		llLiuYan = (LinearLayout) findViewById(R.id.ll_liuyan);
		llLiuYan2 = (LinearLayout) findViewById(R.id.ll_liuyan2);
		llOriginalSong = (LinearLayout) findViewById(R.id.ll_OriginalSong);
		llReadMusicFan = (LinearLayout) findViewById(R.id.ll_ReadMusicFan);
		llMusicalLife = (LinearLayout) findViewById(R.id.ll_MusicalLife);
		llMy = (LinearLayout) findViewById(R.id.ll_My);

		//绑定到意见反馈上
		badge = new QBadgeView(this).bindTarget(llLiuYan2);
		badge.setGravityOffset(0.0f, 0.0f, true);
		LogUtil.e("getRegistrationID     " + JPushInterface.getRegistrationID(getApplicationContext()));
		//进页面显示
		selectedFragment(0);
		tabSelected(llMain);
		IntentFilter filter = new IntentFilter();
		filter.addAction(SettingActivity.Action);
		registerReceiver(mReceiver, filter);
		// The service is started before it is bound, so it keeps running on its own when this
		// activity later unbinds in onDestroy.
		startService();    //启动服务
		//延迟绑定服务
		mBindHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				bindService();    //绑定服务
			}

		}, 1000);
		checkUpdate();

		closeBottomLin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideDongHua();
			}
		});
		getHuoDong();
		getPersimmions();

	}

	private void startService() {
		Intent service = new Intent(this, PlayService.class);
		startService(service);
	}

	private void bindService() {
		Intent service = new Intent();
		service.setClass(getApplicationContext(), PlayService.class);
		mPlayServiceConnection = new PlayServiceConnection();
		bindService(service, mPlayServiceConnection, BIND_AUTO_CREATE);
	}

	/**
	 * Non-null only once bindService has run. onDestroy uses it to decide whether to unbind.
	 */
	private ServiceConnection mPlayServiceConnection;
	private final Handler mBindHandler = new Handler();
	private class PlayServiceConnection implements ServiceConnection {
		@Override
		public void onServiceConnected(ComponentName name, IBinder iBinder) {
			// Stores the service instance in AppCache, which relies on the binder being
			// PlayService.PlayBinder. Disconnection leaves the cached value as it is.
			AppCache.setPlayService(((PlayService.PlayBinder)iBinder).getService());
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
	}

	@Override
	protected void setListener() {
		super.setListener();
		// Listeners are set on all seven tab views, but onClick reacts to only four ids. Taps on
		// llOriginalSong, llReadMusicFan and llMusicalLife fall through the switch and do nothing.
		llMain.setOnClickListener(this);
		llYiGou.setOnClickListener(this);
		llLiuYan.setOnClickListener(this);
		llOriginalSong.setOnClickListener(this);
		llReadMusicFan.setOnClickListener(this);
		llMusicalLife.setOnClickListener(this);
		llMy.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_Main:
				selectedFragment(0);
				tabSelected(llMain);
				break;
			case R.id.ll_yigou:
				selectedFragment(1);
				tabSelected(llYiGou);
				break;
			case R.id.ll_liuyan:        //留言
				selectedFragment(2);
				tabSelected(llLiuYan);
				break;
			case R.id.ll_My:            //我的
				selectedFragment(3);
				tabSelected(llMy);
				break;
		}
	}

	//底部导航栏点击或滑动显示Fragment及底部tab切换
	private void selectedFragment(int position) {
		proposalnum();
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		//先隐藏掉所有Fragment，以防重叠
		hideFragment(transaction);
		switch (position) {
			case 0:
				if (mMainFragment == null) {
					mMainFragment = new MainFragment();
					transaction.add(R.id.content, mMainFragment);
				} else {
					transaction.show(mMainFragment);
				}
				break;
			case 1:
				if (yiGouFragement == null) {
					yiGouFragement = new YiGouFragement();
					transaction.add(R.id.content, yiGouFragement);
				} else {
					transaction.show(yiGouFragement);
				}
				break;
			case 2:
				if (liuyanFragement == null) {
					liuyanFragement = new LiuyanFragement();
					transaction.add(R.id.content, liuyanFragement);
				} else {
					transaction.show(liuyanFragement);
				}
				break;
			case 3:
				if (mMyFragement == null) {
					mMyFragement = new MyFragement();
					transaction.add(R.id.content, mMyFragement);
				} else {
					transaction.show(mMyFragement);
				}
				break;
		}
		transaction.commit();
		RequstLogin();
		check();
	}

	/**
	 * 双击back退出程序
	 */
	private long mExitTime;
	/**
	 * Bus subscription created in RxListener. It is kept so onDestroy can unregister the same
	 * instance.
	 */
	Flowable<Integer> flowable;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed and routed to exit(). Any other key returns false, so it is not
		// passed on to the superclass handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			return true;
		}
		return false;
	}

	/**
	 * 登录
	 */
	public void RequstLogin() {

		// Sends the stored uid and password. Only a parsed code of 2 has an effect: it shows the
		// server message, blanks the saved uid and restarts MainActivity in a fresh task, which
		// clears the current one. Network errors are ignored.
		OkHttpUtils
				.post()
				.url("https://app-server.example/api/wxpay/login")
				.addParams("uid", PreferencesUtil.getString("uid"))
				.addParams("password", PreferencesUtil.getString("password"))
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
					}
					@Override
					public void onResponse(String response, int id) {
						CodeBean codeBean = JSON.parseObject(response, CodeBean.class);
						if (codeBean.getCode() == 2) {
							NToast.shortToast(MyApplication.instances, codeBean.getMsg());
							PreferencesUtil.saveString("uid", "");
							Intent intent = new Intent(MyApplication.instances, MainActivity.class).
									setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							MyApplication.instances.startActivity(intent);
						}

					}
				});
	}
	/**
	 * 验证uid是否有误
	 */
	public void check() {
		// Same reaction as RequstLogin, but the server checks the stored uid against this device's
		// push registration id. A code of 2 clears the uid and restarts the task.
		OkHttpUtils
				.post()
				.url("https://app-server.example/check")
				.addParams("uid", PreferencesUtil.getString("uid"))
				.addParams("device_no", JPushInterface.getRegistrationID(mActivity))
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
					}

					@Override
					public void onResponse(String response, int id) {
						CodeBean codeBean = JSON.parseObject(response, CodeBean.class);
						if (codeBean.getCode() == 2) {
							NToast.shortToast(MyApplication.instances, codeBean.getMsg());
							PreferencesUtil.saveString("uid", "");
							Intent intent = new Intent(MyApplication.instances, MainActivity.class)
									.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							MyApplication.instances.startActivity(intent);

						}

					}
				});
	}
	private void exit() {
		// Two presses within 2000 ms finish the activity. For example, a press at t=10000 with
		// mExitTime=0 gives 10000 > 2000, so the hint shows and mExitTime becomes 10000. A press
		// at t=11500 gives 1500, so the activity finishes.
		if (System.currentTimeMillis() - mExitTime > 2000) {
			NToast.shortToast(this, "再按一次退出");
			mExitTime = System.currentTimeMillis();
		} else {
			finish();
		}
	}

	/**
	 * Hides each fragment already created, inside the caller's transaction. This way only the one
	 * shown afterwards is visible in the shared container.
	 */
	private void hideFragment(FragmentTransaction transaction) {
		if (mMainFragment != null) {
			transaction.hide(mMainFragment);
		}
		if (yiGouFragement != null) {
			transaction.hide(yiGouFragement);
		}
		if (liuyanFragement != null) {
			transaction.hide(liuyanFragement);
		}
		if (mMyFragement != null) {
			transaction.hide(mMyFragement);
		}
	}

	/**
	 * Clears the selected state on all seven tab views, then marks the given one. Exactly one tab
	 * ends up highlighted.
	 */
	private void tabSelected(LinearLayout llT) {
		llMain.setSelected(false);
		llYiGou.setSelected(false);
		llLiuYan.setSelected(false);
		llOriginalSong.setSelected(false);
		llReadMusicFan.setSelected(false);
		llMusicalLife.setSelected(false);
		llMy.setSelected(false);
		llT.setSelected(true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The bus unregistration and clearing of pending handler posts come first, so no delayed
		// bind or count refresh targets a destroyed activity.
		RxFlowableBus.getInstance().unregister("shuaxinXiaoXi", flowable);
		mBindHandler.removeCallbacksAndMessages(null);
		//解除注册
		unregisterReceiver(mReceiver);
		if(mPlayServiceConnection != null){
			unbindService(mPlayServiceConnection);    //解绑服务
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		proposalnum();
	}

	/**
	 * Reacts only to SettingActivity.Action. It then calls goToActivityFinish with this activity's
	 * own class.
	 */
	BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(final Context context, final Intent intent) {
			LogUtil.e(TAG, "收到的Action是：" + intent.getAction());
			if (intent.getAction().equals(SettingActivity.Action)) {
				goToActivityFinish(MainActivity.class);
			}
		}
	};

	//意见反馈消息 数量
	private void proposalnum() {

		// GETs the feedback count for the stored uid and writes it into the badge. It runs on
		// resume, on every tab switch and on every bus event. The badge null check covers
		// responses that arrive before initFindViewById has created it.
		OkHttpUtils
				.get()
				.url("https://app-server.example/v2/proposalNum")
				.addParams("uid", PreferencesUtil.getString("uid"))
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
					}


					@Override
					public void onResponse(String response, int id) {
						ProposalNumBean entity = JSON.parseObject(response, ProposalNumBean.class);
						if (badge != null) {
							badge.setBadgeNumber(entity.getNum());
						}
					}
				});

	}


	private void checkUpdate() {
		Log.e("cccccccccccc", "111111111111");
		// On API 23 and above, the update check runs only after both storage permissions are
		// granted. If they are denied, no check happens at all. Older versions check at once.
		if (Build.VERSION.SDK_INT >= 23) {
			String permissions[] = { Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.WRITE_EXTERNAL_STORAGE };
			requestRuntimePermission(permissions, new PermissionListener() {
				@Override
				public void onGranted() {
					getCheckUp();
				}
				@Override
				public void onDenied(List<String> deniedPermissions) {

				}
			});
		} else {
			getCheckUp();
		}
	}

	private void getCheckUp() {
		Log.e("cccccccccccc", "222222222222");
		// map is shared with getHuoDong, so it is cleared before being refilled for this request.
		map.clear();
		map.put("app","android");
		HttpClient.GET("https://app-server.example/v2/home/edition", map, true,
				new StringCallBack<>(BanBenBean.class, new ClassJson<BanBenBean>() {
					@Override
					public void onSuccess(final BanBenBean versionUpdateEntity) {
						Log.e("cccccccccccc", "33333333333333==" + versionUpdateEntity.getCode());
						// Only a response code of 1 goes on to the version comparison in
						// showUpdate. Failures and network errors are ignored.
						if (versionUpdateEntity.getCode() == 1) {
							Log.e("cccccccccccc", "4444444444444");
							showUpdate(versionUpdateEntity);
						}
					}

					@Override
					public void onFail(Exception e) {
					}
				}), new NetworkExceCallBack() {
					@Override
					public void onNetworkExce(Exception e) {

					}
				});
	}

	private void showUpdate(final BanBenBean versionUpdateEntity) {

		int currentVersionCode = AppAllUtils.getCurrentVersionCode(this);
		Log.e("cccccccccccc", new Gson().toJson(versionUpdateEntity));
		//有可更新版本的时候弹框
		if (currentVersionCode < versionUpdateEntity.getData().getVersion_code()) {
			RYHDialogUtils.showCheckUp(this, "版本更新", "" + versionUpdateEntity.getData().getUpdate_con(), new RYHDialogUtils.RYHDialogListener() {
				@Override
				public void selectTrue() {
					// The "" + prefix turns a null url into the text "null". That text has no
					// "http", so a null url is rejected with the error toast, just like a non-web
					// path.
					if (!("" + versionUpdateEntity.getData().getUrl()).contains("http")) {
						Toast.makeText(MainActivity.this, "错误路径", Toast.LENGTH_SHORT).show();
						return;
					}
					// On Android 8.0 and above, the install-packages permission is requested.
					// Denial opens the unknown-sources settings screen. The request does not wait
					// for an answer: the download service below is started straight after it,
					// whatever the outcome.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {    // 8.0
						String[] permissionss = new String[] { Manifest.permission.REQUEST_INSTALL_PACKAGES };
						MainActivity.this.requestRuntimePermission(permissionss, new PermissionListener() {
							@Override
							public void onGranted() {
							}

							@Override
							public void onDenied(List<String> deniedPermissions) {
								Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
								startActivity(intent);
							}
						});
					}
					// 以服务的方式来下载新版本
					Intent intent = new Intent(MainActivity.this, DownLoadService.class);
					intent.putExtra("url", versionUpdateEntity.getData().getUrl());
					intent.putExtra("description", versionUpdateEntity.getData().getUpdate_con());
					intent.putExtra("AppName", "国际声乐");
					// The saved file name is the fixed prefix plus the server's version_name plus
					// ".apk". For example, version_name "2.1" becomes "guojishengyue2.1.apk".
					intent.putExtra("pathName","guojishengyue"+versionUpdateEntity.getData().getVersion_name()+".apk");

					startService(intent);

				}

				@Override
				public void selectFalse() {

				}
			});
		}
	}

	/**
	 * Posting to huodongRel defers the slide-in until the view has been through layout. This
	 * matters because showDongHua reads getHeight() to set the start offset.
	 */
	private void openHDBottom(){
		huodongRel.post(new Runnable() {
			@Override
			public void run() {
				showDongHua();
			}
		});
	}
	private void showDongHua(){
		// Slides the banner up from one full height below its place to its resting spot over 400
		// ms. It becomes VISIBLE when the animation starts, so it appears already moving.
		TranslateAnimation moveAnimation=new TranslateAnimation(
				TranslateAnimation.ABSOLUTE,0,TranslateAnimation.ABSOLUTE,0,
				TranslateAnimation.ABSOLUTE,huodongRel.getHeight(),TranslateAnimation.ABSOLUTE,0);
		moveAnimation.setDuration(400);
		huodongRel.startAnimation(moveAnimation);
		moveAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				huodongRel.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
	}
	private void hideDongHua(){
		// The reverse of showDongHua: it slides down by its own height over 400 ms. It is set to
		// GONE only when the animation ends, so the slide stays visible while it runs.
		TranslateAnimation moveAnimation=new TranslateAnimation(
				TranslateAnimation.ABSOLUTE,0,TranslateAnimation.ABSOLUTE,0,
				TranslateAnimation.ABSOLUTE,0,TranslateAnimation.ABSOLUTE,huodongRel.getHeight());
		moveAnimation.setDuration(400);
		huodongRel.startAnimation(moveAnimation);
		moveAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				huodongRel.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
	}
	//获取活动
	private void getHuoDong() {
		// Reuses the shared map, which is cleared first so no parameter from getCheckUp is left in
		// the request.
		map.clear();
		map.put("uid", PreferencesUtil.getString("uid"));
		HttpClient.GET("https://app-server.example/v2/activity", map, true, new StringCallBack<>(HuoDongBean.class,
				new ClassJson<HuoDongBean>() {
					@Override
					public void onSuccess(final HuoDongBean huoDongBean) {
						// An id of 0 means there is no promotion, and nothing is shown. An
						// img_type of 1 shows the image in a dialog. Any other type loads the
						// image into the bottom card and slides the banner in. Tapping it opens
						// the target and slides it away.
						if (huoDongBean.getId() != 0) {
							if(huoDongBean.getImg_type()==1){
								RYHDialogUtils.showHuoDong(MainActivity.this, ""+huoDongBean.getImg(), new RYHDialogUtils.HuoDongCall() {
									@Override
									public void callSuccess() {
										goHuoDong(huoDongBean);
									}
								});
							}else{
								openHDBottom();
								GlideUtil.ShowImage(MainActivity.this, ""+huoDongBean.getImg(), bottomImg);
								huodongRel.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										goHuoDong(huoDongBean);
										hideDongHua();
									}
								});
							}
						}
					}
						@Override
						public void onFail (Exception e){
						}
				}), new NetworkExceCallBack() {
				@Override
				public void onNetworkExce (Exception e){
				}
			});
	}

	/**
	 * An item_id of 0 means there is no target, so nothing opens. Type 1 opens the news detail
	 * screen, with the id passed as a string and an empty read count. Every other type opens
	 * GXFaBuActivity.
	 */
	private void goHuoDong(HuoDongBean huoDongBean){
		if(huoDongBean.getItem_id() ==0){
			return;
		}
		if(huoDongBean.getType() ==1){
			Intent intent=new Intent(MainActivity.this, JournalismDetailActivity.class);
			Bundle bundle=new Bundle();
			bundle.putString("news_id",""+huoDongBean.getItem_id());
			bundle.putString("ReadCount","");
			intent.putExtras(bundle);
			startActivity(intent);
		}else{
			startActivity(new Intent(MainActivity.this, GXFaBuActivity.class));
		}
	}


	@TargetApi(23)
	private void getPersimmions() {
		if (Build.VERSION.SDK_INT >= 23) {
			ArrayList<String> permissions = new ArrayList<String>();
			// 定位精确位置
			if (addPermission(permissions, Manifest.permission.ACCESS_FINE_LOCATION)) {
				permissionInfo += "Manifest.permission.ACCESS_FINE_LOCATION Deny \n";
			}
			if (addPermission(permissions, Manifest.permission.ACCESS_COARSE_LOCATION)) {
				permissionInfo += "Manifest.permission.ACCESS_COARSE_LOCATION Deny \n";
			}
			if (addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				permissionInfo += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
			}
			if (addPermission(permissions, Manifest.permission.READ_PHONE_STATE)) {
				permissionInfo += "Manifest.permission.READ_PHONE_STATE Deny \n";
			}
		}
	}

	@TargetApi(23)
	private boolean addPermission(ArrayList<String> permissionsList, String permission) {
		if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) { // 如果应用没有获得对应权限,则添加到列表中
			if (shouldShowRequestPermissionRationale(permission)) {
				return true;
			} else {
				permissionsList.add(permission);
				return false;
			}
		} else {
			return true;
		}
	}

	@Override
	@TargetApi(23)
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only forwards to the superclass. The requestRuntimePermission callbacks used elsewhere
		// depend on that superclass handling.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/**
	 * This and the following overrides tell the base activity to hide its title bar controls. The
	 * title text is null, and back, more and the more image are all turned off.
	 */
	@Override
	public String setTitleText() {
		return null;
	}

	@Override
	public boolean showBack() {
		return false;
	}

	@Override
	public boolean showMore() {
		return false;
	}

	@Override
	public boolean showMoreImg() {
		return false;
	}

	@Override
	protected boolean showMoreShou() {
		return false;
	}
}

/*
 * Plays one accompaniment track, loaded by the id in the launching intent, through a bound
 * MusicPlayerService, and handles its purchase, favourite, pitch, tempo and sharing controls.
 * initView reads the id and wires the buttons; initData fetches the lesson detail, builds an Audio
 * and calls startPlay. play binds the service on first use, and onServiceConnected installs the
 * playlist and callbacks before onPrepare posts MSG_AUTO_PLAY. The media callbacks write the
 * shared AudioPlayerConstant.playerState, and changePlayUI redraws the screen from that value.
 * Sharing needs a downloaded copy, so share falls back to a permission check and a download, then
 * calls itself again.
 */
package com.zaldatia.jzs.view.activity

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.app.ProgressDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.widget.SeekBar

import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider

import com.bumptech.glide.Glide
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener
import com.hazz.kotlinmvp.base.BaseActivity
import com.hazz.kotlinmvp.net.RetrofitManager
import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.brilatra.soundtouchandroid.MediaCallBack
import com.brilatra.soundtouchandroid.OnProgressChangedListener
import com.zaldatia.jzs.MyApplication
import com.zaldatia.jzs.R
import com.zaldatia.jzs.base.baseview.showCenterToast
import com.zaldatia.jzs.bean.LessonDetail
import com.zaldatia.jzs.bean.OrderPayBean
import com.zaldatia.jzs.bean.PackageBean
import com.zaldatia.jzs.ui.wiget.RatateImage
import com.zaldatia.jzs.audio.Audio
import com.zaldatia.jzs.audio.AudioPlayerConstant
import com.zaldatia.jzs.audio.MusicController
import com.zaldatia.jzs.audio.MusicPlayerService
import com.zaldatia.jzs.utils.ClickChecker
import com.zaldatia.jzs.utils.FileUtil
import com.zaldatia.jzs.utils.MyUtil
import com.zaldatia.jzs.utils.Tools
import com.zaldatia.jzs.view.dialog.BottomDialogBuy
import com.zaldatia.jzs.view.dialog.BottomDialogSpeed
import com.zaldatia.jzs.view.dialog.BottomDialogTaocan
import com.zaldatia.jzs.view.dialog.BottomDialogYiDiao
import com.zaldatia.jzs.view.dialog.LookEndDialog
import com.zaldatia.jzs.view.dialog.LookEndVIPDialog

import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.activity_banzou.*

import java.io.File

/**
 * The page-scroll and page-error listener methods have empty bodies, so those interfaces add no
 * behaviour here.
 */
class BanZouActivity : BaseActivity(), OnPageScrollListener, OnPageErrorListener {
    /**
     * True from onServiceConnected until state 17, onServiceDisconnected or onDestroy clears it.
     * play() checks it to choose between binding the service and playing directly.
     */
    private var Setviceconnect = false
    private var bottomDialogPaymentFragment: BottomDialogBuy? = null
    /**
     * Assigned in initData only after the detail has a non-blank track_with. Click handlers that
     * use `!!` on it rely on that load having finished.
     */
    var mBean: LessonDetail?=null
    private var audio: Audio? = null
    /**
     * Last pitch shift picked in the pitch dialog. It is kept here so onPlay can apply it again
     * after the controller reinitialises.
     */
    private var yindiaoF: Float = 0.0f

    override fun initView() {
        // Falls back to 0 when the extra is missing. initData sends this value, so initView must
        // run before it.
        id_2 = intent.getIntExtra("id",0)
        iv_close.setOnClickListener {
            finish(1)
        }
        // Grows the title bar by the status bar height so its content sits below the status bar.
        val layoutParams = title_bar.layoutParams
        layoutParams.height += getStatusBarHeight(mContext)
        title_bar.layoutParams = layoutParams
        ratateImage = RatateImage(mContext, rl_play)
        iv_bofang.isClickable = false
        canPlay()
        // Each accepted tap moves type through 0 → 1 → 2 → 0 and shows the matching icon.
        iv_xunhuan.setOnClickListener {
            if (ClickChecker.isDoubleClick(it))
                return@setOnClickListener
            if (type == 0) {
                type = 1
                iv_xunhuan.setImageResource(R.drawable.icon_suiji)
            } else if (type == 1) {
                type = 2
                iv_xunhuan.setImageResource(R.drawable.icon_liebiao)
            } else if (type == 2) {
                type = 0
                iv_xunhuan.setImageResource(R.drawable.icon_xunhuan)
            }
        }
        iv_diaohao.setOnClickListener {
            if (ClickChecker.isDoubleClick(it))
                return@setOnClickListener
            yidiao()
        }
        iv_beishu.setOnClickListener {
            if (ClickChecker.isDoubleClick(it))
                return@setOnClickListener
            speed()
        }
        tv_buy.setOnClickListener {
            if (ClickChecker.isDoubleClick(it))
                return@setOnClickListener
            // A positive banzounum means the user holds package credits, so the track is redeemed
            // through the taocan call. Otherwise a paid order is created.
            if (mBean!!.banzounum>0) {
                var taocan = BottomDialogTaocan(mContext)
                taocan.initData(mBean!!.banzounum)
                taocan.setDialogListener(object : BottomDialogTaocan.DialogListener {
                    override fun onSubmit() {
                        // On success the UI is unlocked the same way as a completed purchase: free
                        // flag, play button, seek bar and a hidden buy button. On failure only a
                        // toast is shown and the dialog stays open.
                        var subscribe = RetrofitManager.getService().taocan(id_2.toString(), 2)
                                .compose(SchedulerUtils.ioToMain())
                                .subscribe({
                                    mBean!!.free = true
                                    iv_bofang.isClickable = true
                                    canPlay()
                                    sb_progress.isEnabled = true
                                    tv_buy.visibility = View.GONE
                                    showCenterToast(this@BanZouActivity, "兑换成功")
                                    taocan.dismiss()
                                }, {
                                    showCenterToast(this@BanZouActivity, "兑换失败")
                                })
                        CompositeDisposable().add(subscribe)
                    }
                })
                taocan.show()
            }else {
                // The order uses the track price and name. CheckOrderActivity receives the created
                // order id, and onActivityResult handles request 888888 with RESULT_OK.
                val subscribe = RetrofitManager.getService().createOrder(2, mBean!!.track_price, mBean!!.track_name, "0", id_2.toString())
                        .compose(SchedulerUtils.ioToMain())
                        .subscribe({
                            if (it.data != null)
                                CheckOrderActivity.jump(this, mBean!!, 5, (it.data as OrderPayBean).id.toString())
                        }, {
                            showCenterToast(this@BanZouActivity, "下单失败")
                        })
                CompositeDisposable().add(subscribe)
            }
        }
        iv_xihuan.setOnClickListener {
            if (ClickChecker.isDoubleClick(it))
                return@setOnClickListener
            // isCollect and the icon change only inside the success callbacks. A failed request
            // leaves both as they were.
            if (isCollect) {
                val subscribe = RetrofitManager.getService().setUnCollectionlist(id_2, 4)
                        .compose(SchedulerUtils.ioToMain())
                        .subscribe(
                                {
                                    iv_xihuan.setImageResource(R.drawable.icon_play_xihuan)
                                    isCollect = false
                                }
                                , {})
                CompositeDisposable().add(subscribe)
            } else {
                val subscribe = RetrofitManager.getService().setCollectionlist(id_2, 4)
                        .compose(SchedulerUtils.ioToMain())
                        .subscribe(
                                {
                                    iv_xihuan.setImageResource(R.drawable.icon_play_xihuaned)
                                    isCollect = true
                                }
                                , {})
                CompositeDisposable().add(subscribe)
            }
        }
        // Both dialogs are reset here and again when state 17 tears the player down.
        yidiaoDialog.initData()
        speedDialog.initData()
    }

    /**
     * The listener is set again on every open. The pitch is saved before the controller call, so
     * the value survives while musicController is still null.
     */
    private fun yidiao() {
        yidiaoDialog.setDialogListener(object : BottomDialogYiDiao.DialogListener {
            override fun onChange(pitchSemi: Float) {
                yindiaoF = pitchSemi
                musicController?.setPitchSemi(pitchSemi)
            }
        })
        yidiaoDialog.show()
    }

    private var type = 0
    /**
     * Each tap on the play button, after the double-click filter, goes to play().
     */
    fun canPlay() {
        iv_bofang.setOnClickListener {
            if (ClickChecker.isDoubleClick(it))
                return@setOnClickListener
            play()
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_banzou
    }

    override fun start() {
    }

    /**
     * Unlocks playback after a purchase returns with request 888888 and RESULT_OK. The data intent
     * must be non-null, or nothing changes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 888888 && resultCode == Activity.RESULT_OK) {
            data?.let {
                mBean!!.free = true
                iv_bofang.isClickable = true
                sb_progress.isEnabled = true
                tv_buy.visibility = View.GONE
                showCenterToast(this, "购买成功")
                // Clears isPDFView after a purchase.
                isPDFView = false
            }
        }
    }

    private var isCollect = false
    private val compositeDisposable = CompositeDisposable()
    var id_2 = 0
    /**
     * Success path: set the title and favourite icon, reject a blank track_with, then build and
     * start the Audio. After that, set the price label, key text, cover and score search.
     */
    override fun initData() {
        var subscribe = RetrofitManager.getService().getReadDetail(id_2)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({
                    if (it.data != null) {
                        tv_title.text = (it.data as LessonDetail).track_name
                        iv_xihuan.setImageResource(if ((it.data as LessonDetail).if_collect) R.drawable.icon_play_xihuaned else R.drawable.icon_play_xihuan)
                        isCollect = (it.data as LessonDetail).if_collect
                        // Returns before mBean is set, so every handler that reads mBean still
                        // finds it null after this path.
                        if ((it.data as LessonDetail).track_with.isNullOrBlank()) {
                            showCenterToast(this, "该音频有问题，请联系管理员!")
                            return@subscribe
                        }
                        mBean = it.data as LessonDetail
                        audio = Audio()
                        audio!!.fileUrl = (it.data as LessonDetail).track_with
                        // The id is fixed at 1, and judgeState compares the controller's current
                        // id with it. So any track the service holds under id 1 counts as this
                        // one.
                        audio!!.id = 1
                        audio!!.type = 1
                        audio!!.name = "音频"
                        audio!!.setLock(true)

                        // onServiceConnected gives this list to the controller only when the
                        // controller's list is null or empty.
                        audioList.add(audio!!)
                        startPlay(audio)


                        // Track not yet owned: a price of exactly "0" hides the buy button, and
                        // any other price shows it with the amount. Owned tracks never show it.
                        if (!(it.data as LessonDetail).free) {
                            if ((it.data as LessonDetail).track_price.equals("0")) {
                                tv_buy.visibility = View.GONE
                            } else {
                                tv_buy.visibility = View.VISIBLE
                                tv_buy.text = (it.data as LessonDetail).track_price + "元"
                            }

                        } else {
                            tv_buy.visibility = View.GONE
                        }
                        tv_diaohao.text="调号："+(it.data as LessonDetail).signature+"调"
                        // cover_new is used when present; otherwise the older cover field is
                        // loaded.
                        if((it.data as LessonDetail).cover_new.isNullOrEmpty()){
                            Glide.with(applicationContext)
                                    .load((it.data as LessonDetail).cover)
                                    .into(iv_play1)
                        }else{
                            Glide.with(applicationContext)
                                    .load((it.data as LessonDetail).cover_new)
                                    .into(iv_play1)
                        }
                        iv_gepu.setOnClickListener {
                            if (ClickChecker.isDoubleClick(it))
                                return@setOnClickListener
                            SearchActivity.jumpSearch(mContext,mBean!!.track_name)
                        }
                    }
                }, {
                    showCenterToast(this@BanZouActivity, "加载失败")
                })
        compositeDisposable.add(subscribe)
        // User drags are only recorded while the thumb moves. The seek happens once, in
        // onStopTrackingTouch, not at every step.
        sb_progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            private var total_time: Long = 0
            private var progress: Long = 0
            private var fromUser = false

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress set from code, through setCurrentProgress, is ignored, so playback
                // updates never seek.
                if (!fromUser) return
                if (musicController != null) {
                    total_time = musicController!!.getDuration()
                    if (seekBar.max != 0)
                        // Scales the bar position into controller time. For example, max
                        // 200000000, progress 50000000 and a duration of 200000000 give 50000000.
                        // setInitDate makes max equal the duration, so the value normally comes
                        // back unchanged.
                        this.progress = (progress * total_time / seekBar.max)
                }
                this.fromUser = fromUser
            }


            override fun onStartTrackingTouch(p0: SeekBar?) {
            }

            // Seeks only when a user drag was recorded, then clears the flag so the next drag
            // starts fresh.
            override fun onStopTrackingTouch(p0: SeekBar?) {
                if (fromUser && musicController != null) {
                    musicController?.seekTo(progress)
                }
                fromUser = false
            }
        })
    }
    private val audioList=ArrayList<Audio>()
    private  var serviceIntent:Intent?=null
    private var needPlay = false
    private var musicController: MusicController? = null
    private var isInit: Boolean = false
    private var isPlaying:Boolean=false
    private var speed: Float = 1f
    private var mLastProgress: Long = 0

    private var ratateImage: RatateImage? = null
    /**
     * Called once the service is bound. It copies the controller's tempo, refreshes playerState,
     * then lets the handler call autoPlay with the needPlay saved by initMusicService.
     */
    private fun onPrepare() {
        if (musicController != null) {
            speed = musicController!!.getTemp()
        }
        judgeState()
        handler.sendEmptyMessage(MSG_AUTO_PLAY)
    }
    private var isPDFView:Boolean=false
    /**
     * Service callbacks. onChange may run off the main thread, which is why changePlayUI switches
     * threads.
     */
    var mediaCallBack: MediaCallBack = object : MediaCallBack {
        override fun onPrepare() {
            // Marks a fresh preparation, so the next onPlay applies the stored pitch and tempo
            // once and then clears the mark.
            isInit = true
        }

        override fun onPlay() {
            this@BanZouActivity.runOnUiThread(Runnable {
                if (isInit) {
                    musicController!!.setPitchSemi(yindiaoF)
                    musicController!!.setTempo(suduF)
                }
                isInit = false
            })
        }

        override fun onPause() {}

        override fun onStop() {}

        // States 11 and 12 are stored as 0 and move the bar and time back to the start. Any other
        // state is stored as it is. Both paths then redraw the controls.
        override fun onChange(state: Int) {
            if (state != 11 && state != 12) {
                AudioPlayerConstant.playerState = state
            } else {
                AudioPlayerConstant.playerState = 0
                if(musicController!=null){
                    setCurrentProgress(0)
                }
            }
            changePlayUI()
        }
        // Receives the duration in the same units that getTimeStr divides by 1000000.
        override fun onPrepared(duration: Long) {
            setInitDate(duration)
            durationSecond = duration
        }

        override fun onComplete() {

        }


        override fun onError() {}
    }

    /**
     * Does nothing until a controller exists. Otherwise the bar maximum matches the duration, so
     * bar positions and controller times share one scale.
     */
    private fun setInitDate(duration: Long) {
        if (musicController == null) return
        sb_progress.max = duration.toInt()
        tv_time2.text=getTimeStr(duration.toInt())
    }

    /**
     * Message codes 1, 2 and 3. Only MSG_AUTO_PLAY is handled.
     */
    private val MSG_SHOW_UI = 1
    private val MSG_AUDIO_PREPARE = MSG_SHOW_UI + 1
    private val MSG_AUTO_PLAY = MSG_AUDIO_PREPARE + 1
    /**
     * Created without a looper argument, so messages run on the thread that built the activity.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MSG_AUTO_PLAY) {
                autoPlay(needPlay)
            }
        }
    }
    /**
     * State 1 with the controller playing refreshes the duration. State 2 with it paused also
     * restores the played position. Any other state starts playback only when needPlay is set.
     */
    private fun autoPlay(needPlay: Boolean) {
        when (AudioPlayerConstant.playerState) {
            1 -> {
                if (musicController != null) {
                    if (musicController!!.isPlaying()) {
                        setInitDate(musicController!!.getDuration())
                    }
                }
            }
            2 -> {
                if (musicController != null) {
                    if (musicController!!.isPause()) {
                        setInitDate(musicController!!.getDuration())
                        setCurrentProgress(musicController!!.getPlayedDuration())
                    }
                }
            }
            else -> {
                if (needPlay)
                    play()

            }
        }
    }

    /**
     * The position is in the bar's units, so it must share a scale with the maximum set in
     * setInitDate.
     */
    private fun setCurrentProgress(position: Long) {
        sb_progress.progress = position.toInt()

        tv_time1.text = getTimeStr(position.toInt())
    }
    /**
     * Treats the value as millionths of a second and formats it as zero-padded mm:ss. For example,
     * 125000000 gives 125 s, which becomes "02:05".
     */
    private fun getTimeStr(time: Int): String {
        val totalSeconds = time/1000000
        val min = totalSeconds / 60
        var minuteText = "" + min
        if (min < 10)
            minuteText = "0$min"
        val seconds = totalSeconds % 60
        var secondText = "" + seconds
        if (seconds < 10)
            secondText = "0$seconds"
        return "$minuteText:$secondText"
    }

    /**
     * Does nothing for a null audio or a null URL. Otherwise judgeState refreshes playerState
     * first. States -1, 6, 17, 2 and 3 start playback, state 1 pauses, and other states do
     * nothing.
     */
    private fun startPlay(audio: Audio?) {
        if (audio == null)
            return
        this.audio = audio
        if (audio.fileUrl == null)
            return
        judgeState()
        when (AudioPlayerConstant.playerState) {
            -1 -> {
                play()
            }
            6, 17 -> {
                play()
            }
            1 -> {
                if(musicController!=null)
                    musicController!!.pause()
            }
            2, 3 -> play()
        }
    }

    /**
     * The first call only binds the service and returns. Playback then starts through
     * onServiceConnected, onPrepare and autoPlay with needPlay true.
     */
    private fun play() {
        if (!Setviceconnect) {
            initMusicService(true)
            return
        }
        musicController?.play(audio)
    }
    /**
     * The service is started only if it is not already running, so it is started and not only
     * bound. BIND_AUTO_CREATE then connects this activity to it.
     */
    private fun initMusicService(needPlay: Boolean) {
        this.needPlay = needPlay
        serviceIntent = Intent(this, MusicPlayerService::class.java)
        if (!MyUtil.isServiceRunning(this@BanZouActivity, MusicPlayerService::class.java.name)) {
            startService(serviceIntent)
        }
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
    }
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            Setviceconnect = true
            musicController = (iBinder as MusicPlayerService.MyBinder).getMusicController()
            // A non-empty playlist already in the service is kept. A null or empty one is replaced
            // by audioList.
            if (musicController!!.getPlayList()!=null) {
                if (musicController!!.getPlayList().isEmpty()) {
                    musicController!!.setPlayList(audioList)
                }
            }else{
                musicController!!.setPlayList(audioList)
            }
            musicController!!.setOnProgressChangedListener(progressChangedListener)
            musicController!!.setMediaCallBack(mediaCallBack)
            // Needs the controller and callbacks above to be installed first, because autoPlay may
            // call play() at once.
            onPrepare()//如果需要播放
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            Setviceconnect = false
        }
    }
    private val progressChangedListener = object : OnProgressChangedListener {

        // Each progress report moves the bar and elapsed-time label to the reported time.
        override fun onProgressChanged(track: Int, currentPercentage: Double, time: Long) {
            setCurrentProgress(time)
        }

        override fun onTrackEnd(track: Int) {

        }

        override fun onExceptionThrown(message: String) {
        }
    }
    private var durationSecond:Long=0
    /**
     * Stores -1 unless the controller is bound and currently on this audio's id. In that case the
     * controller's own state is stored.
     */
    private fun judgeState() {
        if (audio == null)
            return
        var state = -1
        if (musicController != null) {
            if (musicController!!.getCurrentId() == audio!!.id) {
                state = musicController!!.getState()
            }
        }
        AudioPlayerConstant.playerState = state
    }
    private var suduF: Float = 1f
    private val dia: LookEndDialog by lazy { LookEndDialog(mContext) }
    private var downDialog: ProgressDialog? = null
    /**
     * Service callbacks can arrive on other threads, so the redraw is posted to the UI thread
     * unless it is already there.
     */
    private fun changePlayUI() {
        if (Thread.currentThread() !== Looper.getMainLooper().thread) {
            this@BanZouActivity.runOnUiThread(Runnable { this.changePlayUIInternal() })
        } else {
            changePlayUIInternal()
        }
    }

    /**
     * State 2 shows the play icon and stops the spin. State 1 shows the pause icon and spins, and
     * also enables the play and share buttons. State 17 resets the bar, releases the controller
     * and unbinds the service. Any other state leaves the UI unchanged.
     */
    private fun changePlayUIInternal() {
        when (AudioPlayerConstant.playerState) {
            2 -> {
                iv_bofang.setImageResource(R.drawable.icon_play_bofang)
                if(ratateImage!=null)
                ratateImage?.stopSpin()
                isPlaying = false
            }
            1 -> {
                iv_bofang.setImageResource(R.drawable.icon_play_zanting)
                mainProgress.visibility = View.GONE
                iv_bofang.isClickable = true
                if(ratateImage!=null)
                ratateImage?.startSpin()
                isPlaying =true
                // The share handler is attached each time state 1 arrives, so sharing is only
                // possible after playback has started once.
                iv_fenxiang.setOnClickListener {
                    if (ClickChecker.isDoubleClick(it))
                        return@setOnClickListener
                   // For a track priced "0", VIP users share directly, and everyone else is
                   // offered a VIP upgrade order. Priced tracks go straight to share(), which
                   // checks the free flag.
                   if (mBean?.track_price.equals("0")){
                       if (mBean?.isvip!! == 1){
                           share()
                       }else{
                           var dialog = LookEndVIPDialog(mContext)
                           dialog.setLookEndDialogListener(object :LookEndVIPDialog.LookEndDialogListener{
                               override fun onSure() {
                                   // Without a logged-in user the dialog confirm does nothing.
                                   if (MyApplication.getMUserBean() == null) {
                                       return
                                   }

                                   // Order type 7 uses the user's vipmoney as the amount. The
                                   // dialog closes only once an order comes back.
                                   var subscribe = RetrofitManager.getService().createOrder(7, MyApplication.getMUserBean()!!.vipmoney, "升级VIP","0","0")
                                           .compose(SchedulerUtils.ioToMain())
                                           .subscribe({
                                               if (it.data != null) {
                                                   CheckSetOrderActivity.jump(mContext, PackageBean(0,"升级VIP",99,"升级VIP","99"), it.data as OrderPayBean,(it.data as OrderPayBean).id.toString(),true)
                                                   dialog.dismiss()
                                               }
                                           }, {

                                           })
                                   CompositeDisposable().add(subscribe)
                               }

                               override fun onCancel() {
                               }

                           })
                           dialog.show()
                       }
                   }else{
                       share()
                   }
                }
            }
            // Clearing Setviceconnect means the next play() binds the service again from scratch,
            // and resetting the dialogs drops the previous pitch and speed choices from their UI.
            17 -> {
                iv_bofang.setImageResource(R.drawable.icon_play_bofang)
                if(ratateImage!=null)
                ratateImage?.stopSpin()
                isPlaying = false
                sb_progress.progress = 0
                tv_time1.text="00:00"
                musicController!!.seekTo(0)
                musicController!!.release()
                AudioPlayerConstant.playerState = 0
                this.stopService(serviceIntent)
                unbindService(serviceConnection)
                Setviceconnect=false
                yidiaoDialog.initData()
                speedDialog.initData()
            }
        }
    }

    /**
     * Back while playing calls play() and stays on the page. Back while not playing finishes. With
     * no controller bound, the key is consumed and nothing else happens.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (musicController != null) {
                if (musicController!!.isPlaying()) {
                    play()
                } else {
                    finish()
                }
            }
            true
        } else super.onKeyDown(keyCode, event)
    }

    private val speedDialog: BottomDialogSpeed by lazy { BottomDialogSpeed(mContext) }
    private val yidiaoDialog: BottomDialogYiDiao by lazy { BottomDialogYiDiao(mContext) }
    /**
     * Disposes only the detail request held in compositeDisposable. It releases the controller,
     * stores state 2 and stops and unbinds the service if still connected.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
        if (musicController != null) {
            musicController!!.release()
        }
        AudioPlayerConstant.playerState = 2
        if(Setviceconnect){
            Setviceconnect = false
            this.stopService(serviceIntent)
            unbindService(serviceConnection)
        }
    }
    /**
     * Stores state 19 whenever the activity leaves the foreground.
     */
    override fun onStop() {
        super.onStop()
        AudioPlayerConstant.playerState = 19
    }

    /**
     * As with pitch, the tempo is stored first so that onPlay can apply it to a controller bound
     * later.
     */
    private fun speed() {
        speedDialog.setDialogListener(object : BottomDialogSpeed.DialogListener {
            override fun onChange(f: Float) {
                suduF = f
                musicController?.setTempo(f)
            }

        })
        speedDialog.show()
    }
    private lateinit var musicFile: File
    private var musicFileName: String = ""
    /**
     * Only owned tracks can be shared. The file is looked up under the music directory by a name
     * made from the track name, and a missing file starts the permission check and download
     * instead.
     */
    fun share(){
        if(mBean?.free!!){
            musicFileName = FileUtil.getMusicFileName(mBean!!.track_name)
            val savePath = FileUtil.getMusicDir(mContext) + FileUtil.getMusicFileName(mBean!!.track_name)
            musicFile = File(savePath)
            if (musicFile.exists()) {
                val uri: Uri
                // From Android N onward a file URI cannot be handed to another app, so a content
                // URI from FileProvider is used. The authority must match a provider the app
                // declares.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(mContext, "com.zaldatia.jzs", musicFile)
                } else {
                    uri = Uri.fromFile(musicFile)
                }
                val intent = Intent(Intent.ACTION_SEND)
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                intent.type = "audio/mpeg"
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                // The share intent is limited to one package. If that app cannot handle it,
                // resolveActivity returns null and nothing is started.
                intent.`package` = "com.tencent.mm"
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent)
                }
            }else {
                checkPermis()
                showCenterToast(this@BanZouActivity,"下载后分享")
            }
        }else{
            showCenterToast(this@BanZouActivity,"请先购买")
        }
    }
    override fun onPageScrolled(page: Int, positionOffset: Float) {
    }
    override fun onPageError(page: Int, t: Throwable?) {
    }
    /**
     * The download starts only when both storage permissions are already granted. Otherwise they
     * are requested with code 1, and onRequestPermissionsResult continues the work.
     */
    private fun checkPermis(){
        try {
            val i = ActivityCompat.checkSelfPermission(mContext, READ_EXTERNAL_STORAGE)
            val i1 = ActivityCompat.checkSelfPermission(mContext, WRITE_EXTERNAL_STORAGE)
            if (i == PackageManager.PERMISSION_GRANTED && i1 == PackageManager.PERMISSION_GRANTED) {
                downloadMusic()
            }else{
                mainProgress.visibility = View.GONE
                requestPermissions(arrayOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE), 1)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Downloads only when every requested permission was granted. A denial, or an empty result
        // from a cancelled request, does nothing.
        if (requestCode == 1 && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            downloadMusic()
        }
    }
    companion object {
        /**
         * Entry point. It passes the track id that initView reads back as id_2.
         */
        fun jump(context: Context,id:Int) {
            val intent = Intent(context, BanZouActivity::class.java)
            intent.putExtra("id",id)
            context.startActivity(intent)
        }
    }
    /**
     * Shows a 0–100 progress dialog and downloads mBean.urls into the music directory, under the
     * same file name that share() looks for.
     */
    private fun downloadMusic() {
           downDialog = ProgressDialog(this)
            downDialog!!.setTitle("正在下载中...")
            downDialog?.max=100
            downDialog?.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            downDialog?.setCancelable(true)
            mainProgress.visibility = View.GONE
            downDialog?.show()
           val urls = mBean!!.urls
           musicFileName = FileUtil.getMusicFileName(mBean!!.track_name)
           Tools.getInstance(this).downLoadFile(urls, FileUtil.getMusicDir(mContext), musicFileName,object:Tools.ReqProgressCallBack<File>(){
               override fun onProgress(total: Long, current: Long) {
                   // Converts bytes into a percentage. For example, 512 of 2048 gives 25.
                   downDialog?.progress=(current.toDouble()/total*100).toInt()
                   if (downDialog?.progress==100){
                       downDialog?.setTitle("下载完成")
                   }
               }
               override fun onReqSuccess(result: File) {
                   downDialog?.setProgress(100)
                   downDialog?.setTitle("下载完成")
                   // Dismisses the dialog after 300 ms so the finished title is briefly visible.
                   Handler().postDelayed({
                       downDialog?.dismiss()
                   },300)
                   // The file now exists, so this second share() call reaches the send-intent
                   // branch.
                   share()
               }
               override fun onReqFailed(errorMsg: String?) {
                   downDialog?.setTitle("下载失败，请重新下载...")
                   downDialog?.dismiss()
               }
           })
    }
}

/*
 * Shows a barcode scanner driven by a CaptureManager from the zxing embedded library. onCreate
 * finds the DecoratedBarcodeView, builds the manager, configures it from the launching intent and
 * saved state, and starts decoding. Each later lifecycle, state-saving and permission callback
 * forwards to the manager, so the camera follows the activity's state. The !! calls in those
 * callbacks depend on onCreate having set both fields first.
 */
package com.zaldatia.jzs.view.activity

import android.os.Bundle
import android.os.PersistableBundle
import android.view.KeyEvent

import com.google.zxing.client.android.R
import com.hazz.kotlinmvp.base.BaseActivity
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView

class ScanActivity : BaseActivity() {

    override fun initData() {

    }

    /**
     * Both fields are set in onCreate rather than initView.
     */
    private var mBarcodeView: DecoratedBarcodeView? = null
    private var mCaptureManager: CaptureManager? = null

    override fun initView() {


    }

    override fun start() {
        
    }

    override fun layoutId(): Int {
        return R.layout.zxing_capture
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBarcodeView = findViewById<DecoratedBarcodeView>(R.id.zxing_barcode_scanner)

        mCaptureManager = CaptureManager(this, mBarcodeView)
        // Options come from the intent that started this activity, and savedInstanceState restores
        // a previous scan session.
        mCaptureManager!!.initializeFromIntent(intent, savedInstanceState)
        mCaptureManager!!.decode()
    }

    override fun onResume() {
        super.onResume()
        mCaptureManager!!.onResume()
    }

    override fun onPause() {
        super.onPause()
        mCaptureManager!!.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mCaptureManager!!.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        mCaptureManager!!.onSaveInstanceState(outState)
    }

    /**
     * Both overloads forward, so scanner state is saved whichever one the system calls.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mCaptureManager!!.onSaveInstanceState(outState)
    }

    /**
     * The camera permission result must reach the manager so it can start scanning once access is
     * granted.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        mCaptureManager!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The barcode view gets each key first; only keys it does not consume fall through to the
        // default handling.
        return mBarcodeView!!.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }

}

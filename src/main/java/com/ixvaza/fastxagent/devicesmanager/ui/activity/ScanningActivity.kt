/*
 * Hosts a camera scanner fragment and an album picker, and reports any decoded code back to the
 * activity that started it. Both paths end in analyzeCallback, which puts result_type 1 with the
 * text, or 2 with an empty string, into the result intent under RESULT_OK and finishes. The camera
 * path is decoded inside CaptureFragment. An image picked via the right title button is decoded
 * here by analyzeBitmap using ZXing's MultiFormatReader.
 */
package com.ixvaza.fastxagent.devicesmanager.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore

import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.uuzuche.lib_zxing.activity.CaptureFragment
import com.uuzuche.lib_zxing.activity.CodeUtils
import com.uuzuche.lib_zxing.camera.BitmapLuminanceSource
import com.uuzuche.lib_zxing.decoding.DecodeFormatManager
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.common.base.BaseActivity

import java.util.Hashtable
import java.util.Vector

/**
 * 二维码扫描详情
 */

class ScanningActivity : BaseActivity() {
    override fun initView() {
        setCenterTitle(R.string.text_scann)
        setLeftImageView(R.drawable.icon_nav_back)
    }

    /**
     * Identifies replies from the image picker in onActivityResult.
     */
    private val REQUEST_IMAGE = 0x0020  //从相册获取的请求码

    /**
     * 二维码解析回调函数
     */
    var analyzeCallback: CodeUtils.AnalyzeCallback = object : CodeUtils.AnalyzeCallback {
        // Success and failure both return RESULT_OK, so callers must tell them apart by
        // result_type rather than resultCode.
        override fun onAnalyzeSuccess(mBitmap: Bitmap, result: String) {
            val resultIntent = Intent()
            val bundle = Bundle()

            bundle.putInt("result_type", 1)
            bundle.putString("result_string", result)
            resultIntent.putExtras(bundle)
            this@ScanningActivity.setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }

        override fun onAnalyzeFailed() {
            val resultIntent = Intent()
            val bundle = Bundle()
            bundle.putInt("result_type", 2)
            bundle.putString("result_string", "")
            resultIntent.putExtras(bundle)
            this@ScanningActivity.setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    override fun initListener() {
        /**
         * 执行扫面Fragment的初始化操作
         */
        val captureFragment = CaptureFragment()
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera)

        // Wiring the same callback into the fragment makes camera scans report exactly like album
        // decoding.
        captureFragment.setAnalyzeCallback(analyzeCallback)

        /**
         * 替换我们的扫描控件
         */
        supportFragmentManager.beginTransaction().replace(R.id.id_activity_scanning_container, captureFragment).commit()

        // The right title button opens any openable image so a code can be read from a saved
        // picture.
        setBtnRightListener {
            val innerIntent = Intent(Intent.ACTION_GET_CONTENT)
            innerIntent.addCategory(Intent.CATEGORY_OPENABLE)
            innerIntent.type = "image/*"

            startActivityForResult(innerIntent, REQUEST_IMAGE)
        }
    }

    override fun initData() {

    }

    override fun layoutID(): Int = R.layout.activity_scanning

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // resultCode is not checked. A reply without data returns silently and leaves the scanner
        // open.
        if (requestCode == REQUEST_IMAGE) {
            if (data == null) {
                return
            }

            val mSelectPicUri = data.data
            val contentResolver = contentResolver
            try {
                // Any exception while loading the picked image is reported as a failed analysis,
                // which also finishes the activity.
                val mBitmap = MediaStore.Images.Media.getBitmap(contentResolver,
                        mSelectPicUri)
                analyzeBitmap(mBitmap, analyzeCallback)

                // The bitmap is recycled after analyzeBitmap returns. Callbacks receive this same
                // bitmap, so they must not keep using it after they return.
                if (mBitmap != null) {
                    mBitmap.recycle()
                }
            } catch (e: Exception) {
                analyzeCallback.onAnalyzeFailed()
            }

        }
    }

    /**
     * Decodes a single still image synchronously and reports the result through callback. A null
     * callback makes the call do nothing visible.
     */
    fun analyzeBitmap(mBitmap: Bitmap?, callback: CodeUtils.AnalyzeCallback?) {
        val multiFormatReader = MultiFormatReader()

        // 解码的参数
        val hints = Hashtable<DecodeHintType, Any>(2)
        // 可以解析的编码类型
        var decodeFormats: Vector<BarcodeFormat>? = Vector()
        // decodeFormats has just been created empty, so this branch always runs. It restricts
        // decoding to the library's 1D, QR code and Data Matrix format sets.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = Vector()

            decodeFormats.addAll(DecodeFormatManager.ONE_D_FORMATS)
            decodeFormats.addAll(DecodeFormatManager.QR_CODE_FORMATS)
            decodeFormats.addAll(DecodeFormatManager.DATA_MATRIX_FORMATS)
        }
        // 设置解析配置参数
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats)

        // 设置解析配置参数
        multiFormatReader.setHints(hints)

        // 开始对图像资源解码
        var rawResult: Result? = null
        try {
            // decodeWithState throws when no code is found. The exception is caught and leaves
            // rawResult null, which leads to onAnalyzeFailed below.
            rawResult = multiFormatReader.decodeWithState(BinaryBitmap(HybridBinarizer(BitmapLuminanceSource(mBitmap))))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (rawResult != null) {
            if (callback != null) {
                callback.onAnalyzeSuccess(mBitmap, rawResult.text)
            }
        } else {
            if (callback != null) {
                callback.onAnalyzeFailed()
            }
        }
    }

}

/*
 * Renders one recruit item as an image, two text lines and a QR code, and lets the user save that
 * layout as a PNG or share it. The item and the QR content arrive as the Intent extras "data" and
 * "codeUrl", which RecruitTeamActivity sets. The save and share handlers both capture the current
 * pixels of id_activity_recruit_team_details_ll, so they show whatever Glide has loaded by the
 * time of the click.
 */
package com.ixvaza.fastxagent.mine.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.uuzuche.lib_zxing.activity.CodeUtils
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.util.FileUtils
import com.ixvaza.fastxagent.component.util.PictureUtils
import com.ixvaza.fastxagent.mine.repository.bean.response.RecruitTeamResponse
import com.ixvaza.fastxagent.uikit.util.ImageUtil
import com.ixvaza.fastxagent.uikit.widget.ToastUtils

import kotlinx.android.synthetic.main.activity_recruit_team_details.*

import java.io.File
import java.io.FileNotFoundException

//邀请码详情 （各个图片显示）
class RecruitTeamDetailsActivity : BaseActivity() {

    override fun layoutID() = R.layout.activity_recruit_team_details

    override fun initListener() {
    }

    override fun initData() {
        // A missing extra gives null, and the safe calls below then pass null for each field.
        val data = intent.getSerializableExtra("data") as RecruitTeamResponse.Data?
        Glide.with(AppContext.get())
            .load(data?.contentUrl)
            .into(findViewById<ImageView>(R.id.id_activity_recruit_team_details_iv))
        findViewById<TextView>(R.id.id_activity_recruit_team_details_content)?.text = data?.text1
        findViewById<TextView>(R.id.id_activity_recruit_team_details_from)?.text = data?.text2
        // The QR code is drawn at 300 by 300, with the launcher icon passed as its logo bitmap.
        findViewById<ImageView>(R.id.id_activity_recruit_team_details_qr_code)?.setImageBitmap(
            CodeUtils.createImage(intent.getStringExtra("codeUrl"),
                300,
                300,
                BitmapFactory.decodeResource(this.resources, R.mipmap.ic_launcher)))
        /*保存*/
        id_team_details_save_ll?.setOnClickListener {
            saveCurrentImage(ImageUtil.getViewBitmap(id_activity_recruit_team_details_ll))
        }
        //分享
        id_team_details_share_ll?.setOnClickListener {
            val thumb = UMImage(this, ImageUtil.getViewBitmap(id_activity_recruit_team_details_ll))
            // The share image is set as its own thumbnail. The panel offers only the two platforms
            // in the display list and reports through shareListener.
            thumb.setThumb(thumb)
            ShareAction(this).withMedia(thumb)
                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener)
                .open()
        }
    }

    override fun initView() {
        setLeftImageView(R.drawable.icon_nav_back)
        setCenterTitle("分享app")
    }

    /**
     * Each finished share outcome shows a toast; onStart does nothing.
     */
    private val shareListener = object : UMShareListener {
        override fun onResult(platform: SHARE_MEDIA?) {
            ToastUtils.makeText(AppContext.get(), "分享成功", Toast.LENGTH_LONG).show()
        }

        override fun onCancel(platform: SHARE_MEDIA?) {
            ToastUtils.makeText(AppContext.get(), "取消", Toast.LENGTH_LONG).show()

        }

        override fun onError(platform: SHARE_MEDIA?, throwable: Throwable?) {
            ToastUtils.makeText(AppContext.get(), "错误", Toast.LENGTH_LONG).show()

        }

        override fun onStart(platform: SHARE_MEDIA?) {

        }

    }

    /******下载分享二维码 */
    private fun saveCurrentImage(mBitmap: Bitmap) {

        // The file name is share_rate_ followed by the current millisecond timestamp, so saves
        // made in different milliseconds get distinct files.
        val fileName = String.format("share_rate_%s.png", System.currentTimeMillis())
        val filePath = FileUtils.getPhotoPath(fileName)
        // Publishing and the success toast only happen when saveBitmap returns true; a false
        // result shows no message.
        if (PictureUtils.saveBitmap(mBitmap, filePath)) {
            try {
                // The image is inserted into the media store, and a scan broadcast is sent for the
                // file so gallery apps can see it. Only FileNotFoundException is caught, and it
                // shows the failure toast.
                MediaStore.Images.Media.insertImage(this.contentResolver,
                    filePath, fileName, null)
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                val uri = Uri.fromFile(File(filePath))
                intent.data = uri
                sendBroadcast(intent)
                ToastUtils.makeText(AppContext.get(), "图片保存成功", Toast.LENGTH_LONG).show()
            } catch (e: FileNotFoundException) {
                ToastUtils.makeText(AppContext.get(), "图片保存失败", Toast.LENGTH_LONG).show()
            }

        }
    }
}

/*
 * Shows photo slots in two layouts chosen per item: items whose viewType is 1 get the plain
 * image-and-tip layout, and any other value gets the labelled layout. Both holders share the image
 * and tip views through the open UploadSimplePhotoHolder base, so onBindViewHolder fills those for
 * every item and fills the label and required marker only when the holder is the labelled
 * subclass. Part of each label is coloured red using a character range stored on the item, with
 * the colour read from the constructor's context. Image taps go to mListener with the item and its
 * bound position.
 */
package com.ixvaza.fastxagent.businessmanager.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.repository.bean.UploadMerchantUserPhoto
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener

//上传商户图片的适配器
class UploadMerchantUserPhotoAdapter(private val mListener: OnRecycleItemClickListener<UploadMerchantUserPhoto>,
                                     context: Context) : BaseRecyclerAdapter<UploadMerchantUserPhoto, UploadMerchantUserPhotoAdapter.UploadSimplePhotoHolder>() {
    /**
     * Private codes that map the item's own viewType field (1, or any other value) onto the two
     * layouts built in onCreateViewHolder.
     */
    private val VIEW_TYPE_SIMPLE = 11
    private val VIEW_TYPE_LABEL = 12
    private var mContext: Context? = context

    override fun getItemViewType(position: Int): Int {
        if (mList[position].viewType == 1) {
            return VIEW_TYPE_SIMPLE
        }
        return VIEW_TYPE_LABEL
    }

    override fun onBindViewHolder(holder: UploadSimplePhotoHolder, position: Int) {
        val photo = mList[position]
        // A bitmap, once set on the item, takes the place of the placeholder drawable named by
        // resourcesId.
        if (photo?.bitmap == null) {
            holder.itemImage?.setImageResource(photo.resourcesId)
        } else {
            holder.itemImage?.setImageBitmap(photo?.bitmap)
        }
        holder.itemTip?.setText(photo.tips)
        // The listener captures position and photo at bind time, so it is replaced on every bind
        // of a reused holder.
        holder.itemImage?.setOnClickListener { view ->
            mListener.onItemClick(view, position, photo)
        }

        if (holder is UploadUserPhotoHolder) {
            // The view with id id_item_not_required is hidden when the item is required and shown
            // when it is optional.
            if (photo.required) {
                holder.tvRequired?.setVisibility(View.INVISIBLE)
            } else {
                holder.tvRequired?.setVisibility(View.VISIBLE)
            }
            var label = photo.label
            var string = SpannableString(label)
            var builder = SpannableStringBuilder()
            builder.append(string)
            val intValue: Int = mContext?.resources?.getColor(R.color.color_fe0000)!!
            // redFontStart is inclusive and redFontEnd exclusive, and both must lie within the
            // label, or setSpan throws; for the label "ID card *", 8 and 9 colour only the
            // asterisk.
            builder.setSpan(ForegroundColorSpan(intValue), photo.redFontStart, photo.redFontEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.itemLable?.setText(builder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UploadSimplePhotoHolder {
        // Any other value, including VIEW_TYPE_SIMPLE, gets the simple layout below.
        if (viewType == VIEW_TYPE_LABEL) {
            var view = LayoutInflater.from(parent.context).inflate(R.layout.item_upload_merchant_user_photo, parent, false)
            return UploadUserPhotoHolder(view)
        }

        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_upload_merchant_photo_two, parent, false)
        return UploadSimplePhotoHolder(view)
    }

    open class UploadSimplePhotoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemTip: TextView? = itemView.findViewById(R.id.id_activity_add_merchant_pic_tip)
        val itemImage: ImageView? = itemView.findViewById(R.id.id_item_upload_user_photo_icon)
    }

    /**
     * Subclassing the base holder lets the adapter keep a single holder type parameter while still
     * binding the extra label views through an is check.
     */
    inner class UploadUserPhotoHolder(itemView: View) : UploadMerchantUserPhotoAdapter.UploadSimplePhotoHolder(itemView) {
        val itemLable: TextView? = itemView.findViewById(R.id.id_item_upload_user_photo_lable)
        val tvRequired: TextView? = itemView.findViewById(R.id.id_item_not_required)
    }
}

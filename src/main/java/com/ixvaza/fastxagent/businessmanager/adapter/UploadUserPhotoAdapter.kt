/*
 * Shows user photo slots, each with an image, a tips caption and an optional remove icon, and
 * reports taps on a whole row to mListener. Each item shows its bitmap if one is set, or else its
 * placeholder resource, with the scale type switched to match. When isDiss is true, the remove
 * icon is shown, and tapping it calls the base adapter's removieByIndex with the bound position.
 */
package com.ixvaza.fastxagent.businessmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.repository.bean.UploadUserPhoto
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener

class UploadUserPhotoAdapter(internal val mListener: OnRecycleItemClickListener<UploadUserPhoto>) : BaseRecyclerAdapter<UploadUserPhoto, UploadUserPhotoAdapter.UploadUserPhotoHolder>() {

    override fun onBindViewHolder(holder: UploadUserPhotoHolder, position: Int) {
        val photo = mList[position]
        if (photo?.bitmap == null) {
            holder.itemImage?.setImageResource(photo.resourcesId)
            // A recycled holder may still carry FIT_XY from an earlier bitmap item, so
            // placeholders go back to the scale type captured at creation.
            holder.defaultScaleType?.let { holder.itemImage?.setScaleType(it) }
        } else {
            holder.itemImage?.setImageBitmap(photo?.bitmap)
            holder.itemImage?.setScaleType(ImageView.ScaleType.FIT_XY)
        }
        holder.itemLable?.text = photo.tips

        if(photo?.isDiss == true){
            holder.itemDiss?.setVisibility(View.VISIBLE)
            // The index comes from this bind, not from adapterPosition at tap time.
            holder.itemDiss?.setOnClickListener {
                removieByIndex(position)
            }
        }else{
            // Hiding the icon also covers recycled holders that showed it before; a view set to
            // GONE receives no clicks, so its old listener cannot fire.
            holder.itemDiss?.setVisibility(View.GONE)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UploadUserPhotoHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_upload_user_photo, parent, false)
        return UploadUserPhotoHolder(view)
    }

    inner class UploadUserPhotoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val itemLable: TextView? = itemView.findViewById(R.id.id_item_upload_user_photo_lable)
        val itemImage: ImageView? = itemView.findViewById(R.id.id_item_upload_user_photo_icon)
        /**
         * Read once when the holder is built, before any bind changes it, so it holds the layout's
         * scale type; it must follow itemImage, which has to be assigned first.
         */
        val defaultScaleType: ImageView.ScaleType? = itemImage?.scaleType
        val itemDiss: ImageView? = itemView.findViewById(R.id.id_item_upload_user_photo_lable_disss)

        init {
            itemView.setOnClickListener {
                // adapterPosition is -1 when the holder no longer maps to an item, and the bound
                // check keeps that from indexing mList.
                if (adapterPosition >= 0 && adapterPosition < (mList?.size ?: 0)) {
                    mListener.onItemClick(itemView, adapterPosition, mList[adapterPosition])
                }
            }
        }
    }
}

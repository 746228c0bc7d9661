/*
 * Shows a paged list of Messages rows and switches to a single placeholder row when the base
 * adapter reports empty data. getItemViewType and getItemCount both branch on isEmptyData, so an
 * empty list yields exactly one EmptyView holder. onBindViewHolder decides what to fill in by
 * checking the holder's class rather than the position. Message rows get a title, a time, a title
 * color that depends on the read flag, and an icon loaded through Glide. Taps on a message row go
 * to the constructor's listener with the item at the tapped position.
 */
package com.ixvaza.fastxagent.main.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.main.repository.bean.Messages

class MessagesAdapter(private val mListener: OnRecycleItemClickListener<Messages>):BaseRecyclerAdapter<Messages,RecyclerView.ViewHolder>() {
    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) {
            TYPE_EMPTY_VIEW_HOLDER
        } else {
            TYPE_VIEW_HOLDER
        }
    }

    /**
     * Returning 1 when the data is empty is what makes RecyclerView request a row at all. That row
     * then gets TYPE_EMPTY_VIEW_HOLDER from getItemViewType.
     */
    override fun getItemCount(): Int {
        return if (isEmptyData) {
            1
        } else {
            mList.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MessagesAdapter.MessagesHolder) {
            // This is reached only for MessagesHolder, which is created only for TYPE_VIEW_HOLDER,
            // that is, when the data is not empty. So position indexes a real element.
            val messages = mList[position]
            holder.tvTitle?.text = messages.title
            holder.tvTime?.text = messages.createTime
            // Only "1" and "2" set a color. Any other read value keeps whatever color the recycled
            // holder was last given.
            if ("1" == messages.read) {
                holder.tvTitle?.setTextColor(AppContext.get().resources.getColor(R.color.black_tex))
            } else if ("2" == messages.read) {
                holder.tvTitle?.setTextColor(AppContext.get().resources.getColor(R.color.color_999999))
            }
            // An image request is made only for a non-empty icon. Otherwise the ImageView's earlier
            // request is replaced and the view is left without an image.
            if (!VerifyUtils.isNullOrEmpty(messages.icon)) {
                Glide.with(AppContext.get()).load(messages.icon).into(holder.icon!!)
            } else {
                Glide.with(AppContext.get()).load(null as String?).into(holder.icon!!)
            }
        } else if (holder is BaseRecyclerAdapter.EmptyView) {
            // The empty row needs no data from mList. It only shows this fixed text.
            holder.emptyTextView.text = "暂无消息"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_VIEW_HOLDER) {
            val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_messages_list, parent, false)
            MessagesHolder(inflate)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            // 自定义无数据时的布局
            val emptyView = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            EmptyView(emptyView)
        } else {
            val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_messages_list, parent, false)
            MessagesHolder(inflate)
        }
    }

    inner class MessagesHolder(itemView: View) :RecyclerView.ViewHolder(itemView){

        val tvTitle = itemView.findViewById<TextView>(R.id.id_item_messages_title)
        val tvContent = itemView.findViewById<TextView>(R.id.id_item_messages_content)
        val tvTime = itemView.findViewById<TextView>(R.id.id_item_messages_time)
        val icon = itemView.findViewById<ImageView>(R.id.id_item_messages_icon)

        init {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // This uses the same guard as the nav adapter: a stale -1 position, or one
                    // past a shrunken list, produces no callback.
                    val position = adapterPosition
                    if (position >= 0 && position < (mList?.size ?: 0)) {
                        mListener.onItemClick(itemView, position, mList[position])
                    }
                }
            })
        }
    }
}

/*
 * Lists recruit-team entries, each with an image, title and body text, and forwards taps on a row
 * or its copy button to the listener given at construction. The empty-state flag from
 * BaseRecyclerAdapter switches both the row count to one and the view type to the empty holder.
 * Clicks pass the tapped view, either the row's RelativeLayout or the copy TextView, so the
 * listener tells the two actions apart by which view it receives, together with the position and
 * the Data item.
 */
package com.ixvaza.fastxagent.mine.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.NetConfig
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.mine.repository.bean.response.RecruitTeamResponse

class RecruitTeamAdapter(private val mListener: OnRecycleItemClickListener<RecruitTeamResponse.Data>) : BaseRecyclerAdapter<RecruitTeamResponse.Data, RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) {
            TYPE_EMPTY_VIEW_HOLDER
        } else {
            TYPE_VIEW_HOLDER
        }
    }

    override fun getItemCount(): Int {
        return if (isEmptyData) {
            1
        } else {
            mList!!.size
        }
    }

    /**
     * Card rows inflate with the parent's context; the empty row uses the application context and
     * no parent, so layout params declared on its root element are not applied. Any unknown view
     * type falls back to a card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_VIEW_HOLDER -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.recruit_team_item, parent, false)
                MyOrderHolder(itemView)
            }
            TYPE_EMPTY_VIEW_HOLDER -> {
                val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
                EmptyView(view)
            }
            else -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.recruit_team_item, parent, false)
                MyOrderHolder(itemView)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MyOrderHolder -> {
                var data = mList!!.get(position)
                var url = NetConfig.BASE_URL + data.titleUrl
                // The image is requested from data.titleUrl as stored. Glide is bound to the
                // application context here, so these loads follow the application's lifecycle, not
                // the hosting screen's.
                holder.commodity_iv?.let {
                    Glide.with(AppContext.get()).load(data.titleUrl).into(it!!)
                }
                holder.commodity_title?.text = data.title
                holder.commodity_details?.text = data.content
            }
            is EmptyView -> {
                // The empty row's text is set on every bind to a fixed placeholder string.
                val emptyTextView = holder.emptyTextView
                emptyTextView.text = "暂无记录"
            }
        }
    }


    /**
     * Listeners are attached once per holder in init rather than in onBindViewHolder, so they read
     * adapterPosition at tap time and always index the item currently shown in that row.
     */
    inner class MyOrderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rl: RelativeLayout
        val commodity_iv: ImageView?
        val commodity_title: TextView?
        val commodity_details: TextView?
        val copy: TextView

        init {
            commodity_iv = itemView.findViewById(R.id.id_recruit_team_item_commodity_iv)
            commodity_title = itemView.findViewById(R.id.id_recruit_team_item_commodity_title)
            commodity_details = itemView.findViewById(R.id.id_recruit_team_item_commodity_details)
            rl = itemView.findViewById(R.id.id_recruit_team_item_rl)
            copy = itemView.findViewById(R.id.id_recruit_team_item_copy)
            rl.setOnClickListener(View.OnClickListener {
                val adapterPosition = adapterPosition
                // NO_POSITION (-1) occurs while the row is being removed or before a data change
                // is laid out; returning here keeps mList from being indexed with -1.
                if (adapterPosition == RecyclerView.NO_POSITION) return@OnClickListener
                mListener.onItemClick(rl, adapterPosition, mList!![adapterPosition])
            })
            copy.setOnClickListener {
                val adapterPosition = adapterPosition
                mListener.onItemClick(copy, adapterPosition, mList!![adapterPosition])
            }
        }
    }
}

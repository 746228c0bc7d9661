/*
 * Binds each HomeNav item's name and icon resource into an inflated item_home_nav row, and reports
 * row taps to the listener passed to the constructor. Each holder reads the title's original
 * layout colors once, when it is created. onBindViewHolder can then restore those colors when a
 * recycled row that was turned white is rebound to an item with a different colorType. A click
 * reads adapterPosition at the moment of the tap and checks it against mList before passing the
 * item to the listener.
 */
package com.ixvaza.fastxagent.main.adapter

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.main.repository.bean.HomeNav

class HomeNavAdapter(private val mListener: OnRecycleItemClickListener<HomeNav>):BaseRecyclerAdapter<HomeNav,HomeNavAdapter.HomeNavHolder>() {
    override fun onBindViewHolder(holder: HomeNavHolder, position: Int) {
        val bean = mList[position]

        // colorType 2 shows a white title. Any other value gets the layout's original title color back.
        if (bean.colorType == 2) {
            holder.mTitle?.setTextColor(Color.WHITE)
        } else {
            holder.mTitleColors?.let { holder.mTitle?.setTextColor(it) }
        }

        holder.mTitle?.text = bean.name
        holder.mIcon?.setImageResource(bean.resourcesId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeNavHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_nav, parent, false)
        return HomeNavHolder(view)
    }


    inner class HomeNavHolder(itemView: View) :RecyclerView.ViewHolder(itemView){

        val mIcon = itemView.findViewById<ImageView>(R.id.id_item_home_nav_icon)
        val mTitle = itemView.findViewById<TextView>(R.id.id_item_home_nav_title)
        /**
         * This is read before any bind changes the color. Restoring from it is the only thing that
         * undoes a white title on a reused holder.
         */
        val mTitleColors = mTitle?.textColors

        init {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // adapterPosition is -1 (NO_POSITION) while a removal or data change has not
                    // yet been laid out, and the range check skips the callback in that case.
                    val position = adapterPosition
                    if (position >= 0 && position < (mList?.size ?: 0)) {
                        mListener.onItemClick(itemView, position, mList[position])
                    }
                }
            })
        }
    }
}

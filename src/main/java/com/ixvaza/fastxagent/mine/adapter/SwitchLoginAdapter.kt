/*
 * Shows saved login accounts by name and lets the user either switch to one or delete it,
 * depending on an edit flag. Per-account tokens live in UserPreference.tokenList as a JSON map
 * keyed by name. Switching stores that account's name and token as current and restarts
 * MainActivity in a fresh task, while deleting drops the name from both the map and the list. The
 * current user, matched by UserPreference.user?.adminName, is marked in normal mode and cannot be
 * deleted in edit mode.
 */
package com.ixvaza.fastxagent.mine.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.fastxagent.component.util.JsonUtils
import com.ixvaza.fastxagent.kernel.data.storage.UserPreference
import com.ixvaza.fastxagent.main.ui.MainActivity

/**
 * The context is kept only to build and start the MainActivity intent when an account is chosen.
 */
class SwitchLoginAdapter(context: Context?) : BaseRecyclerAdapter<String, RecyclerView.ViewHolder>() {
    private var mContext: Context? = null
    private var isEdit = false

    init {
        this.mContext = context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(AppContext.get()).inflate(R.layout.switch_login_item, parent, false)
        return SwitchLoginHolder(inflate)
    }

    /**
     * Only changes the flag; rows already on screen keep their icons until the caller refreshes
     * the adapter, for example with notifyDataSetChanged.
     */
    fun setIsEdit(isEdit: Boolean) {
        this.isEdit = isEdit
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SwitchLoginHolder -> {
                var name = mList!!.get(position)
                holder.nameTv?.text = name
                // Edit mode hides every select mark and shows delete on all rows but the current
                // user's; normal mode shows the select mark only on the current user's row and
                // never shows delete. With names [A, B] and current user A: edit shows delete on B
                // only, normal shows the mark on A only.
                if (isEdit) {
                    holder.select_iv?.visibility = View.GONE
                    if (name == UserPreference.user?.adminName) {//当前用户不显示
                        holder.delete_iv?.visibility = View.GONE
                    } else {
                        holder.delete_iv?.visibility = View.VISIBLE
                    }
                } else {
                    if (name == UserPreference.user?.adminName) {
                        holder.select_iv?.visibility = View.VISIBLE
                    } else {
                        holder.select_iv?.visibility = View.GONE
                    }
                    holder.delete_iv?.visibility = View.GONE
                }
                // Listeners are reattached on every bind so they capture this row's name; in edit
                // mode a tap on the row does nothing.
                holder.select_rl?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (!isEdit) {
                            UserPreference.putPhone(name)
                            // If tokenMap has no entry for name, the lookup yields null and that
                            // null is what putToken receives.
                            var tokenMap: MutableMap<String, String> = JsonUtils.JsonToMap(UserPreference.tokenList)
                            UserPreference.putToken(tokenMap[name])
                            var intent = Intent(mContext, MainActivity::class.java)
                            // CLEAR_TASK with NEW_TASK removes the existing task's activities so
                            // MainActivity starts alone under the switched account. The two flags
                            // are distinct bits, so plus gives the same value as or.
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK.plus(Intent.FLAG_ACTIVITY_NEW_TASK)
                            mContext?.startActivity(intent)
                        }
                    }
                })
                holder.delete_iv?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // The map is re-read from preferences at tap time, so earlier deletions
                        // are kept when this name is removed and the map is written back as JSON.
                        var tokenMap: MutableMap<String, String> = JsonUtils.JsonToMap(UserPreference.tokenList)
                        tokenMap.remove(name)
                        UserPreference.putTokenList(JsonUtils.mapToJson(tokenMap))
                        mList!!.removeAt(position)
                        // A full rebind follows the removal, so every row's listeners capture the
                        // shifted positions and names.
                        notifyDataSetChanged()
                    }

                })
            }
        }
    }

    inner class SwitchLoginHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameTv: TextView?
        val select_iv: ImageView?
        val delete_iv: ImageView?
        val select_rl: RelativeLayout?

        init {
            nameTv = itemView.findViewById(R.id.switch_login_item_phone)
            select_iv = itemView.findViewById(R.id.switch_login_item_select_iv)
            delete_iv = itemView.findViewById(R.id.switch_login_item_delete_iv)
            select_rl = itemView.findViewById(R.id.switch_login_item_select_rl)
        }
    }
}

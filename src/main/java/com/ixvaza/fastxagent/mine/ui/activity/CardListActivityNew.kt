/*
 * Lists the user's settlement cards. Tapping a card opens a two-button dialog that deletes it or
 * makes it the default. initData requests the list through the presenter, and the presenter
 * answers through onCardInfo or onLoadError. Both callbacks replace the adapter's contents; an
 * error replaces them with null. After a delete or a default change, a shared reload listener
 * requests the list again, so the screen shows the server's updated state instead of changing rows
 * locally.
 */
package com.ixvaza.fastxagent.mine.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.kernel.network.LoadListener
import com.ixvaza.fastxagent.mine.adapter.CardListAdapterNew
import com.ixvaza.fastxagent.mine.presenter.UserPresenter
import com.ixvaza.fastxagent.mine.repository.bean.CardList
import com.ixvaza.fastxagent.mine.view.CardInfoIView
import com.ixvaza.fastxagent.uikit.widget.OverallDiglog
import kotlinx.android.synthetic.main.activity_card_list_new.*

import java.lang.ref.WeakReference

/**
 * 结算卡: a tap on a card offers to make it the default or delete it.
 */
class CardListActivityNew : BaseActivity(), CardInfoIView, OnRecycleItemClickListener<CardList> {

    private var mPresenter: UserPresenter? = null
    private var mAdapter: CardListAdapterNew? = null

    override fun initView() {
        setCenterTitle("结算卡")
        setLeftImageView(R.drawable.icon_nav_back)
        mAdapter = CardListAdapterNew(this)
        id_activity_card_list_rv?.layoutManager = LinearLayoutManager(this)
        id_activity_card_list_rv?.adapter = mAdapter
    }

    override fun initData() {
        mPresenter = UserPresenter(this, WeakReference(this as CardInfoIView))
        lifecycle.addObserver(mPresenter!!)
        // Requested only after the presenter has been created and registered on the line above.
        mPresenter?.getCardList()
    }

    override fun initListener() {
    }

    /**
     * The whole list is replaced on every answer, including answers to reloads triggered from the
     * dialog.
     */
    override fun onCardInfo(list: List<CardList>?, nature: String?) {
        mAdapter?.replace(list)
    }

    override fun onLoadError() {
        mAdapter?.replace(null)
    }

    override fun onItemClick(view: View?, position: Int, data: CardList?) {
        // One listener serves both dialog buttons: whichever request finishes, the card list is
        // fetched again.
        val reload = object : LoadListener {
            override fun onLoadFinish(obj: Any?) {
                mPresenter?.getCardList()
            }
        }
        // A missing bank name or card number is shown as an empty string, not as null.
        OverallDiglog(this, 2).setTitle(data?.bankName ?: "")
                .setContent(data?.cardNum ?: "")
                .setLeftButtonText("删除")
                .setRightButtonText("设为默认")
                .setButtonOnClickListener(object : OverallDiglog.ButtonOnClickListener() {
                    override fun onLeftClick(dialog: OverallDiglog) {
                        // Dismissed before the request starts, so the dialog is gone whether or
                        // not the call succeeds.
                        dialog.dismiss()
                        // data?.id is passed as it is, so a null item sends a null id.
                        mPresenter?.deleteSettlementaCard(data?.id, reload)
                    }

                    override fun onRightClick(dialog: OverallDiglog) {
                        dialog.dismiss()
                        mPresenter?.updateSettlementaCard(data?.id, reload)
                    }
                })
                .show()
    }

    override fun layoutID(): Int = R.layout.activity_card_list_new
}

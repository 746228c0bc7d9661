/*
 * Lists recruit items in a paged, pull-to-refresh list, and opens a detail screen or copies text
 * when an item's views are clicked. Every page request goes through UserPresenter with the page
 * number held in pageNo, and results arrive in onSuccess. There the isRefresh flag sent with the
 * request decides whether the list is replaced or extended. The URL from the responses is kept in
 * codeUrl and handed to RecruitTeamDetailsActivity together with the clicked item.
 */
package com.ixvaza.fastxagent.mine.ui.activity

import android.arch.lifecycle.LifecycleObserver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.mine.adapter.RecruitTeamAdapter
import com.ixvaza.fastxagent.mine.presenter.UserPresenter
import com.ixvaza.fastxagent.mine.repository.bean.request.RecruitTeamRequest
import com.ixvaza.fastxagent.mine.repository.bean.response.RecruitTeamResponse
import com.ixvaza.fastxagent.mine.view.RecruitTeamIView
import com.ixvaza.fastxagent.uikit.widget.ToastUtils

import kotlinx.android.synthetic.main.activity_recruit_team.*

import java.io.Serializable
import java.lang.ref.WeakReference

//我的-邀请加入公司
class RecruitTeamActivity : BaseActivity(), RecruitTeamIView, OnRecycleItemClickListener<RecruitTeamResponse.Data> {

    var mAdapter: RecruitTeamAdapter? = null
    var mPresenter: UserPresenter? = null
    /**
     * Zero-based page counter shared by the refresh and load-more handlers. Refresh sets it back
     * to 0 and each load-more adds 1, so after two load-mores the request carries page "2".
     */
    var pageNo: Int = 0
    var codeUrl: String? = null

    override fun layoutID() = R.layout.activity_recruit_team

    override fun initView() {
        setLeftImageView(R.drawable.icon_nav_back)
        setCenterTitle("邀请加入公司")
        id_activity_recruit_team_rv.layoutManager = LinearLayoutManager(this, LinearLayout.VERTICAL, false)
        // The adapter receives this activity, which implements the item click listener handled in
        // onItemClick.
        mAdapter = RecruitTeamAdapter(this)
        id_activity_recruit_team_rv?.adapter = mAdapter
        /*下拉刷新*/
        id_activity_recruit_team_refresh_layout?.setOnRefreshListener {
            pageNo = 0
            mPresenter?.getRecruitTeam(RecruitTeamRequest().also { it.setPageNo(pageNo.toString()) }, true)
        }
        /*上拉加载*/
        id_activity_recruit_team_refresh_layout?.setOnLoadMoreListener {
            pageNo += 1
            mPresenter?.getRecruitTeam(RecruitTeamRequest().also { it.setPageNo(pageNo.toString()) }, false)
        }
    }

    override fun initListener() {
    }

    override fun initData() {
        mPresenter = UserPresenter(this, WeakReference<RecruitTeamIView>(this))
        // The first request uses page 0 with isRefresh true, so its result replaces the list.
        mPresenter?.getRecruitTeam(RecruitTeamRequest().also { it.setPageNo(pageNo.toString()) }, true)
        lifecycle.addObserver(mPresenter as LifecycleObserver)

    }

    override fun onSuccess(response: RecruitTeamResponse, isRefresh: Boolean?) {
        // isRefresh is dereferenced with !!, so the presenter must pass a non-null flag.
        if (isRefresh!!) {
            id_activity_recruit_team_refresh_layout?.finishRefresh()
            mAdapter?.replace(response.getDataList)
        } else {
            id_activity_recruit_team_refresh_layout?.finishLoadMore()
            mAdapter?.appendToList(response.getDataList)
        }
        // codeUrl is only overwritten by a non-empty url, so a page without one keeps the earlier
        // value.
        if (!VerifyUtils.isNullOrEmpty(response.url)) {
            codeUrl = response.url
        }
    }

    override fun onItemClick(view: View?, position: Int, data: RecruitTeamResponse.Data?) {
        // The clicked view's id picks the action; clicks on any other view in the item do nothing.
        if (view != null && view.id == R.id.id_recruit_team_item_rl) {//邀请码详情
            val intent = Intent(this, RecruitTeamDetailsActivity::class.java)
            intent.putExtra("data", data as Serializable?)
            intent.putExtra("codeUrl", codeUrl)
            this.startActivity(intent)
        } else if (view != null && view.id == R.id.id_recruit_team_item_copy) {//复制
            val cmb = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip has no label and holds the item's content, which is null when data is null.
            cmb.primaryClip = ClipData.newPlainText(null, data?.content)
            ToastUtils.makeText(AppContext.get(), "复制成功", Toast.LENGTH_LONG).show()
        }
    }
}

/*
 * Shows a clickable banner pager and opens a URL page when a banner that has a link is tapped.
 * init finds the pager and attaches the click listener. data then creates the presenter, starts
 * the banner request and registers the presenter as a lifecycle observer. The presenter calls back
 * into setBannerView, which replaces the pager's pages and starts it.
 */
package com.ixvaza.fastxagent.extend.ui.fragment

import android.content.Intent
import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.common.base.BaseFragment
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.extend.presenter.ExtendPresenter
import com.ixvaza.fastxagent.extend.view.ExtendIView
import com.ixvaza.fastxagent.main.ui.activity.UrlActivity
import com.ixvaza.fastxagent.uikit.widget.banner.BannerView
import com.ixvaza.fastxagent.uikit.widget.banner.bean.Banner
import com.ixvaza.fastxagent.uikit.widget.banner.holder.BannerItemViewHolder
import com.ixvaza.fastxagent.uikit.widget.banner.holder.MZHolderCreator

import java.lang.ref.WeakReference

class ExtendFragment : BaseFragment(), ExtendIView{

    private var mBannerView: BannerView<Banner>? = null
    private var mPresenter: ExtendPresenter? = null

    override fun layoutID(): Int = R.layout.fragment_extend_layout

    override fun init(view: View?) {
        // Stays null if the view or the id is missing, and every later pager call is then skipped
        // through the safe calls.
        mBannerView = view?.findViewById(R.id.id_fragment_extend_banner_pager)

        initListener()
    }

    fun initListener() {
        mBannerView?.setBannerPageClickListener(object : BannerView.BannerPageClickListener<Banner> {
            override fun onPageClick(view: View?, position: Int, data: Banner?) {
                // Taps on a null banner, or on one with an empty hrelUrl, do nothing. Otherwise
                // the link and title go to UrlActivity under the keys "url" and "titleName".
                if (!VerifyUtils.isNullOrEmpty(data)) {
                    if (!VerifyUtils.isNullOrEmpty(data!!.hrelUrl)) {
                        val intent = Intent(mActivity, UrlActivity::class.java)
                        intent.putExtra("url", data.hrelUrl)
                        intent.putExtra("titleName", data.title)
                        startActivity(intent)
                    }
                }
            }
        })
    }

    override fun data() {
        if (isVisible && isInitial) {
            setUserVisibleHint(true)
        }
        // Each data call creates a new presenter and a new request. The presenter's view reference
        // points back at this fragment.
        mPresenter = ExtendPresenter(this, WeakReference(this))
        mPresenter?.getBanner()
        // The !! depends on the assignment two lines above. The observer is added after the
        // request has already been started.
        lifecycle.addObserver(mPresenter!!)
    }

    override fun setBannerView(banners: MutableList<out Banner>?) {
        mBannerView?.setPages(banners, object : MZHolderCreator<BannerItemViewHolder> {
            override fun createViewHolder(): BannerItemViewHolder = BannerItemViewHolder()
        })
        // start is called after every setPages, including when the list is the empty default.
        mBannerView?.start()
    }

}

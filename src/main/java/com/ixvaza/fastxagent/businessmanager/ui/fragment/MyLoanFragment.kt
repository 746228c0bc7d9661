/*
 * Sets up a vertical list backed by a new MyLoanAdapter and hides the bottom button row.
 * newInstance packs the caller's type into the fragment arguments.
 */
package com.ixvaza.fastxagent.businessmanager.ui.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.adapter.MyLoanAdapter
import com.ixvaza.fastxagent.component.common.base.BaseFragment

/**
 * 我的借贷列表页：type 0 收到的，1 发出的
 */
class MyLoanFragment : BaseFragment() {

    private var mAdapter: MyLoanAdapter? = null

    override fun layoutID(): Int = R.layout.my_loan_fragment

    override fun init(view: View) {
        mAdapter = MyLoanAdapter()
        view.findViewById<RecyclerView>(R.id.recycler_view)?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        view.findViewById<RecyclerView>(R.id.recycler_view)?.adapter = mAdapter
        // GONE rather than INVISIBLE, so the hidden button row also gives up its space in the
        // layout.
        view.findViewById<View>(R.id.ll_bottom_btns)?.visibility = View.GONE
    }

    companion object {
        /**
         * Arguments set here are restored when the system re-creates the fragment, which
         * constructor parameters would not be.
         */
        fun newInstance(type: Int): MyLoanFragment {
            val fragment = MyLoanFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}

/*
 * Supplies pager pages from a fragment list: page n is listData[n] and the page count is the list
 * size, so replacing listData changes both.
 */
package com.ixvaza.fastxagent.businessmanager.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import java.util.ArrayList

class CooperationPartnerAdapter (fm: FragmentManager?,list : ArrayList<Fragment>) : FragmentPagerAdapter(fm){

    var listData : ArrayList<Fragment> = list

    override fun getItem(position: Int): Fragment {
        return listData[position]
    }

    override fun getCount(): Int {
        return listData.size
    }

}

/*
 * First-launch guide. A ViewPager shows three guide pages, and a swipe past the last one records
 * the current version, then opens the main screen if the user is logged in or the login screen
 * otherwise, and closes the guide. The page-change listener stores the selected page and the
 * scroll state in two fields, and onPageScrolled reads them to detect that swipe. A flag makes
 * sure the exit happens only once. onDestroy clears the page backgrounds.
 */
package com.ixvaza.fastxagent.main.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.util.StatusBarUtils
import com.ixvaza.fastxagent.kernel.data.storage.UserPreference
import com.ixvaza.fastxagent.main.ui.MainActivity
import com.ixvaza.fastxagent.mine.ui.activity.LoginActivity

import java.util.ArrayList

class GuideActivity : AppCompatActivity() {
    private var viewPager: ViewPager? = null
    private var mViewPagerAdater: ViewPagerAdater? = null
    /**
     * Holds the pages the adapter shows, in order. Its size is the page count, so index 2 is the
     * last page.
     */
    private val pageViews = ArrayList<View>()
    private var gideViewOne: View? = null
    private var gideViewTwo: View? = null
    private var gideViewThree: View? = null
    private var gideViewFour: View? = null
    /**
     * Starts true and is cleared on the first exit, so later scroll callbacks cannot start a
     * second activity.
     */
    private var isSelected: Boolean = true // 设置是否选中

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide_layout)
        StatusBarUtils.transportStatus(this, this.resources.getColor(R.color.transparent))
        initView()
        initListener()
    }

    fun initView() {
        gideViewOne = View.inflate(this, R.layout.guide_layout, null)
        gideViewTwo = View.inflate(this, R.layout.guide_layout_two, null)
        gideViewThree = View.inflate(this, R.layout.guide_layout_three, null)
        gideViewFour = View.inflate(this, R.layout.guide_layout_four, null)
        // 将要分页显示的View装入数组中
        pageViews.add(gideViewTwo!!)
        pageViews.add(gideViewThree!!)
        pageViews.add(gideViewFour!!)
        viewPager = findViewById<ViewPager>(R.id.view_pager)
        mViewPagerAdater = ViewPagerAdater()
        viewPager?.adapter = mViewPagerAdater
    }

    fun initListener() {
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Matches when the last page (index 2) is selected and sits exactly at offset
                // zero. A drag past the end leaves the offset at 0.0 because the pager cannot move
                // further. Comparing the string form matches only an exact zero.
                if (pSelected != null && pSelected == 2 && positionOffset.toString() + "" == "0.0") {
                    // State 1 is ViewPager.SCROLL_STATE_DRAGGING, so just settling on the last
                    // page does not exit; the user must drag again while on it.
                    if (isSelected && state != null && state == 1) {// 设置只触发一次该方法
                        isSelected = false
                        UserPreference.addVersionCode() //把新的版本号放到本地
                        if (UserPreference.isLogin()) {
                            val intent = Intent(this@GuideActivity, MainActivity::class.java)
                            this@GuideActivity.startActivity(intent)
                        } else {
                            val intent = Intent(this@GuideActivity, LoginActivity::class.java)
                            this@GuideActivity.startActivity(intent)
                        }
                        finish()
                    }
                }
            }

            override fun onPageScrollStateChanged(scrollState: Int) {
                state = scrollState
            }

            override fun onPageSelected(position: Int) {
                pSelected = position
            }
        })
    }

    /**
     * Stays null until the first onPageSelected, so no exit can happen before the user has changed
     * page at least once.
     */
    private var pSelected: Int? = null//当前选中的页
    private var state: Int? = null//viewPager滑动状态


    private inner class ViewPagerAdater : PagerAdapter() {

        override fun getCount(): Int {
            return pageViews.size
        }

        override fun saveState(): Parcelable? {
            return null
        }

        /**
         * Adds the stored view itself and returns it as the key, which isViewFromObject then
         * compares by identity.
         */
        override fun instantiateItem(collection: View, position: Int): Any {
            (collection as ViewPager).addView(pageViews[position], 0)
            return pageViews[position]
        }

        override fun destroyItem(collection: View, position: Int, obj: Any) {
            (collection as ViewPager).removeView(pageViews[position])
        }

        /**
         * POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged and
         * rebuild it.
         */
        override fun getItemPosition(obj: Any): Int {
            return PagerAdapter.POSITION_NONE
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        // Resource 0 removes each page's background drawable.
        gideViewOne?.setBackgroundResource(0)
        gideViewTwo?.setBackgroundResource(0)
        gideViewThree?.setBackgroundResource(0)
        gideViewFour?.setBackgroundResource(0)
    }
}

/*
 * Screen with three tabs of PassCardHistoryFragment, built with indexes 0, 1 and 2 in the same
 * order as the usable, consumption and expired titles. Tapping a title moves the ViewPager2 to
 * that page, and the page callback forwards scroll and selection events to the MagicIndicator so
 * the tab strip follows swipes. All setup happens in init; initData does nothing.
 */
package com.teltavik.chapters.kotlin_chapters.ui.me_chapters

import adapters.ChapterTitleAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.Utils
import com.teltavik.chapters.R
import com.teltavik.chapters.kotlin_chapters.BaseBindingActivity
import com.teltavik.chapters.kotlin_chapters.ui.me_chapters.fragui_chapters.PassCardHistoryFragment
import chapters.binding.ActivityTabPagerBinding
import chapters.guess.GuessPagerAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 通行证卡历史
 */
class CardHisChaptersActivity : BaseBindingActivity<ActivityTabPagerBinding>() {

    /** 布局资源 */
    override fun setLayoutRes(): Int = R.layout.chapters_activity_pass_card

    /** 初始化流程 */
    override fun init() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        // The title order must match the fragments list, since a tapped tab's position is used
        // directly as the page index.
        val usableIds = listOf(
            R.string.chapters_usable,
            R.string.chapters_consumption,
            R.string.chapters_expired
        )
        val fragments = listOf(PassCardHistoryFragment.newInstance(0), PassCardHistoryFragment.newInstance(1), PassCardHistoryFragment.newInstance(2))
        val navigator = CommonNavigator(Utils.getApp())
        // Adjust mode lets the three titles split the indicator's width evenly instead of
        // scrolling.
        navigator.setAdjustMode(true)
        navigator.setAdapter(
            ChapterTitleAdapter(usableIds) { _, position ->
                binding.viewPager.currentItem = position
            }
        )
        binding.tabIndicator.navigator = navigator

        val adapter = GuessPagerAdapter(this, fragments)
        binding.viewPager.adapter = adapter
        // Keeping every page alive offscreen means each fragment is created once and is not
        // rebuilt when the user jumps between distant tabs.
        binding.viewPager.offscreenPageLimit = fragments.size

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageScrollStateChanged(state: Int) {
                binding.tabIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                binding.tabIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                binding.tabIndicator.onPageSelected(position)
            }
        })
    }


    /** 初始化数据 */
    override fun initData() {

    }

    companion object
}

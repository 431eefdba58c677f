/*
 * Supplies a MagicIndicator CommonNavigator with one text tab per string resource id, plus a
 * fixed-width underline in the selected colour. The navigator asks getCount for the number of
 * tabs, getTitleView for each index and getIndicator for the underline. Taps are not handled here;
 * they are passed back through onTabClick, so the caller decides how the pager moves.
 */
package adapters

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.teltavik.chapters.R
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * 文字 tab：标题来自字符串资源，选中项变色并带下划线。
 * A tap on title i calls onTabClick with its view and i.
 */
class ChapterTitleAdapter(
    private val titleIds: List<Int>,
    private val onTabClick: (View, Int) -> Unit
) : CommonNavigatorAdapter() {

    /**
     * Tab i shows titleIds[i], so the count is simply the list size; an empty list gives no tabs.
     */
    override fun getCount(): Int = titleIds.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = SimplePagerTitleView(context)
        // The Int overload of setText takes a string resource id, so every entry must be a valid
        // resource.
        titleView.setText(titleIds[index])
        titleView.textSize = 15f
        titleView.setNormalColor(ContextCompat.getColor(context, R.color.chapters_book_page_font))
        titleView.setSelectedColor(ContextCompat.getColor(context, R.color.chapters_tab_text_main))
        // Each view's listener keeps its own index, so a tap reports that tab's position.
        titleView.setOnClickListener { onTabClick(it, index) }
        return titleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // MODE_EXACTLY keeps the line at the 16dp set below rather than following each title's
        // width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY)
        indicator.setLineWidth(UIUtil.dip2px(context, 16.0).toFloat())
        indicator.setLineHeight(UIUtil.dip2px(context, 2.0).toFloat())
        indicator.setRoundRadius(UIUtil.dip2px(context, 1.0).toFloat())
        indicator.setColors(ContextCompat.getColor(context, R.color.chapters_tab_text_main))
        return indicator
    }
}

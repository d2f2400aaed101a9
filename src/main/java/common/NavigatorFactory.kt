package common

import android.content.Context
import android.graphics.Typeface
import androidx.viewpager2.widget.ViewPager2
import com.app.common.view.TextPageTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * Builds the MagicIndicator navigator of a tab row: one text title per page, the selected one in
 * bold; tapping a title shows that page of the pager.
 */
object NavigatorFactory {
    /**
     * Title i stands for page i of the pager, so titles must be in page order and their count must
     * match the pages.
     */
    fun createNavigator(context: Context, titles: List<String>, viewPager: ViewPager2): CommonNavigator {
        val navigator = CommonNavigator(context)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size

            // Returning null means no indicator is drawn under the titles.
            override fun getIndicator(context: Context?): IPagerIndicator? = null

            override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                TextPageTitleView(context).apply {
                    text = titles[index]
                    // The bold style applies only to the selected title, while the others keep the
                    // normal style.
                    selectedTypefaceStyle = Typeface.BOLD
                    setOnClickListener { viewPager.currentItem = index }
                }
        }
        return navigator
    }
}

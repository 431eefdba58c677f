/*
 * Keeps a MagicIndicator in step with a ViewPager by registering a page-change listener that
 * forwards scroll, selection and scroll-state callbacks unchanged. Each bind call adds another
 * listener without removing earlier ones, so binding the same pair twice makes the indicator
 * receive each event twice.
 */
package ui.indicator;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class PagerIndicatorHelper {

    public static void bind(final MagicIndicator indicator, ViewPager viewPager){
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });
    }
}

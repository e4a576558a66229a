// Stand-in for the library MagicIndicator (net.lucode.hackware.magicindicator): ties a MagicIndicator to a
// ViewPager, support v4 (Java screens) or androidx (Kotlin screens), and selects the pager's current page.
package net.lucode.hackware.magicindicator;

/**
 * Forwards every page event of a support or androidx ViewPager to the indicator, and at bind time
 * passes the pager's current page on as a selection so the strip starts on that page.
 */
public class ViewPagerHelper {
    public static void bind(final MagicIndicator indicator, android.support.v4.view.ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new android.support.v4.view.ViewPager.OnPageChangeListener() {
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
        indicator.onPageSelected(viewPager.getCurrentItem());
    }

    public static void bind(final MagicIndicator indicator, androidx.viewpager.widget.ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.OnPageChangeListener() {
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
        indicator.onPageSelected(viewPager.getCurrentItem());
    }
}

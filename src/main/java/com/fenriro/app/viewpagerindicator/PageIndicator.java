package com.fenriro.app.viewpagerindicator;

import android.support.v4.view.ViewPager;

/**
 * Because this extends OnPageChangeListener, an implementation receives the ViewPager's scroll,
 * selection and scroll-state callbacks directly once it is bound.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    /**
     * Bind the indicator to a ViewPager.
     */
    void setViewPager(ViewPager view);

    /**
     * Bind the indicator to a ViewPager.
     */
    void setViewPager(ViewPager view, int initialPosition);

    /**
     * Set the current page of both the ViewPager and indicator.
     */
    void setCurrentItem(int item);

    /**
     * Set a page change listener which will receive forwarded events.
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /**
     * Notify the indicator that the fragment list has changed.
     */
    void notifyDataSetChanged();

    /**
     * 设置元素可见
     */
    void setViewVisible(PageIndicator pageIndicator);

    /**
     * 设置元素不可见
     */
    void setViewInVisible(PageIndicator pageIndicator);
}

package com.fenriro.app.viewpagerindicator;

public interface IconPagerAdapter {
    /**
     * Get icon representing the page at {@code index} in the adapter.
     */
    int getIconResId(int index);

    /**
     * Number of pages. Callers are expected to pass getIconResId an index below this count.
     */
    int getCount();
}

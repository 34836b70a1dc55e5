package com.fenriro.app.vo.base;

/**
 * Paging of a list answer; only nextPage is read.
 */
public class PageVO {

    private boolean nextPage;

    public boolean isNextPage() {
        return nextPage;
    }

    public void setNextPage(boolean nextPage) {
        this.nextPage = nextPage;
    }
}

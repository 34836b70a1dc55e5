package com.fenriro.app.devsmart.android.activity;

/**
 * @file NavigationDelegate.java
 */
public interface NavigationDelegate {
    /**
     * 导航委托者  通知委托者导航操作
     */
    public void onNavigateBack();
}

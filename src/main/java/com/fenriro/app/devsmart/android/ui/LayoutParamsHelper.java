/*
 * Builds plain ViewGroup.LayoutParams for two common sizings; each call creates a new object, so a
 * caller can change one without affecting another.
 */
package com.fenriro.app.devsmart.android.ui;

import android.view.ViewGroup;

/**
 * @file LayoutParamsHelper.java
 * @brief Layout参数辅助类
 * @brief 帮助创建LayoutParams类型
 */
public class LayoutParamsHelper {
    /**
     * Wrap_Content & Wrap_Content
     * @return
     */
    public static ViewGroup.LayoutParams createWrapWrap(){
        ViewGroup.LayoutParams retval = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        return retval;
    }

    /**
     * Match_Parent & Wrap_Content
     */
    public static ViewGroup.LayoutParams createFillWrap(){
        // Width fills the parent while height follows the content, which suits full-width rows.
        ViewGroup.LayoutParams retval = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        return retval;
    }
}

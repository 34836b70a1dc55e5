/*
 * Pairs a View with a flag marking whether the operation removes it; both fields are
 * package-private.
 */
package com.fenriro.app.stickylistheraders;

import android.view.View;

public class ViewOperation {
    View view;
    boolean remove;

    public ViewOperation(View view, boolean remove) {
        this.view = view;
        this.remove = remove;
    }
}

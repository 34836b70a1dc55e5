package com.fenriro.app.stickylistheraders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyListHeadersAdapter extends ListAdapter {

    /**
     *
     * @param position
     * @return Header view for specific position.
     */
    View getHeaderView(int position, View convertView, ViewGroup parent);

    /**
     * @param position
     * @return the header id that binds the current position to this header.
     */
    long getHeaderId(int position);
}

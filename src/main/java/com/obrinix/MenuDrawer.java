package com.obrinix;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A drawer: a menu container behind a content container that slides aside to show the menu.
 */
public abstract class MenuDrawer extends ViewGroup {

	/** The activity's content (below its title or action bar) slides. */
	public static final int MENU_DRAG_CONTENT = 0;

	public static final int STATE_CLOSED = 0;
	public static final int STATE_CLOSING = 1;
	public static final int STATE_DRAGGING = 2;
	public static final int STATE_OPENING = 4;
	public static final int STATE_OPEN = 8;

	protected final FrameLayout mMenuContainer;
	protected final FrameLayout mContentContainer;
	protected int mDrawerState = STATE_CLOSED;

	/**
	 * Puts a drawer with its menu at the given side into the activity's content view; the
	 * activity's layout then goes in through the drawer's setContentView. Only the right side is
	 * made here.
	 */
	public static MenuDrawer attach(Activity activity, int dragMode, Position position) {
		if (position != Position.RIGHT || dragMode != MENU_DRAG_CONTENT) {
			throw new IllegalArgumentException("only a right drawer over the content is available");
		}
		MenuDrawer drawer = new RightDrawer(activity, dragMode);
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		content.removeAllViews();
		content.addView(drawer, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		return drawer;
	}

	public MenuDrawer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mMenuContainer = new FrameLayout(context);
		mContentContainer = new FrameLayout(context);
		// The content hides the menu behind it
		TypedArray a = context.obtainStyledAttributes(new int[] { android.R.attr.windowBackground });
		mContentContainer.setBackgroundDrawable(a.getDrawable(0));
		a.recycle();
		addView(mMenuContainer);
		addView(mContentContainer);
	}

	public void setContentView(int layoutResId) {
		mContentContainer.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutResId, mContentContainer, true);
	}

	public void setMenuView(View view) {
		mMenuContainer.removeAllViews();
		mMenuContainer.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	/** No shadow is drawn between the content and the menu. */
	public void setDropShadowEnabled(boolean enabled) {
	}

	public int getDrawerState() {
		return mDrawerState;
	}

	public void toggleMenu() {
		if (mDrawerState == STATE_OPEN || mDrawerState == STATE_OPENING) {
			closeMenu();
		} else if (mDrawerState == STATE_CLOSED || mDrawerState == STATE_CLOSING) {
			openMenu();
		}
	}

	public void openMenu() {
		openMenu(true);
	}

	public void closeMenu() {
		closeMenu(true);
	}

	public abstract void openMenu(boolean animate);

	public abstract void closeMenu(boolean animate);
}

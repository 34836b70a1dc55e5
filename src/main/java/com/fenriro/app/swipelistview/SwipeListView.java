/*
 * Follows sideways drags on list rows and slides each row's front view aside to open it or back to
 * close it, keeping which rows are open, and to which side, in two maps keyed by adapter position.
 * Every touch goes through swipe(), which decides on the first move past the touch slop whether
 * the gesture is vertical (left to the list) or a swipe. On release the row animates open or
 * closed, and its new state is stored and reported when the animation ends. Views are recycled, so
 * the adapter must call recycle() from getView to restore each bound view's offset and click
 * handlers; any data change marks every row closed.
 */
package com.fenriro.app.swipelistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.fenriro.app.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

/**
 * A ListView whose rows swipe sideways. A row's front view (id swipelist_frontview) slides aside
 * to reveal its back view (id swipelist_backview). The adapter calls recycle(convertView, position) from getView.
 */
public class SwipeListView extends ListView {

	/**
	 * DEFAULT means "no override" when a listener returns it from onChangeSwipeMode; RIGHT allows
	 * only drags with positive dx, LEFT only negative ones.
	 */
	public static final int SWIPE_MODE_DEFAULT = -1;
	public static final int SWIPE_MODE_BOTH = 1;
	public static final int SWIPE_MODE_RIGHT = 2;
	public static final int SWIPE_MODE_LEFT = 3;
	/**
	 * The actions are only handed on to onStartOpen; the sliding itself is the same for every
	 * action.
	 */
	public static final int SWIPE_ACTION_REVEAL = 0;

	private int swipeMode = SWIPE_MODE_BOTH;
	private int swipeActionLeft = SWIPE_ACTION_REVEAL;
	private int swipeActionRight = SWIPE_ACTION_REVEAL;
	/**
	 * Both offsets start at 0, so an open front view moves its full width aside.
	 */
	private float offsetLeft;
	private float offsetRight;
	private long animationTime;
	/**
	 * Read once in the constructor; setAnimationTime falls back to it for any value of 0 or below.
	 */
	private final long defaultAnimationTime;
	private boolean swipeOpenOnLongPress = true;
	private SwipeListViewListener listener;

	/**
	 * A missing key reads false, meaning closed.
	 */
	private final SparseBooleanArray opened = new SparseBooleanArray();
	/**
	 * Meaningful only where opened is true: true means the front view sits to the right.
	 */
	private final SparseBooleanArray openedRight = new SparseBooleanArray();
	private final int touchSlop;
	private float downX, downY;
	private int downPosition;
	/**
	 * Null when the touch went down outside any row, which makes swipe() ignore the following
	 * moves.
	 */
	private View frontView;
	private boolean swiping, vertical;

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		defaultAnimationTime = animationTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
	}

	public void setSwipeListViewListener(SwipeListViewListener listener) {
		this.listener = listener;
	}

	public void setSwipeMode(int swipeMode) {
		this.swipeMode = swipeMode;
	}

	public void setSwipeActionLeft(int swipeActionLeft) {
		this.swipeActionLeft = swipeActionLeft;
	}

	public void setSwipeActionRight(int swipeActionRight) {
		this.swipeActionRight = swipeActionRight;
	}

	/** The part of the front view left showing when a row is opened to the left. */
	public void setOffsetLeft(float offsetLeft) {
		this.offsetLeft = offsetLeft;
	}

	/** The part of the front view left showing when a row is opened to the right. */
	public void setOffsetRight(float offsetRight) {
		this.offsetRight = offsetRight;
	}

	/** 0 keeps the system's short animation time. */
	public void setAnimationTime(long animationTime) {
		this.animationTime = animationTime > 0 ? animationTime : defaultAnimationTime;
	}

	public void setSwipeOpenOnLongPress(boolean swipeOpenOnLongPress) {
		this.swipeOpenOnLongPress = swipeOpenOnLongPress;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		if (adapter == null) {
			return;
		}
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				// Rows may have moved: all rows are shown closed again
				opened.clear();
				openedRight.clear();
				if (listener != null) {
					listener.onListChanged();
				}
			}
		});
	}

	/** Brings a (re)bound row view to the state of the row at position and hooks its clicks. */
	public void recycle(View convertView, final int position) {
		final View front = convertView.findViewById(R.id.swipelist_frontview);
		View back = convertView.findViewById(R.id.swipelist_backview);
		if (front != null) {
			// Every bound view gets its offset set, so a view reused from an open row doesn't stay
			// shifted. Example: width 400, offsetLeft 0, row open to the left gives -400.
			ViewHelper.setTranslationX(front, opened.get(position) ? openX(front, openedRight.get(position)) : 0);
			front.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onClickFrontView(position);
					}
				}
			});
			// A long press always opens to the left with swipeActionLeft; on an open row it does
			// nothing but still consumes the press.
			front.setOnLongClickListener(!swipeOpenOnLongPress ? null : new OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					if (!opened.get(position)) {
						if (listener != null) {
							listener.onStartOpen(position, swipeActionLeft, false);
						}
						animate(front, position, true, false);
					}
					return true;
				}
			});
		}
		if (back != null) {
			back.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onClickBackView(position);
					}
				}
			});
		}
	}

	public void closeOpenedItems() {
		// closeAnimate only replaces values of existing keys, so the map's size and the loop
		// indices stay the same.
		for (int i = 0; i < opened.size(); i++) {
			if (opened.valueAt(i)) {
				closeAnimate(opened.keyAt(i));
			}
		}
	}

	public void closeAnimate(int position) {
		View front = frontAt(position);
		// A row off screen has no view: it is marked closed at once, with no listener call, and
		// recycle() shows it closed when it is bound again.
		if (front == null) {
			opened.put(position, false);
		} else if (opened.get(position)) {
			animate(front, position, false, openedRight.get(position));
		}
	}

	public void dismiss(int position) {
		if (listener != null) {
			// Only reports to the listener; the list itself removes nothing.
			listener.onDismiss(new int[] { position });
		}
	}

	/** Rows are never chosen here (no choice action), so this only reports the end of choosing. */
	public void unselectedChoiceStates() {
		if (listener != null) {
			listener.onChoiceEnded();
		}
	}

	private View frontAt(int position) {
		// getChildAt returns null when the position is outside the visible range.
		View child = getChildAt(position - getFirstVisiblePosition());
		return child == null ? null : child.findViewById(R.id.swipelist_frontview);
	}

	private float openX(View front, boolean right) {
		// Example: width 400, offsetRight 100 gives 300 when opening right; offsetLeft 100 gives
		// -300 when opening left.
		return right ? front.getWidth() - offsetRight : offsetLeft - front.getWidth();
	}

	private void animate(View front, final int position, final boolean open, final boolean right) {
		ViewPropertyAnimator.animate(front).translationX(open ? openX(front, right) : 0).setDuration(animationTime)
				.setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						opened.put(position, open);
						openedRight.put(position, right);
						if (listener != null && open) {
							listener.onOpened(position, right);
						} else if (listener != null) {
							listener.onClosed(position, right);
						}
					}
				});
	}

	private boolean allowed(float dx) {
		// A listener may set the mode per row; an open row can always be dragged, so it can be
		// closed whatever the mode.
		int mode = listener == null ? SWIPE_MODE_DEFAULT : listener.onChangeSwipeMode(downPosition);
		if (mode == SWIPE_MODE_DEFAULT) {
			mode = swipeMode;
		}
		return opened.get(downPosition) || mode == SWIPE_MODE_BOTH
				|| (mode == SWIPE_MODE_RIGHT && dx > 0) || (mode == SWIPE_MODE_LEFT && dx < 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return swipe(ev) || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return swipe(ev) || super.onTouchEvent(ev);
	}

	/** Follows a sideways drag of a row; true while the event belongs to such a drag. */
	private boolean swipe(MotionEvent ev) {
		// The mask strips the pointer index from the action.
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			swiping = vertical = false;
			downPosition = pointToPosition((int) downX, (int) downY);
			frontView = downPosition == INVALID_POSITION ? null : frontAt(downPosition);
			// A down is never claimed, so the row's children still get taps.
			return false;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			float dy = ev.getY() - downY;
			if (!swiping && !vertical && frontView != null) {
				// Whichever axis passes the slop first wins, and a tie goes vertical: with slop
				// 16, dx 20 and dy 20 give vertical. The choice holds until the next down.
				if (Math.abs(dy) > touchSlop && Math.abs(dy) >= Math.abs(dx)) {
					vertical = true;
				} else if (Math.abs(dx) > touchSlop && allowed(dx)) {
					swiping = true;
					// Stops the parent, such as a pager, from taking over the drag.
					getParent().requestDisallowInterceptTouchEvent(true);
					if (listener != null && opened.get(downPosition)) {
						listener.onStartClose(downPosition, openedRight.get(downPosition));
					} else if (listener != null) {
						listener.onStartOpen(downPosition, dx > 0 ? swipeActionRight : swipeActionLeft, dx > 0);
					}
				}
			}
			if (swiping) {
				// The drag counts from where the row rests: open left at -400, a drag of +150
				// gives -250.
				float x = (opened.get(downPosition) ? openX(frontView, openedRight.get(downPosition)) : 0) + dx;
				ViewHelper.setTranslationX(frontView, x);
				if (listener != null) {
					listener.onMove(downPosition, x);
				}
			}
			return swiping;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!swiping) {
				return false;
			}
			swiping = false;
			float moved = ev.getX() - downX;
			boolean open = opened.get(downPosition);
			// An open row keeps its side; a closed row takes the drag direction, and a drag of
			// exactly 0 counts as left.
			boolean right = open ? openedRight.get(downPosition) : moved > 0;
			float half = frontView.getWidth() / 2f;
			// An open row closes when dragged back over half its width; a closed one opens so
			boolean swap = open ? (right ? moved < -half : moved > half) : Math.abs(moved) > half;
			// open != swap is the target state. Example: half 200, open right and moved -250
			// closes it; closed and moved 150 animates back closed.
			animate(frontView, downPosition, open != swap, right);
			return true;
		}
		return swiping;
	}
}

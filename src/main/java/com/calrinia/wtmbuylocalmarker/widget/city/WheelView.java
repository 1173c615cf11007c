/*
 * Keeps the current item index plus a fractional pixel offset, and draws the rows around the
 * current item shifted by that offset. Drags change the offset through moveBy, and flings run a
 * Scroller whose positions computeScroll also feeds into moveBy. Once the finger is up and the
 * scroller is done, computeScroll scrolls away the remaining offset and then reports
 * onScrollingFinished. An adapter must be set before setCurrentItem is called.
 */
package com.calrinia.wtmbuylocalmarker.widget.city;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of text items. Dragging or flinging turns it; it comes to rest with an item in
 * the middle, which is the current item. A cyclic wheel wraps around at both ends.
 */
public class WheelView extends View {
	private WheelTextAdapter adapter;
	private int currentItem;
	private int visibleItems = 5;
	private boolean cyclic;
	private final List<WheelChangedListener> listeners = new ArrayList<WheelChangedListener>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Scroller scroller;
	private final GestureDetector detector;
	/** Pixels the items are moved down from their rest position, within half an item. */
	private float offset;
	private int lastScrollY;
	/**
	 * moving stays true from the first moveBy until the wheel settles; touching becomes false once
	 * the finger lifts.
	 */
	private boolean moving, touching;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		paint.setTextAlign(Paint.Align.CENTER);
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				scroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				// dy is how far the finger moved upward, so its negative moves the items along
				// with the finger.
				moveBy(-dy);
				invalidate();
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
				lastScrollY = 0;
				// The fling starts at 0, so lastScrollY is reset above, and computeScroll turns
				// the scroller's positions into deltas.
				scroller.fling(0, 0, 0, (int) vy, 0, 0, -100000, 100000);
				invalidate();
				return true;
			}
		});
	}

	public void setViewAdapter(WheelTextAdapter adapter) {
		this.adapter = adapter;
		if (currentItem >= adapter.getItemsCount()) {
			// Clamped without notifying listeners: item 7 with a new 3-item adapter becomes 2, and
			// an empty adapter gives 0.
			currentItem = Math.max(0, adapter.getItemsCount() - 1);
		}
		requestLayout();
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public void addChangedListener(WheelChangedListener listener) {
		listeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		int count = adapter.getItemsCount();
		if (cyclic && count > 0) {
			// Wraps negative and large indexes, e.g. -1 with 10 items becomes 9; on a plain wheel,
			// out-of-range indexes are ignored.
			index = (index % count + count) % count;
		}
		if (index >= 0 && index < count) {
			offset = 0;
			changeItem(index);
			invalidate();
		}
	}

	private void changeItem(int index) {
		if (index != currentItem) {
			currentItem = index;
			for (WheelChangedListener l : listeners) {
				l.onChanged(this);
			}
		}
	}

	private float textPx() {
		return (adapter == null ? 18 : adapter.textSize) * getResources().getDisplayMetrics().scaledDensity;
	}

	private float itemHeight() {
		// Before layout the height is 0, so twice the text height in pixels is used instead.
		return getHeight() > 0 ? getHeight() / (float) visibleItems : textPx() * 2;
	}

	/** Moves the items down by dy pixels, changing the current item at each half item passed. */
	private void moveBy(float dy) {
		int count = adapter == null ? 0 : adapter.getItemsCount();
		if (count == 0) {
			return;
		}
		moving = true;
		float h = itemHeight();
		offset += dy;
		// With h 50 and current item 4, a drag of 30 gives offset 30 and steps 1, so item 3
		// becomes current and the offset drops to -20.
		int steps = Math.round(offset / h);
		int item = currentItem - steps;
		if (cyclic) {
			item = (item % count + count) % count;
			offset -= steps * h;
		} else {
			item = Math.max(0, Math.min(count - 1, item));
			offset -= (currentItem - item) * h;
			// At either end of a plain wheel, any offset past the end is dropped, so the wheel
			// cannot be dragged beyond its first or last item.
			if (item == 0 && offset > 0 || item == count - 1 && offset < 0) {
				offset = 0;
			}
		}
		changeItem(item);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		// Invalidating on release lets computeScroll run and settle the wheel even when there was
		// no fling.
		touching = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
		detector.onTouchEvent(event);
		if (!touching) {
			invalidate();
		}
		return true;
	}

	@Override
	public void computeScroll() {
		if (!moving) {
			return;
		}
		if (scroller.computeScrollOffset()) {
			moveBy(scroller.getCurrY() - lastScrollY);
			lastScrollY = scroller.getCurrY();
			invalidate();
		} else if (!touching) {
			// A leftover under one pixel counts as settled, which ends the settle loop.
			if (Math.abs(offset) >= 1) {
				// Settles on the nearest item.
				lastScrollY = 0;
				scroller.startScroll(0, 0, 0, (int) -offset, 200);
				invalidate();
			} else {
				offset = 0;
				moving = false;
				invalidate();
				for (WheelChangedListener l : listeners) {
					l.onScrollingFinished(this);
				}
			}
		}
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		// Asks for two text heights per visible row. For example, 18 sp at scaled density 2 gives
		// 360 pixels for five rows, within the parent's limits.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
				resolveSize((int) (textPx() * 2 * visibleItems), heightSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = adapter == null ? 0 : adapter.getItemsCount();
		if (count == 0) {
			return;
		}
		float h = itemHeight(), center = getHeight() / 2f;
		paint.setTextSize(textPx());
		// One extra row above and below keeps partly scrolled rows drawn; with five visible items,
		// i runs from -3 to 3.
		for (int i = -visibleItems / 2 - 1; i <= visibleItems / 2 + 1; i++) {
			int index = currentItem + i;
			if (cyclic) {
				index = (index % count + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			paint.setColor(adapter.textColor);
			// setColor resets the alpha, so the alpha is applied after it.
			paint.setAlpha(i == 0 ? 255 : 110);
			// Subtracting half of ascent plus descent centres the glyphs vertically on the row's
			// middle.
			canvas.drawText(adapter.getItemText(index).toString(), getWidth() / 2f,
					center + i * h + offset - (paint.ascent() + paint.descent()) / 2, paint);
		}
		paint.setColor(0xffdddddd);
		canvas.drawLine(0, center - h / 2, getWidth(), center - h / 2, paint);
		canvas.drawLine(0, center + h / 2, getWidth(), center + h / 2, paint);
	}
}

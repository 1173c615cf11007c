// Stand-in for ViewPagerIndicator's com.viewpagerindicator.CirclePageIndicator: a row of dots, one per page
// of the ViewPager it is given, the current page filled; members called only.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private ViewPager pager;

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = 3 * getResources().getDisplayMetrics().density;
	}

	public void setViewPager(ViewPager view) {
		pager = view;
		view.setOnPageChangeListener(this);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize((int) (4 * radius) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
		float step = 3 * radius, x = (getWidth() - step * (count - 1)) / 2, y = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			paint.setStyle(i == pager.getCurrentItem() ? Paint.Style.FILL : Paint.Style.STROKE);
			paint.setColor(i == pager.getCurrentItem() ? Color.WHITE : Color.GRAY);
			canvas.drawCircle(x + i * step, y, radius, paint);
		}
	}

	@Override
	public void onPageSelected(int position) {
		invalidate();
	}

	/**
	 * This method is empty, so the filled dot jumps only on onPageSelected. The library moves the
	 * dot along with the scroll offset unless snapping is set.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}

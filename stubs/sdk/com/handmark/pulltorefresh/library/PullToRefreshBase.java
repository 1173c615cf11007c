// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library.PullToRefreshBase): only the members
// that the app and the in-tree files of this package call. A vertical layout of a header label, the refreshable
// view and a footer label; pulling the view past its start (or end) and letting go far enough starts a refresh
// and calls the OnRefreshListener2, until onRefreshComplete().
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, BOTH;

		public boolean permitsPullToRefresh() {
			return this != DISABLED;
		}

		public boolean showHeaderLoadingLayout() {
			return this != DISABLED;
		}

		public boolean showFooterLoadingLayout() {
			return this == BOTH;
		}
	}

	public enum State {
		RESET, OVERSCROLLING, REFRESHING
	}

	public enum Orientation {
		VERTICAL, HORIZONTAL
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	static interface OnSmoothScrollFinishedListener {
		void onSmoothScrollFinished();
	}

	T refreshableView;
	private final TextView header, footer;
	private final CharSequence[] pullLabels = { "下拉刷新", "上拉加载更多" };
	private final int touchSlop;
	private Mode mode = Mode.PULL_FROM_START;
	private State state = State.RESET;
	private OnRefreshListener2<T> listener;
	private boolean pulling, fromEnd;
	private float startY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = addLabel(context);
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		footer = addLabel(context);
	}

	private TextView addLabel(Context context) {
		TextView label = new TextView(context);
		label.setGravity(Gravity.CENTER);
		label.setPadding(0, 30, 0, 30);
		label.setVisibility(GONE);
		addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return label;
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final Mode getMode() {
		return mode;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final State getState() {
		return state;
	}

	public final boolean isRefreshing() {
		return state == State.REFRESHING;
	}

	public final Orientation getPullToRefreshScrollDirection() {
		// This stub always answers VERTICAL. In the library this method is abstract and each
		// subclass reports its own direction, so a horizontal scroll view would answer HORIZONTAL.
		return Orientation.VERTICAL;
	}

	public final boolean isPullToRefreshOverScrollEnabled() {
		return OverScrollHelper.isOverScrollEnabled(refreshableView);
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		this.listener = listener;
	}

	public final ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
		return new ILoadingLayout() {
			@Override
			public void setPullLabel(CharSequence label) {
				if (includeStart) pullLabels[0] = label;
				if (includeEnd) pullLabels[1] = label;
			}
		};
	}

	public final void onRefreshComplete() {
		if (isRefreshing()) setState(State.RESET);
	}

	final void setHeaderScroll(int value) {
		scrollTo(0, value);
	}

	final void setState(State state) {
		this.state = state;
		if (state == State.OVERSCROLLING) return;
		// Here the scroll jumps straight back to rest. The library's reset scrolls smoothly back
		// instead.
		setHeaderScroll(0);
		header.setVisibility(GONE);
		footer.setVisibility(GONE);
		if (state == State.REFRESHING) showLabel("正在加载…");
	}

	private void showLabel(CharSequence text) {
		TextView label = fromEnd ? footer : header;
		label.setText(text);
		label.setVisibility(VISIBLE);
	}

	void callRefreshListener() {
		if (listener == null) return;
		if (fromEnd) listener.onPullUpToRefresh(this);
		else listener.onPullDownToRefresh(this);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!mode.permitsPullToRefresh() || isRefreshing()) return false;
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			startY = ev.getY();
			pulling = false;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !pulling) {
			float dy = ev.getY() - startY;
			if (dy > touchSlop && mode.showHeaderLoadingLayout() && !refreshableView.canScrollVertically(-1)
					|| dy < -touchSlop && mode.showFooterLoadingLayout() && !refreshableView.canScrollVertically(1)) {
				pulling = true;
				fromEnd = dy < 0;
				startY = ev.getY();
				showLabel(pullLabels[fromEnd ? 1 : 0]);
			}
		}
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!pulling) return false;
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_MOVE) {
			setHeaderScroll((int) (startY - ev.getY()) / 2);
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			pulling = false;
			// Let go beyond the label's height: refresh; otherwise back to rest.
			if (Math.abs(getScrollY()) >= (fromEnd ? footer : header).getHeight()) {
				setState(State.REFRESHING);
				new RefreshListenerAdapter(this).onSmoothScrollFinished();
			} else {
				setState(State.RESET);
			}
		}
		return true;
	}
}

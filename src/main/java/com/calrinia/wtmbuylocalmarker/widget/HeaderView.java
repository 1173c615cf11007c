/*
 * Inflates the header layout into itself and keeps references to its parts. Setters then change
 * the texts, images, listeners and visibility of the left and right parts. The left part starts
 * with a listener that finishes the hosting activity, and any setLeftOnClickListener call replaces
 * it. Visibility calls change either the whole right part or only its image, so showing the image
 * needs the part shown too.
 */
package com.calrinia.wtmbuylocalmarker.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrinia.wtmbuylocalmarker.R;

/**
 * Title bar of the screens: left button (R.id.left, closes the activity unless a listener is set),
 * middle title, and a right part (R.id.right) holding an image (R.id.iv_right) and a text button
 * (R.id.tv_right). The right part is shown; an empty image or text takes no room.
 */
public class HeaderView extends RelativeLayout {
	private View left, right;
	private ImageView ivLeft, ivRight;
	private TextView tvMiddle;

	public HeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.header_view, this);
		left = findViewById(R.id.left);
		right = findViewById(R.id.right);
		ivLeft = (ImageView) findViewById(R.id.iv_left);
		ivRight = (ImageView) findViewById(R.id.iv_right);
		tvMiddle = (TextView) findViewById(R.id.tv_middle);
		left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With a context that is not an Activity, the click does nothing.
				if (getContext() instanceof Activity) {
					((Activity) getContext()).finish();
				}
			}
		});
	}

	public void setTvMidText(String text) {
		tvMiddle.setText(text);
	}

	public void setTvMidText(int resId) {
		tvMiddle.setText(resId);
	}

	/**
	 * rightImageRes -1 leaves the right image as it is.
	 */
	public void setTitle(int titleRes, int rightImageRes) {
		tvMiddle.setText(titleRes);
		// -1 is the only sentinel; any other value, 0 included, goes to setImageResource.
		if (rightImageRes != -1) {
			setRightImage(rightImageRes);
		}
	}

	public void setLeftOnClickListener(OnClickListener listener) {
		left.setOnClickListener(listener);
	}

	public void setRightOnClickListener(OnClickListener listener) {
		right.setOnClickListener(listener);
	}

	public void setLeftImage(int resId) {
		ivLeft.setImageResource(resId);
	}

	public void setRightImage(int resId) {
		ivRight.setImageResource(resId);
	}

	public void setRightImageSize(int width, int height) {
		// The inflated image already has layout params; they are edited and applied again so that
		// a new layout pass runs.
		ViewGroup.LayoutParams params = ivRight.getLayoutParams();
		params.width = width;
		params.height = height;
		ivRight.setLayoutParams(params);
	}

	public void showRightImage() {
		// The part is shown as well, since a visible image inside a gone parent stays hidden.
		right.setVisibility(VISIBLE);
		ivRight.setVisibility(VISIBLE);
	}

	public void hideRightImage() {
		ivRight.setVisibility(GONE);
	}

	public void showRightView() {
		right.setVisibility(VISIBLE);
	}

	/**
	 * Hides the whole right part, image and text alike.
	 */
	public void hideRightButton() {
		right.setVisibility(GONE);
	}

	public void hideBackButton() {
		left.setVisibility(GONE);
	}

	/**
	 * Both buttons stay hidden until showButtons.
	 */
	public void setupButtons() {
		hideButtons();
	}

	public void showButtons() {
		left.setVisibility(VISIBLE);
		right.setVisibility(VISIBLE);
	}

	public void hideButtons() {
		left.setVisibility(GONE);
		right.setVisibility(GONE);
	}
}

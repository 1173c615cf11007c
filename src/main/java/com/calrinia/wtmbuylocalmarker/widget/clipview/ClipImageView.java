/*
 * Shows its drawable through one shared Matrix under a square frame centred in the view. The image
 * is refitted to cover the frame whenever the size or the bitmap changes. Drags and pinches then
 * edit the same matrix, and clip replays it onto a frame-sized bitmap, so the result matches what
 * the frame shows.
 */
package com.calrinia.wtmbuylocalmarker.widget.clipview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Shows an image under a centred square frame; dragging moves it and pinching zooms it. clip()
 * returns the part of the image inside the frame.
 */
public class ClipImageView extends ImageView {
	private final Matrix matrix = new Matrix();
	private final Paint paint = new Paint();
	private final Rect frame = new Rect();
	private final ScaleGestureDetector scaleDetector;
	private float lastX, lastY;

	public ClipImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				setImageMatrix(matrix);
				return true;
			}
		});
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The frame side is four fifths of the shorter side. A 1000 by 800 view gets a 640 square
		// from (180, 80) to (820, 720).
		int side = Math.min(w, h) * 4 / 5;
		frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
		fitImage();
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		fitImage();
	}

	/** Scales the image to cover the frame, centred on it. */
	private void fitImage() {
		Drawable d = getDrawable();
		// Size and bitmap can arrive in either order, so fitting waits until both exist.
		if (d == null || frame.isEmpty()) {
			return;
		}
		int dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
		// The larger ratio makes the image cover the frame. A 1280 by 960 image in a 640 frame
		// scales by 2/3, to about 853 by 640.
		float scale = Math.max(frame.width() / (float) dw, frame.height() / (float) dh);
		matrix.setScale(scale, scale);
		matrix.postTranslate(frame.centerX() - dw * scale / 2, frame.centerY() - dh * scale / 2);
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The scale detector sees every event, and a move counts as a drag only while one finger
		// is down.
		scaleDetector.onTouchEvent(event);
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
			matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
			setImageMatrix(matrix);
		}
		// The last point is recorded on every event, the down event included, so the first move
		// does not jump.
		lastX = event.getX();
		lastY = event.getY();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0x99000000);
		canvas.drawRect(0, 0, getWidth(), frame.top, paint);
		canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(0xffffffff);
		canvas.drawRect(frame, paint);
	}

	public Bitmap clip() {
		Bitmap bitmap = Bitmap.createBitmap(frame.width(), frame.height(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// Shifting by the frame's corner maps the frame to the bitmap's origin before the matrix
		// is applied.
		canvas.translate(-frame.left, -frame.top);
		canvas.concat(matrix);
		getDrawable().draw(canvas);
		return bitmap;
	}
}

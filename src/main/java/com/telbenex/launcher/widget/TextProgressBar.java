/*
 * A progress bar that draws one line of text centered over itself. Each constructor calls
 * initPaint, which loads a default message and sets up a white sans-serif paint; onDraw paints the
 * bar first and the text on top, and the setters invalidate to redraw.
 */
package com.telbenex.launcher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.telbenex.launcher.theme.base.R;

/**
 * 进度条
 */
public class TextProgressBar extends ProgressBar {

	private Paint paint;
	private String text;
	private static int textSizeSp = 17;

	public TextProgressBar(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	public TextProgressBar(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public TextProgressBar(final Context context) {
		super(context);
		initPaint();
	}

	private void initPaint() {
		// SP units follow the user's font scale; at scaledDensity 2.0, 17sp gives 34px, truncated
		// by the int cast.
		int textSizePx = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, textSizeSp, getResources()
						.getDisplayMetrics());

		text = getResources().getString(R.string.launcher_guide_downloading);
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(textSizePx);
		paint.setTypeface(Typeface.SANS_SERIF);
		paint.setColor(Color.WHITE);
	}

	@Override
	protected synchronized void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		Rect rect = new Rect();
		// 确定文字大小
		paint.getTextBounds(text, 0, text.length(), rect);
		// 计算中心位置
		int startX = getWidth() / 2 - rect.centerX();
		// drawText's y is the baseline; bounds top -12, bottom 0 gives centerY -6, so height 40
		// puts the baseline at 26.
		int startY = getHeight() / 2 - rect.centerY();
		// 画字
		canvas.drawText(text, startX, startY, paint);
	}

	/**
	 * Text must be non-null, since onDraw calls text.length().
	 */
	public synchronized void setText(final String text) {
		this.text = text;
		invalidate();
	}

	public void setTextColor(final int color) {
		paint.setColor(color);
		invalidate();
	}

}

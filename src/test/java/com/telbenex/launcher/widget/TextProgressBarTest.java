/*
 * Draws a TextProgressBar into a black bitmap and finds the label by its colour to check where and
 * how it is drawn. The tests check that the default label is white and centred, that setting the
 * launcher_guide_downloading string draws the same pixels as the default, that a longer red text
 * replaces it, and that setText marks the view for redrawing.
 */
package com.telbenex.launcher.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.telbenex.launcher.theme.base.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextProgressBarTest {

	private static final int WIDTH = 400;
	private static final int HEIGHT = 60;

	/**
	 * Each call measures and lays out at exactly 400 by 60 and paints into a fresh black bitmap,
	 * so earlier draws never show through.
	 */
	private static Bitmap draw(final TextProgressBar bar) {
		bar.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
		bar.layout(0, 0, WIDTH, HEIGHT);
		Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLACK);
		bar.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** The bounds of the pixels near this colour, each channel within 0x60, or null where there are none. */
	private static Rect bounds(final Bitmap bitmap, final int color) {
		Rect rect = null;
		for (int y = 0; y < HEIGHT; y++) {
			for (int x = 0; x < WIDTH; x++) {
				int pixel = bitmap.getPixel(x, y);
				// A tolerance of 0x60 per channel also takes in anti-aliased edges; for red, a
				// pixel with red 0xA0 and the other channels below 0x60 still counts, while the
				// black background never does.
				if (Math.abs(Color.red(pixel) - Color.red(color)) < 0x60
						&& Math.abs(Color.green(pixel) - Color.green(color)) < 0x60
						&& Math.abs(Color.blue(pixel) - Color.blue(color)) < 0x60) {
					if (rect == null) {
						rect = new Rect(x, y, x + 1, y + 1);
					}
					rect.union(x, y);
				}
			}
		}
		return rect;
	}

	private static void assertCentred(final Rect rect) {
		// The centre may be off by up to 2 pixels; for example, a label spanning x 150 to 250 has
		// centre 200.
		assertEquals(WIDTH / 2, rect.centerX(), 2);
		assertEquals(HEIGHT / 2, rect.centerY(), 2);
	}

	@Test
	public void drawsTheLabelCentredAndTheNextDrawShowsANewTextAndColour() {
		Context context = RuntimeEnvironment.getApplication();
		TextProgressBar bar = new TextProgressBar(context, null,
				android.R.attr.progressBarStyleHorizontal);
		bar.setProgress(30);
		Bitmap byDefault = draw(bar);
		Rect white = bounds(byDefault, Color.WHITE);
		assertCentred(white);

		bar.setText(context.getString(R.string.launcher_guide_downloading));
		assertTrue(draw(bar).sameAs(byDefault));

		bar.setText("Downloading, 30% done");
		bar.setTextColor(Color.RED);
		Bitmap changed = draw(bar);
		assertNull(bounds(changed, Color.WHITE));
		Rect red = bounds(changed, Color.RED);
		assertCentred(red);
		assertTrue(red.width() > white.width());
	}

	@Test
	public void setTextAsksForARedraw() {
		TextProgressBar bar = new TextProgressBar(RuntimeEnvironment.getApplication(), null,
				android.R.attr.progressBarStyleHorizontal);
		draw(bar);
		assertFalse(bar.isDirty());
		bar.setText("Downloading, 30% done");
		assertTrue(bar.isDirty());
	}
}

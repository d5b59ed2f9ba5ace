/*
 * Renders a horizontal TextProgressBar at 40 of 100 with a yellow label into a 400 by 60 bitmap on
 * a dark grey background and saves it as a PNG, so the result can be looked at by eye; it asserts
 * nothing.
 */
package com.telbenex.launcher.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Draws a horizontal TextProgressBar at 40% with a yellow label into a PNG under target/.
 * Run with: mvn test -Dtest=TextProgressBarExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextProgressBarExample {

	@Test
	public void drawToPng() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		TextProgressBar bar = new TextProgressBar(context, null,
				android.R.attr.progressBarStyleHorizontal);
		bar.setMax(100);
		bar.setProgress(40);
		bar.setText("Downloading 40%");
		bar.setTextColor(Color.YELLOW);
		// A view draws at its laid-out size, so measure and layout must come before draw.
		bar.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
		bar.layout(0, 0, 400, 60);

		Bitmap bitmap = Bitmap.createBitmap(400, 60, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.DKGRAY);
		bar.draw(new Canvas(bitmap));

		// The path is relative to the working directory, and opening the stream fails if target/
		// does not exist.
		File png = new File("target/text-progress-bar.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Wrote " + png.getAbsolutePath());
	}
}

/*
 * Renders the example screen to an image file. It starts Screen1 and clicks the view with id 1, so
 * its event is printed. It then draws the whole window into a bitmap and writes it as PNG to
 * target/screen1.png, relative to the working directory.
 */
package com.calsanix.DynamicComponent.example;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** Starts Screen1 under Robolectric, taps its button and draws its window into target/screen1.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
	@Test
	public void start() throws Exception {
		Screen1 screen = Robolectric.buildActivity(Screen1.class).setup().get();
		screen.findViewById(1).performClick();
		View window = screen.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		// NATIVE graphics mode makes this draw call produce real pixels.
		window.draw(new Canvas(bitmap));
		File file = new File("target/screen1.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Quality 100 has no effect on PNG, which is lossless; try-with-resources closes the
			// stream when the block ends.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen1 drawn into " + file.getAbsolutePath());
	}
}

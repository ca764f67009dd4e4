/*
 * Drives the app from its first screen through each tap, reporting after every step. run starts
 * the app, shows step 0, then applies the whitespace-separated taps one by one and skips them once
 * the app has closed. show prints the current activity, any outside link and any new toast, then
 * walks the visible text through print and draws the laid-out window into a PNG. The toast count
 * is read before each tap so that only a message raised by that tap is reported.
 */
package com.melvavel.futsal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL;

/**
 * The app's start: runs it in Robolectric from MainActivity with the league service stand-in and
 * takes the user's taps from -Dtaps, in order (see AppRunner.tap). After each step it prints the
 * screen and saves a screenshot under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void run() throws Exception {
		AppRunner app = new AppRunner();
		show(app, 0, "start", 0);
		int step = 0;
		// Trimming and splitting on runs of whitespace turns "a  b" into "a" and "b"; an unset
		// property gives a single empty string, which the check below skips.
		for (String tap : System.getProperty("taps", "").trim().split("\\s+")) {
			if (!tap.isEmpty() && app.current() != null) {
				// show compares against this count, so a toast left over from an earlier step is
				// not printed again.
				int toasts = ShadowToast.shownToastCount();
				app.tap(tap);
				show(app, ++step, tap, toasts);
			}
		}
	}

	/**
	 * Step 0 is the opening screen; the file name pads the step to two digits, so step 3 on
	 * MainActivity is saved as 03-MainActivity.png and overwrites any earlier file of that name.
	 */
	static void show(AppRunner app, int step, String tap, int toasts) throws Exception {
		Activity activity = app.current();
		System.out.println("== " + step + " " + tap + ": "
				+ (activity == null ? "the app is closed" : activity.getClass().getSimpleName()));
		if (app.outsideLink != null) {
			System.out.println("outside link opened: " + app.outsideLink);
		}
		if (ShadowToast.shownToastCount() > toasts) {
			System.out.println("message: " + ShadowToast.getTextOfLatestToast());
		}
		// A closed app has no window to draw, so only the heading lines are printed.
		if (activity == null) {
			return;
		}
		View root = activity.getWindow().getDecorView();
		DisplayMetrics size = activity.getResources().getDisplayMetrics();
		// The decor view is measured and laid out at the exact display size so that draw paints
		// into a bitmap of the same width and height.
		root.measure(View.MeasureSpec.makeMeasureSpec(size.widthPixels, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(size.heightPixels, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, size.widthPixels, size.heightPixels);
		print(root);
		Bitmap shot = Bitmap.createBitmap(size.widthPixels, size.heightPixels,
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		File file = new File("target/screens",
				String.format(Locale.ROOT, "%02d-%s.png", step, activity.getClass().getSimpleName()));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + file);
	}

	/**
	 * Depth-first walk in child order; a view that is not VISIBLE is skipped together with
	 * everything under it.
	 */
	static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// WebView is tested before ViewGroup so that its page is printed instead of its children
		// being walked.
		if (view instanceof WebView) {
			// HTML loaded with a base URL is preferred; otherwise the last loaded address is
			// printed, which may be null.
			LoadDataWithBaseURL page = shadowOf((WebView) view).getLastLoadDataWithBaseURL();
			System.out.println("web view: " + (page != null ? page.data
					: shadowOf((WebView) view).getLastLoadedUrl()));
		} else if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			// Empty texts are left out so that blank labels add no lines.
			if (text.length() > 0) {
				System.out.println("  " + text);
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}

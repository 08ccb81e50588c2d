/*
 * Runs the launcher activity as a step-by-step session driven by standard input. Each round taps
 * the view whose text holds the label read in the previous round, advances the main looper 500 ms,
 * then has show report the screen. The first round taps nothing, so screen 0 is the screen at
 * launch. The toast count is saved before each tap so that show prints only a toast raised in that
 * round. Screen images go to the directory named by the "screens" system property.
 */
package com.zalbevo.kongfu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part of a start, not a test: run by JUnitCore from the README's start command. It
 * starts the manifest's launcher activity, then taps the button that shows each label read from
 * standard input, printing the screen and writing it to target/screen-N.png after each step.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	/**
	 * Auto-flushes with UTF-8 so each line reaches the host at once, with non-ASCII text intact
	 * whatever the default charset is.
	 */
	private final PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// setup takes the activity through create, start, resume and visible, so the decor view is
		// laid out before the first draw.
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String label = null;
		for (int n = 0; ; n++) {
			int toasts = ShadowToast.shownToastCount();
			if (label != null) {
				ArrayList<View> found = new ArrayList<>();
				// Matches any view whose text contains the label, ignoring case, so only the first
				// of several matches is tapped.
				activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
				if (found.isEmpty()) {
					out.println("no button shows: " + label);
				} else {
					found.get(0).performClick();
				}
			}
			// Lets work the activity posts with a delay run before the screen is read.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			// show runs first, so no more input is read once the activity closes; end of input
			// also stops the loop. For example, the input "A\nB\n" gives screens 0, 1 and 2.
			if (show(activity, n, toasts) || (label = in.readLine()) == null) {
				return;
			}
		}
	}

	/** Prints the screen and writes it to screen-N.png; true once the activity has closed. */
	private boolean show(Activity activity, int n, int toasts) throws Exception {
		out.println("-- screen " + n);
		// Checked before any view lookup, because a closing activity's screen is not reported.
		if (activity.isFinishing()) {
			out.println("closed");
			return true;
		}
		out.println("title: " + activity.getTitle());
		out.println("content: " + ((TextView) activity.findViewById(R.id.text_content)).getText());
		out.println("key points: " + ((TextView) activity.findViewById(R.id.text_req)).getText());
		View figure = activity.findViewById(R.id.icon1);
		out.println("animation playing: " + ((AnimationDrawable) figure.getBackground()).isRunning());
		// Compares against the count taken before this round's tap, so a toast from an earlier
		// step is not printed again.
		if (ShadowToast.shownToastCount() > toasts) {
			out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		View decor = activity.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(screen));
		try (FileOutputStream png = new FileOutputStream(System.getProperty("screens") + "/screen-" + n + ".png")) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			screen.compress(Bitmap.CompressFormat.PNG, 100, png);
		}
		return false;
	}
}

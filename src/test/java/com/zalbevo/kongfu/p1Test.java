/*
 * Checks the p1 activity through Robolectric, with a new instance built and set up for each test.
 * Buttons are found by their label text and tapped, and the main looper is then advanced 500 ms.
 * assertLesson compares the title, content and key-point texts with string resources named
 * pN_title, pN_content and pN_req, and requires the figure's animation to be running. The tests
 * cover the delayed start, stepping forward to lesson five, the toast shown past the end, stepping
 * back and closing from lesson one, and the ad banner.
 */
package com.zalbevo.kongfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import cn.domob.android.ads.DomobAdView;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class p1Test {
	/**
	 * JUnit creates a new test instance for each test method, so every test starts on a freshly
	 * launched lesson one.
	 */
	private final p1 activity = Robolectric.buildActivity(p1.class).setup().get();

	/** Taps the layout's button that shows the label, then lets the 500 ms delay pass. */
	private void tap(int label) {
		ArrayList<View> found = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(label), View.FIND_VIEWS_WITH_TEXT);
		// Requires exactly one match, so the label must not also appear inside another view's
		// text.
		assertEquals(1, found.size());
		found.get(0).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	private AnimationDrawable animation() {
		return (AnimationDrawable) activity.findViewById(R.id.icon1).getBackground();
	}

	private void assertLesson(int n) {
		// For n = 3 the prefix is "p3_", which selects the resources p3_title, p3_content and
		// p3_req.
		String p = "p" + n + "_";
		assertEquals(string(p + "title"), activity.getTitle().toString());
		assertEquals(string(p + "content"), ((TextView) activity.findViewById(R.id.text_content)).getText().toString());
		assertEquals(string(p + "req"), ((TextView) activity.findViewById(R.id.text_req)).getText().toString());
		assertTrue(animation().isRunning());
	}

	private String string(String name) {
		// getIdentifier returns 0 for an unknown name, and getString then throws, so a missing
		// resource fails the test.
		return activity.getString(activity.getResources().getIdentifier(name, "string", activity.getPackageName()));
	}

	@Test
	public void launchShowsLessonOneAndPlaysItsAnimationAfter500ms() {
		// The animation has not started yet, because the looper has not been advanced.
		assertFalse(animation().isRunning());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertLesson(1);
	}

	@Test
	public void nextWalksLessonsTwoToFive() {
		for (int n = 2; n <= 5; n++) {
			Drawable before = animation();
			tap(R.string.btn_next);
			// A reference check: each lesson must install a new background drawable.
			assertNotSame(before, animation());
			assertLesson(n);
		}
	}

	@Test
	public void nextOnLessonFiveShowsToastAndStays() {
		for (int n = 2; n <= 5; n++) {
			tap(R.string.btn_next);
		}
		// This is a sixth tap, made while lesson five is already shown.
		tap(R.string.btn_next);
		assertEquals("没有内容了。。。。", ShadowToast.getTextOfLatestToast());
		assertLesson(5);
	}

	@Test
	public void previousStepsBackAndClosesFromLessonOne() {
		tap(R.string.btn_next);
		tap(R.string.btn_previous);
		assertLesson(1);
		assertFalse(activity.isFinishing());
		// Here previous is tapped on lesson one, so the activity must finish.
		tap(R.string.btn_previous);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void bannerIsAddedAndItsListenerLogsTheFailedAd() {
		ViewGroup container = activity.findViewById(R.id.adcontainer);
		assertEquals(1, container.getChildCount());
		assertTrue(container.getChildAt(0) instanceof DomobAdView);
		// The banner fails as soon as it is attached during setup, so the listener's log line
		// already exists.
		assertTrue(ShadowLog.getLogsForTag("DomobSDKDemo").stream().anyMatch(log -> log.msg.equals("onDomobAdFailed")));
	}
}

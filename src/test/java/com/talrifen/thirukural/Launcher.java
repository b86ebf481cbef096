/*
 * Gives a manual entry point. main runs this class's single test through JUnit, which builds
 * MainActivity under Robolectric and prints the text of every visible TextView in view-tree order.
 * It then exits with 0 on success and 1 on failure.
 */
package com.talrifen.thirukural;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start here, with Robolectric as the host: runs MainActivity and prints the texts of the
 * screen it shows. mvn -q test-compile exec:java
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	public static void main(String[] args) {
		// Running through JUnitCore lets RobolectricTestRunner set up the Android environment,
		// which a direct call to start would lack.
		Result result = JUnitCore.runClasses(Launcher.class);
		for (Failure failure : result.getFailures()) {
			// Only failures print traces; a passing run prints just the screen texts.
			System.out.println(failure.getTrace());
		}
		// Robolectric leaves a looper thread running.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		// A view that is not VISIBLE skips its whole subtree, including children that are
		// themselves visible.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			// Newlines become spaces, so each text prints as one bracketed line; the cat1 label
			// with its line break prints on a single line.
			System.out.println("[" + ((TextView) view).getText().toString().replace('\n', ' ') + "]");
		}
		// Depth-first in child index order, so the output follows the layout; a TextView that is
		// also a ViewGroup would print its text and then recurse.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}

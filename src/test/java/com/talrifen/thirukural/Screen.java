/*
 * Gives static helpers shared by the tests. Each action works on the activity's current views,
 * then idles the main looper so posted work such as fragment transactions finishes before the next
 * read.
 */
package com.talrifen.thirukural;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Taps and reads the screen as a person does. */
class Screen {

	static void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Fragment commits run later on the main looper; without idling, the next read would still
		// see the old screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void tapRow(Activity activity, int position) {
		// Goes through the ListView's item click listener, so the fragment receives the adapter's
		// item at that position just as a tap would deliver it.
		shadowOf((ListView) activity.findViewById(R.id.listView)).performItemClick(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void back(Activity activity, int times) {
		for (int i = 0; i < times; i++) {
			// Idling after each press lets each back-stack pop finish before the next one.
			activity.onBackPressed();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static String text(Activity activity, int id) {
		// Fails with a ClassCastException if the view is not a TextView, or a NullPointerException
		// if the id is not on screen.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Each row of the shown list, its texts joined by " | ". */
	static List<String> rows(Activity activity) {
		ListView listView = (ListView) activity.findViewById(R.id.listView);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < listView.getAdapter().getCount(); i++) {
			// Builds a fresh view for every row from the adapter, so rows scrolled off screen
			// count too; every child must be a TextView.
			ViewGroup row = (ViewGroup) listView.getAdapter().getView(i, null, listView);
			StringBuilder line = new StringBuilder();
			for (int j = 0; j < row.getChildCount(); j++) {
				// The separator goes only between children: "1.", "a" and "b" give "1. | a | b".
				line.append(j == 0 ? "" : " | ").append(((TextView) row.getChildAt(j)).getText());
			}
			rows.add(line.toString());
		}
		return rows;
	}
}

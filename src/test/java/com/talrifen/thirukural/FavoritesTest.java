/*
 * Drives favourites through the real screens with the Screen helpers. Each test marks kurals, then
 * checks the favourites list behind cat4, the button's drawable and the stored preference. Order
 * matters: the list must keep the order in which kurals were marked. The @Before reset clears the
 * static cache in Utils, so each test and each simulated restart must load favourites from
 * storage.
 */
package com.talrifen.thirukural;

import static com.talrifen.thirukural.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ImageButton;

import com.talrifen.thirukural.utils.Utils;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 5 and 6: mark favourites, list them. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

	/** Utils keeps the list in a static field: each start of the app here begins with none loaded. */
	@Before
	public void newProcess() throws Exception {
		// Reflection reaches the private static field; nulling it is what lets
		// favouritesSurviveARestart show that the list comes back from SharedPreferences.
		Field favList = Utils.class.getDeclaredField("favList");
		favList.setAccessible(true);
		favList.set(null, null);
	}

	/**
	 * Returns the resource the button's image was created from: fav when the kural is unmarked,
	 * fav_sel when it is marked.
	 */
	private static int image(MainActivity activity) {
		return shadowOf(((ImageButton) activity.findViewById(R.id.favImageButton)).getDrawable()).getCreatedFromResId();
	}

	/** From the home screen: a book, its chapter at chapterRow, the kural at kuralRow; taps the button. */
	private static void mark(MainActivity activity, int book, int chapterRow, int kuralRow) {
		tap(activity, book);
		tapRow(activity, chapterRow);
		tapRow(activity, kuralRow);
		assertEquals(R.drawable.fav, image(activity));
		tap(activity, R.id.favImageButton);
		assertEquals(R.drawable.fav_sel, image(activity));
		// Three presses undo the kural, chapter and book screens, so the next mark starts from
		// home.
		back(activity, 3);
	}

	@Test
	public void marksListInOrderAndUnmark() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Kural 385 is marked before 13, so the expected rows keep the marking order, not numeric
		// order.
		mark(activity, R.id.cat2, 0, 4);
		mark(activity, R.id.cat1, 1, 2);

		tap(activity, R.id.cat4);
		assertEquals(Arrays.asList("1. | குறள் 385 வரி 1 | குறள் 385 வரி 2",
				"2. | குறள் 13 வரி 1 | குறள் 13 வரி 2"), rows(activity));

		tapRow(activity, 0);
		// Opened from favourites, the title shows the favourites label instead of book->chapter.
		assertEquals("பிடித்தவை (Favorite)", text(activity, R.id.descTitle));
		assertEquals("குறள்: 385", text(activity, R.id.kuralnum));
		assertEquals(R.drawable.fav_sel, image(activity));
		tap(activity, R.id.favImageButton);
		assertEquals(R.drawable.fav, image(activity));

		// Coming back rebuilds the list without 385, and the preference now stores only 13.
		back(activity, 1);
		assertEquals(Arrays.asList("1. | குறள் 13 வரி 1 | குறள் 13 வரி 2"), rows(activity));
		assertEquals("[13]", activity.getSharedPreferences("DB_THIRU", Context.MODE_PRIVATE).getString("KEY_FAV", null));
	}

	@Test
	public void favouritesSurviveARestart() throws Exception {
		mark(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.cat3, 0, 0);
		// Drops the cached list as a new process would before a fresh activity is built.
		newProcess();

		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		tap(activity, R.id.cat4);
		assertEquals(Arrays.asList("1. | குறள் 1081 வரி 1 | குறள் 1081 வரி 2"), rows(activity));
		tapRow(activity, 0);
		assertEquals(R.drawable.fav_sel, image(activity));
	}
}

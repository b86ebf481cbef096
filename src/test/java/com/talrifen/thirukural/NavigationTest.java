/*
 * Tests browsing end to end. start launches MainActivity as the home launcher would, and each test
 * taps from home through book, chapter and kural with the Screen helpers, checking the texts at
 * each step. The expectations are tied to the sample assets: book 1 has two chapters, and book 3
 * has only chapter 109 with kurals 1081 to 1090.
 */
package com.talrifen.thirukural;

import static com.talrifen.thirukural.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1 to 4: open the app, browse a book, open a chapter, read a kural. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	private MainActivity start() {
		// A plain launcher intent has no "details" extra, so MainActivity stays on the home
		// screen.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
	}

	@Test
	public void homeShowsTheThreeBooksAndFavourites() {
		MainActivity activity = start();
		assertEquals("அறத்துப்பால்\n(Virtue)", text(activity, R.id.cat1));
		assertEquals("பொருட்பால்\n(Wealth)", text(activity, R.id.cat2));
		assertEquals("காமத்துப்பால்\n(Love)", text(activity, R.id.cat3));
		assertEquals("பிடித்தவை\n(Favorite)", text(activity, R.id.cat4));
	}

	@Test
	public void aBookListsTheChaptersOfAllItsPages() {
		MainActivity activity = start();
		tap(activity, R.id.cat1);
		// Each row joins the chapter number, title and description with " | ".
		assertEquals(Arrays.asList("1. | கடவுள் வாழ்த்து | Chapter 1 description",
				"2. | வான் சிறப்பு | Chapter 2 description"), rows(activity));
	}

	@Test
	public void aChapterListsItsKuralsAndAKuralShowsBothPages() {
		MainActivity activity = start();
		tap(activity, R.id.cat3);
		assertEquals(Arrays.asList("109. | தகையணங்குறுத்தல் | Chapter 109 description"), rows(activity));

		tapRow(activity, 0);
		List<String> kurals = rows(activity);
		// Chapter 109 holds ten kurals, so row 9 is kural 1090.
		assertEquals(10, kurals.size());
		assertEquals("1081. | குறள் 1081 வரி 1 | குறள் 1081 வரி 2", kurals.get(0));
		assertEquals("1090. | குறள் 1090 வரி 1 | குறள் 1090 வரி 2", kurals.get(9));

		tapRow(activity, 9);
		// The title joins the book and the chapter with "->".
		assertEquals("காமத்துப்பால்->தகையணங்குறுத்தல்", text(activity, R.id.descTitle));
		assertEquals("குறள்: 1090", text(activity, R.id.kuralnum));
		assertEquals("குறள் 1090 வரி 1\nகுறள் 1090 வரி 2", text(activity, R.id.kural));
		assertEquals("Kural 1090 English", text(activity, R.id.en_kural));
		assertEquals("குறள் 1090 விளக்கம்", text(activity, R.id.desc));
		assertEquals("Kural 1090 English explanation", text(activity, R.id.en_desc));
		WebView webView = (WebView) activity.findViewById(R.id.webView);
		// The explanation page loads the html asset named after the kural number.
		assertEquals("file:///android_asset/html/1090.html", shadowOf(webView).getLastLoadedUrl());
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		// The pager's first page is the explanation and its second is the commentary.
		assertEquals("விளக்கம்", pager.getAdapter().getPageTitle(0));
		assertEquals("உரை", pager.getAdapter().getPageTitle(1));

		// Back returns to the chapter list; opening another kural must then show that kural, not
		// the one seen before.
		back(activity, 1);
		tapRow(activity, 0);
		assertEquals("குறள்: 1081", text(activity, R.id.kuralnum));
		// The pages belong to the kural's fragment and leave with it.
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
			assertFalse(fragment instanceof KuralDescExplanationFragment || fragment instanceof KuralDescUraiFragment);
		}
	}
}

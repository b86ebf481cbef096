/*
 * Static helpers shared across the app. They hold the selected category and subcategory, and they
 * keep a list of favorite integer ids. The list is saved as a JSON array string under KEY_FAV in
 * the private preferences file DB_THIRU, and each add or delete writes it back at once. init must
 * run first: it stores the context that saveFavList and getFavList use, and it loads favList.
 * Until favList is loaded, isFavorite returns false, and addFavorite and deleteFavorite do
 * nothing.
 */
package com.talrifen.thirukural.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.talrifen.thirukural.model.KuralModel;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Utils {

	/**
	 * Null until getFavList loads it; after that it serves as the in-memory copy of the stored
	 * list.
	 */
	private static List<Integer> favList;
	
	private static final String TAG = Utils.class.getName();
	private static final String DB_THIRU = "DB_THIRU";
	private static final String KEY_FAV = "KEY_FAV";
	private static Context context;
	private static String selectedCategory, selectedSubCategory;

	public static String getSelectedCategory() {
		return selectedCategory;
	}

	public static void setSelectedCategory(String selectedCategory) {
		Utils.selectedCategory = selectedCategory;
	}

	public static String getSelectedSubCategory() {
		return selectedSubCategory;
	}

	public static void setSelectedSubCategory(String selectedSubCategory) {
		Utils.selectedSubCategory = selectedSubCategory;
	}

	public static void init(Context con) {
		context = con;
		Utils.getFavList();
	}

	/**
	 * Copies the stream in 10 KB chunks until read returns -1, then closes it; any exception
	 * yields null.
	 */
	public static byte[] readStream(InputStream in) {
		try {
			byte[] buffer = new byte[10240];
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			while (true) {
				int c = in.read(buffer);
				if (c == -1)
					break;
				bout.write(buffer, 0, c);
			}
			byte[] bs = bout.toByteArray();
			bout.close();
			in.close();
			return bs;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;

	}

	public static void saveData(Context context, String keyName, String data) {
		try {
			SharedPreferences myPrefs = context.getSharedPreferences(DB_THIRU,
					Context.MODE_PRIVATE);
			SharedPreferences.Editor prefsEditor = myPrefs.edit();
			prefsEditor.putString(keyName, data);
			// commit writes the value to disk before returning.
			prefsEditor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String loadData(Context context, String keyName) {
		String data = null;
		try {
			data = context.getSharedPreferences(DB_THIRU, Context.MODE_PRIVATE)
					.getString(keyName, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	public static void saveFavList() {
		JSONArray jaray = new JSONArray(favList);
		Log.d(TAG, "Saving Favorite List : " + jaray.toString());
		saveData(context, KEY_FAV, jaray.toString());
	}

	public static List getFavList() {
		try {
			if (favList == null) {
				String fav = loadData(context, KEY_FAV);
				// On first run nothing is stored, so an empty array "[]" is saved for later loads
				// to find.
				if (fav == null) {
					favList = new ArrayList<Integer>();
					saveFavList();
				} else {
					// favList is assigned before parsing, so if the JSON fails part way, it keeps
					// the ids read so far.
					favList = new ArrayList<Integer>();
					JSONArray jaray = new JSONArray(fav);
					for (int i = 0; i < jaray.length(); i++) {
						favList.add(jaray.getInt(i));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return favList;
	}

	/**
	 * Input that is null or not a whole number, such as "12a", returns defaultVal.
	 */
	public static int safeParseInt(String input, int defaultVal) {
		try {
			defaultVal = Integer.parseInt(input);
		} catch (Exception e) {
		}
		return defaultVal;
	}

	public static boolean isFavorite(int id) {
		return (favList == null ? false : favList.contains(id));
	}

	public static void deleteFavorite(int id) {
		if (favList != null) {
			// indexOf boxes id to an Integer and compares by value, and remove(int) then removes
			// by position, not by value.
			int index = favList.indexOf(id);
			if (index != -1) {
				favList.remove(index);
				saveFavList();
			}
		}
	}

	public static void addFavorite(int id) {
		if (favList != null && favList.indexOf(id) == -1) {
			favList.add(id);
			saveFavList();
		}
	}

	public static KuralModel loadKuralModel(Activity activity, int id) {
		KuralModel model = null;
		// Ids are 1-based, and each asset file holds ten records.
		--id;
		try {
			// For example, id 25 becomes 24, which gives row 3 and column 4: the fifth object in
			// "3.json".
			int row = (id / 10) + 1;
			int col = (id % 10);
			InputStream in = activity.getAssets().open(row + ".json");
			byte[] data = readStream(in);
			JSONArray array = new JSONArray(new String(data));
			JSONObject obj = array.getJSONObject(col);
			model = new KuralModel(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The result is null if the file is missing or the JSON cannot be read.
		return model;
	}

}

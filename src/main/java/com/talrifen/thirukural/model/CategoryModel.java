/*
 * Holds one chapter entry parsed from its JSON object; the fields are set once in the constructor
 * and only read afterwards.
 */
package com.talrifen.thirukural.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One subcategory (chapter) of cat.json; its id names the chapter's asset.
 */
public class CategoryModel {

	private int id;
	private String title, description;

	/**
	 * A missing key makes getInt or getString throw JSONException, so the entry is not built.
	 */
	public CategoryModel(JSONObject obj) throws JSONException {
		id = obj.getInt("id");
		title = obj.getString("title");
		description = obj.getString("description");
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}
}

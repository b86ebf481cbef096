/*
 * Holds one kural parsed from its JSON object: its number, its two lines, the English text and two
 * explanations. All fields are set in the constructor and only read afterwards.
 */
package com.talrifen.thirukural.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One kural of a chapter asset: "1" and "2" hold its two lines.
 */
public class KuralModel {

	private int id;
	private String line1, line2, enKural, desc, enDesc;

	/**
	 * Any missing key throws JSONException; the id is the kural number that the favourites list
	 * stores.
	 */
	public KuralModel(JSONObject obj) throws JSONException {
		id = obj.getInt("id");
		line1 = obj.getString("1");
		line2 = obj.getString("2");
		enKural = obj.getString("en_kural");
		desc = obj.getString("desc");
		enDesc = obj.getString("en_desc");
	}

	public int getId() {
		return id;
	}

	public String getLine1() {
		return line1;
	}

	public String getLine2() {
		return line2;
	}

	public String getEnKural() {
		return enKural;
	}

	public String getDesc() {
		return desc;
	}

	public String getEnDesc() {
		return enDesc;
	}
}

/*
 * Lists the subcategories of one top-level category and opens the kural list for the one tapped.
 * getSubCategoryList reads the asset "cat.json", takes the element at the index given by the
 * "CATEGORY_ID" argument, and flattens every "subcategories" array under its "page" entries into
 * one CategoryModel list. A tap stores the subcategory title in Utils for later headers and passes
 * the subcategory's id to KuralListFragment.
 */
package com.talrifen.thirukural;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talrifen.thirukural.adapter.CategoryListAdapter;
import com.talrifen.thirukural.model.CategoryModel;
import com.talrifen.thirukural.utils.Utils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Sub-Category list fragment
 *
 */
public class SubCategoryFragment extends Fragment{
	/**
	 * The fragment argument holding the category ID.
	 */
	public static final String ARG_CATEGORY_ID = "CATEGORY_ID";
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_sub_category, container, false);
		ListView listView = (ListView) rootView.findViewById(R.id.listView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				CategoryModel model = (CategoryModel) adapterView.getItemAtPosition(position);
				launchKuralList(model);
			}
		});
		int id = getArguments().getInt(ARG_CATEGORY_ID);
		listView.setAdapter(new CategoryListAdapter(getActivity(), R.layout.list_view_category, getSubCategoryList(id)));
		return rootView;
	}
	
	private void launchKuralList(CategoryModel model) {
		// This is set before the transaction so that the detail screen's title can show
		// category->subcategory.
		Utils.setSelectedSubCategory(model.getTitle());
		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		Fragment fragment = new KuralListFragment();
		Bundle args = new Bundle();
		args.putInt("CATEGORY_ID", model.getId());
		fragment.setArguments(args);
		fragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
	}
	
	private List<CategoryModel> getSubCategoryList(int id) {
		List<CategoryModel> list;
		try {			
			InputStream in = getActivity().getAssets().open("cat.json"); 
			byte[] data = Utils.readStream(in);
			JSONArray rootList = new JSONArray(new String(data));			
			// The id is an array index, not a key: id 0 reads the first object. An index out of
			// range throws and ends in the catch below.
			JSONArray pageArray = rootList.getJSONObject(id).getJSONArray("page");			
			list = new ArrayList<CategoryModel>();
			for(int i = 0; i < pageArray.length(); i++) {
				// Pages are joined in order; for example, pages with 3 and 2 subcategories give a
				// list of 5.
				JSONArray subCategoryList = pageArray.getJSONObject(i).getJSONArray("subcategories");
				for(int j = 0; j < subCategoryList.length(); j++) {
					list.add(new CategoryModel(subCategoryList.getJSONObject(j)));
				}
			}
		} catch (Exception e) {
			// On any failure the result is null, not an empty list.
			list = null;
			e.printStackTrace();
		}
		return list;
	}
	
}

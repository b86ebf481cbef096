/*
 * Builds the favourites screen. It inflates the shared list layout, loads each stored favourite id
 * into a KuralModel through Utils, and shows the list through a KuralListAdapter switched into
 * favourite mode. A row tap hands its model to the inherited launchKuralView, just as the parent
 * list does. The list is read only when the view is built, so a favourite removed from the kural
 * screen disappears once the user comes back.
 */
package com.talrifen.thirukural;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talrifen.thirukural.adapter.KuralListAdapter;
import com.talrifen.thirukural.model.KuralModel;
import com.talrifen.thirukural.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Favorite list fragment: rows open a kural the way KuralListFragment's do.
 *
 */
public class FavListFragment extends KuralListFragment{

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_sub_category, container, false);
		ListView listView = (ListView) rootView.findViewById(R.id.listView);
		// The position indexes the adapter, so getItemAtPosition returns the KuralModel that was
		// added to the list at that index.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				KuralModel model = (KuralModel) adapterView.getItemAtPosition(position);
				launchKuralView(model);
			}
		});
		// Favorites in the order they were added.
		List<KuralModel> list = new ArrayList<KuralModel>();
		// Each entry is cast to Integer and loaded as a kural number; FavoritesTest stores ids
		// such as 13 and 385.
		for(Object id : Utils.getFavList()) {
			list.add(Utils.loadKuralModel(getActivity(), (Integer) id));
		}
		KuralListAdapter adapter = new KuralListAdapter(getActivity(), R.layout.list_view_category, list);
		// In favourite mode rows are numbered by position ("1.", "2."), not by kural number, as
		// FavoritesTest shows.
		adapter.setFavoriteList(true);
		listView.setAdapter(adapter);
		return rootView;
	}
}

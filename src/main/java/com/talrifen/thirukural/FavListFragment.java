package com.talrifen.thirukural;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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
 * Favorite list fragment
 *
 */
public class FavListFragment extends android.support.v4.app.Fragment{

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_sub_category, container, false);
		ListView listView = (ListView) rootView.findViewById(R.id.listView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				KuralModel model = (KuralModel) adapterView.getItemAtPosition(position);
				launchKuralView(model);
			}
		});
		// Favorites in the order they were added.
		List<KuralModel> list = new ArrayList<KuralModel>();
		for(Object id : Utils.getFavList()) {
			list.add(Utils.loadKuralModel(getActivity(), (Integer) id));
		}
		KuralListAdapter adapter = new KuralListAdapter(getActivity(), R.layout.list_view_category, list);
		adapter.isFavoriteList(true);
		listView.setAdapter(adapter);
		return rootView;
	}

	private void launchKuralView(KuralModel model) {
		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		Fragment fragment = new KuralDescFragment();
		Bundle args = new Bundle();
		args.putInt("CATEGORY_ID", model.getId());
		fragment.setArguments(args);
		fragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
	}
}

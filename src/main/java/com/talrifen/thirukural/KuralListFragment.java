/*
 * Lists the kurals of one subcategory and opens the detail view for the one tapped. getKuralList
 * reads the asset "<id>.json", where id is the "CATEGORY_ID" argument, and parses its top-level
 * JSON array into KuralModel objects for the list adapter. A tap passes that kural's own id to a
 * new KuralDescFragment.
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

import com.talrifen.thirukural.adapter.KuralListAdapter;
import com.talrifen.thirukural.model.KuralModel;
import com.talrifen.thirukural.utils.Utils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Kural list fragment
 *
 */
public class KuralListFragment extends Fragment{
	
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
		int id = getArguments().getInt("CATEGORY_ID");
		listView.setAdapter(new KuralListAdapter(getActivity(), R.layout.list_view_category, getKuralList(id)));
		return rootView;
	}
	
	private List<KuralModel> getKuralList(int id) {
		List<KuralModel> list;
		try {			
			// For example, id 12 opens the asset "12.json", which must hold a JSON array of kural
			// objects.
			InputStream in = getActivity().getAssets().open(id + ".json"); 
			byte[] data = Utils.readStream(in);
			JSONArray rootList = new JSONArray(new String(data));			
			list = new ArrayList<KuralModel>();
			for(int i = 0; i < rootList.length(); i++) {
				JSONObject kural = rootList.getJSONObject(i);
				list.add(new KuralModel(kural));				 
			}
		} catch (Exception e) {
			// Any read or parse failure yields null rather than a partial list, and that null is
			// passed to the adapter.
			list = null;
			e.printStackTrace();
		}
		return list;
	}
	

	void launchKuralView(KuralModel model) {
		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		Fragment fragment = new KuralDescFragment();
		Bundle args = new Bundle();
		// The "CATEGORY_ID" key is reused here, but it now carries a kural id.
		args.putInt("CATEGORY_ID", model.getId());
		fragment.setArguments(args);
		// Using replace together with addToBackStack lets the back button return to this list.
		fragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();				
	}
	
}

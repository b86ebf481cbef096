/*
 * Home screen with four buttons: three for the book's divisions and one for favorites. Each click
 * maps to a category index from 0 to 3. launchSubCategory records the chosen title in Utils'
 * shared selection state, which later screens read for their headers, and then swaps in either the
 * favorites list or a subcategory list.
 */
package com.talrifen.thirukural;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.talrifen.thirukural.utils.Utils;

public class MainFragment extends Fragment implements View.OnClickListener{

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_main, container, false);
		Button cat1 = (Button) rootView.findViewById(R.id.cat1);
		Button cat2 = (Button) rootView.findViewById(R.id.cat2);
		Button cat3 = (Button) rootView.findViewById(R.id.cat3);
		Button cat4 = (Button) rootView.findViewById(R.id.cat4);
		// Html.fromHtml turns <br/> into a line break, so each button shows the Tamil name above
		// the English one.
		cat1.setText(Html.fromHtml("அறத்துப்பால்<br/>(Virtue)"));
		cat2.setText(Html.fromHtml("பொருட்பால்<br/>(Wealth)"));
		cat3.setText(Html.fromHtml("காமத்துப்பால்<br/>(Love)"));
		cat4.setText(Html.fromHtml("பிடித்தவை<br/>(Favorite)"));
		
		cat1.setOnClickListener(this);
		cat2.setOnClickListener(this);
		cat3.setOnClickListener(this);
		cat4.setOnClickListener(this);
		return rootView;
	}
	
	/* Launch the favorite list */
	private void launchFavoriteList() {
		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		Fragment fragment = new FavListFragment();
		fragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();				
	}
	
	public void launchSubCategory(int category) {
		// Index 3 means favorites. Its subcategory is cleared so the detail title shows only the
		// category.
		if(category == 3) {
			Utils.setSelectedCategory(getResources().getString(R.string.title_section4) + " (Favorite)");
			Utils.setSelectedSubCategory(null);
			launchFavoriteList();
		} else {		
			// Looks up the title string by name; for example, index 1 gives "title_section2", so
			// indices 0 to 2 map to title_section1 to title_section3.
			int resId = getResources().getIdentifier("title_section"+(category + 1), "string", getActivity().getPackageName());
			Utils.setSelectedCategory(getResources().getString(resId));
			FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
			Fragment fragment = new SubCategoryFragment();
			Bundle args = new Bundle();
			// SubCategoryFragment uses this index as a position in the top-level array of
			// cat.json.
			args.putInt("CATEGORY_ID", category);
			fragment.setArguments(args);
			fragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();		
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.cat1:
				launchSubCategory(0);
				break;
			case R.id.cat2:
				launchSubCategory(1);
				break;
			case R.id.cat3:
				launchSubCategory(2);
				break;
			case R.id.cat4:
				launchSubCategory(3);
				break;
			default:
				break;
		}		
	}
}

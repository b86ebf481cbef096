/*
 * Shows one kural's Tamil lines, English rendering, both explanations and its number, all loaded
 * by the id in the "CATEGORY_ID" argument, and lets the user mark the kural as a favorite. The
 * favorite button's image follows the isFavorite field. That field is read from Utils when the
 * view is created and flipped by toggleFavorite after the stored favorite is added or deleted.
 */
package com.talrifen.thirukural;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talrifen.thirukural.model.KuralModel;
import com.talrifen.thirukural.utils.Utils;

/**
 * Explanation Fragment
 *
 */
public class KuralDescExplanationFragment extends Fragment {

	private ImageButton button;
	private int id;
	private boolean isFavorite;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_explanation, container, false);
		
		// Callers must set the "CATEGORY_ID" argument, because getArguments() returns null when no
		// bundle was set and this line would throw.
		id = getArguments().getInt("CATEGORY_ID");
		
		KuralModel model = Utils.loadKuralModel(getActivity(), id);
		
		((TextView) rootView.findViewById(R.id.kural)).setText(model.getLine1() + "\n" + model.getLine2());
		((TextView) rootView.findViewById(R.id.en_kural)).setText(model.getEnKural());
		((TextView) rootView.findViewById(R.id.desc)).setText(model.getDesc());	
		((TextView) rootView.findViewById(R.id.en_desc)).setText(model.getEnDesc());	
		((TextView) rootView.findViewById(R.id.kuralnum)).setText("குறள்: " + id);
		
		// isFavorite must be set before updateButtonImage runs, so that the first icon drawn
		// matches the stored state.
		isFavorite = Utils.isFavorite(id);
		button = (ImageButton) rootView.findViewById(R.id.favImageButton);
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				toggleFavorite();				
			}
		});
		updateButtonImage();
        
		TextView titleView = (TextView) rootView.findViewById(R.id.descTitle);		
		String subCategory = Utils.getSelectedSubCategory();
		// The title is a breadcrumb: category "X" with subcategory "Y" shows "X->Y". The favorites
		// path sets the subcategory to null, so only the category appears.
		if(subCategory != null) {
			titleView.setText(Utils.getSelectedCategory() + "->" + subCategory);
		} else {
			titleView.setText(Utils.getSelectedCategory());
		}
		return rootView;
	}

	/* Update Image Button */
	private void updateButtonImage() {
		if(isFavorite) {
			button.setImageDrawable(getResources().getDrawable(R.drawable.fav_sel));
		} else {
			button.setImageDrawable(getResources().getDrawable(R.drawable.fav));
		}
	}

	/* Toggle the favorite state of this kural */
	private void toggleFavorite() {
		if(isFavorite) {
			Utils.deleteFavorite(id);
		} else {
			Utils.addFavorite(id);
		}
		// The flag is flipped only after Utils has been updated, and the icon is redrawn from the
		// flag, so the button and the stored state stay in step.
		isFavorite = !isFavorite;
		updateButtonImage();
	}
}

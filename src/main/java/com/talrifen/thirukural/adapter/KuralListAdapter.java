/*
 * Shows a list of KuralModel items as rows built from list_view_kural, each with a number and the
 * record's two lines. Rows are created or recycled as in the category list, with a holder kept in
 * the view tag. setFavoriteList switches the number between the record id and the row's 1-based
 * position.
 */
package com.talrifen.thirukural.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talrifen.thirukural.R;
import com.talrifen.thirukural.model.KuralModel;

import java.util.List;

public class KuralListAdapter extends ArrayAdapter<KuralModel> {
	/**
	 * False until setFavoriteList(true) is called; it is read each time a row is bound.
	 */
	private boolean isFavorite;
	private final LayoutInflater inflater;
	public KuralListAdapter(Context context, int layoutItem,
			List<KuralModel> objects) {
		super(context, layoutItem, objects);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		KuralModel kmodel = getItem(position);
		
		if (convertView == null) {
			return createAndFillView(kmodel, position);
		} else {
			return fillViewData(convertView, kmodel, position);
		}
		
	}

	public View createAndFillView(KuralModel kmodel, int position) {
		View view = inflater.inflate(R.layout.list_view_kural, null, false);
		KuralHolder holder = new KuralHolder();
		holder.sno = (TextView) view.findViewById(R.id.id);
		holder.line1 = (TextView) view.findViewById(R.id.line1);
		holder.line2 = (TextView) view.findViewById(R.id.line2);
		view.setTag(holder);
		return fillViewData(view, kmodel, position);
	}

	public View fillViewData(View view, KuralModel kmodel, int position) {
		KuralHolder holder = (KuralHolder) view.getTag();
		if (kmodel != null && holder != null) {
			// For a favorites list, the first row shows "1." even when the record id is 57;
			// otherwise that row shows "57.".
			holder.sno.setText((isFavorite? position+1 : kmodel.getId())+".");
			holder.line1.setText(kmodel.getLine1());
			holder.line2.setText(kmodel.getLine2());
		}
		return view;
	}

	static class KuralHolder {
		TextView sno;
		TextView line1;
		TextView line2;
	}
	
	/**
	 * Only rows bound after this call use the new numbering, so rows already on screen keep their
	 * old numbers until the list redraws them.
	 */
	public void setFavoriteList(boolean flag){
		this.isFavorite = flag;
	}
}

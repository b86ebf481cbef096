/*
 * Shows a list of CategoryModel items as rows built from list_view_category, each with the item id
 * followed by a period, its title and its description. getView builds a new row only when no
 * recycled view is offered; otherwise it rebinds the recycled one. Both paths end in fillViewData,
 * which reads the row's TextViews back from the holder stored as the view's tag.
 */
package com.talrifen.thirukural.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talrifen.thirukural.R;
import com.talrifen.thirukural.model.CategoryModel;

import java.util.List;

public class CategoryListAdapter extends ArrayAdapter<CategoryModel>{

	private final LayoutInflater inflater;
	public CategoryListAdapter(Context context, int layoutItem,
			List<CategoryModel> objects) {
		super(context, layoutItem, objects);
		
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryModel cmodel = getItem(position);

		if (convertView == null) {
			return createAndFillView(cmodel, position);
		} else {
			return fillViewData(convertView, cmodel, position);
		}

	}

	public View createAndFillView(CategoryModel cmodel, int position) {
		// The row is inflated without a parent and not attached, so the list adds it itself.
		View view = inflater.inflate(R.layout.list_view_category, null, false);
		CategoryHolder holder = new CategoryHolder();
		holder.sno = (TextView) view.findViewById(R.id.count);
		holder.title = (TextView) view.findViewById(R.id.title);
		holder.desc = (TextView) view.findViewById(R.id.desc);
		// Storing the holder as the tag lets a recycled row be refilled without calling
		// findViewById again.
		view.setTag(holder);
		return fillViewData(view, cmodel, position);
	}

	public View fillViewData(View view, CategoryModel cmodel, int position) {
		CategoryHolder holder = (CategoryHolder) view.getTag();
		// A null item, or a view whose tag is not a holder, leaves the row's old text in place.
		if (cmodel != null && holder != null) {
			holder.sno.setText(cmodel.getId() + ".");
			holder.title.setText(cmodel.getTitle());
            holder.desc.setText(cmodel.getDescription());
		}
		return view;
	}

	static class CategoryHolder {
		TextView sno;
		TextView title;
		TextView desc; 
	}
}

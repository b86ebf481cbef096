package com.talrifen.thirukural;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Description fragment
 *
 */
public class KuralDescUraiFragment extends Fragment{

	private int id;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_urai, container, false);
		WebView webView = (WebView) rootView.findViewById(R.id.webView);
		id = getArguments().getInt("CATEGORY_ID");
		// Each kural has its own asset page named by its number, so id 5 loads html/5.html.
		webView.loadUrl("file:///android_asset/html/" + id + ".html");
		return rootView;
	}
}

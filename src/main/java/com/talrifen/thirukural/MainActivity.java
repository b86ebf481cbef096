/*
 * Sets the layout and initialises Utils before any fragment can use it. On a fresh start it shows
 * MainFragment and, if the launch intent names a kural in "details", stacks that kural's screen on
 * top.
 */
package com.talrifen.thirukural;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.talrifen.thirukural.utils.Utils;

public class MainActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		Utils.init(this);
		// After recreation the fragment manager restores the fragments itself, so adding them
		// again would duplicate them.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.container, new MainFragment()).commit();
			// The widget and the notification pass the 0-based index of the picked kural.
			int index = Utils.safeParseInt(getIntent().getStringExtra("details"), -1);
			if (index != -1) {
				Fragment fragment = new KuralDescFragment();
				Bundle args = new Bundle();
				// The extra is 0-based and the fragment takes the kural number: "1089" opens kural
				// 1090.
				args.putInt("CATEGORY_ID", index + 1);
				fragment.setArguments(args);
				// It goes on the back stack, so Back returns to MainFragment underneath.
				getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
			}
		}
	}
}

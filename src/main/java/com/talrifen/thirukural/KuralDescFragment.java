/*
 * Hosts a two-page swipe view for one kural: page 0 is the explanation fragment and page 1 is the
 * urai fragment. The id from the "CATEGORY_ID" argument is kept in a field so the inner pager
 * adapter can hand the same id to each page it builds.
 */
package com.talrifen.thirukural;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Description fragment
 *
 */
public class KuralDescFragment extends Fragment {

	private int id;
	
    /** State Tab Manager **/
	private ViewPager mViewPager;
	private KuralDescriptionPagerAdapter mPagerAdapter;
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		id = getArguments().getInt("CATEGORY_ID");
		View rootView = inflater.inflate(R.layout.fragment_description, container, false);
		
        mViewPager = (ViewPager) rootView.findViewById(R.id.pager);
        // The child fragment manager is used because the pages live inside this fragment, not
        // directly in the activity.
        mPagerAdapter = new KuralDescriptionPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setOnPageChangeListener(
                new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                    	
                    }
                });
		return rootView;
	}

	
	
	/**
	 * A {@link FragmentStatePagerAdapter} that returns the explanation or the urai page.
	 */
	class KuralDescriptionPagerAdapter extends FragmentStatePagerAdapter {
        public KuralDescriptionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getResources().getString(R.string.vilakkam);
                case 1:
                    return getResources().getString(R.string.urai);
                // Positions past 1 also get the urai title, although getCount limits positions to
                // 0 and 1.
                default:
                    return getResources().getString(R.string.urai);
            }
        }
 
		@Override
		public Fragment getItem(int position) {
			// Each call builds a new page. FragmentStatePagerAdapter may destroy and recreate
			// pages, so the id has to travel in the arguments bundle rather than in a constructor.
			Fragment fragment;			
			if (position == 0) {
				fragment = new KuralDescExplanationFragment();
			} else {
				fragment = new KuralDescUraiFragment();
			}
			Bundle args = new Bundle();
			args.putInt("CATEGORY_ID", id);
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public int getCount() {
			// This fixed count must match the two cases handled in getItem and getPageTitle.
			return 2;
		}
    }
}

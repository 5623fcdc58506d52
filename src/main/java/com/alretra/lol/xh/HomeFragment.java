/*
 * Shows a grid of sixteen clickable tiles inflated from one layout and opens a content screen for
 * whichever tile is tapped. onCreateView inflates the layout and then initView finds each tile by
 * its id and registers this fragment as the single click listener for all of them. onClick matches
 * the clicked view's id to a tile, reads that tile's tag as a String title and starts
 * ContentActivity with the title and the fixed value 9. No other state is kept, and the lifecycle
 * overrides only call the base class.
 */
package com.alretra.lol.xh;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 首页的，16个选项fragment
 */
public class HomeFragment extends Fragment implements View.OnClickListener{
	public String TAG=HomeFragment.class.getSimpleName();
	private View mView;
	/**
	 * The sixteen tiles. Each tile's tag, set in the layout, supplies the title passed on when
	 * that tile is tapped.
	 */
	private LinearLayout mLayout1;
	private LinearLayout mLayout2;
	private LinearLayout mLayout3;
	private LinearLayout mLayout4;
	private LinearLayout mLayout5;
	private LinearLayout mLayout6;
	private LinearLayout mLayout7;
	private LinearLayout mLayout8;
	private LinearLayout mLayout9;
	private LinearLayout mLayout10;
	private LinearLayout mLayout11;
	private LinearLayout mLayout12;
	private LinearLayout mLayout13;
	private LinearLayout mLayout14;
	private LinearLayout mLayout15;
	private LinearLayout mLayout16;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Defines the xml file for the fragment
		mView = inflater.inflate(R.layout.xhdq_list_view,
				container, false);
		// Must run after mView is assigned, because every tile is looked up inside the inflated
		// view.
		initView();
		return mView;
	}

	public static HomeFragment newInstance() {
		return new HomeFragment();
	}

	/**
	 * Only defers to the base class. There is no state to save here or to reload in onResume.
	 */
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		
	}

	/**
	 * findViewById returns null when the layout lacks an id, so a missing tile would make its
	 * setOnClickListener call below throw.
	 */
	private void initView() {
		mLayout1=(LinearLayout) mView.findViewById(R.id.layout_1);
		mLayout2=(LinearLayout) mView.findViewById(R.id.layout_2);
		mLayout3=(LinearLayout) mView.findViewById(R.id.layout_3);
		mLayout4=(LinearLayout) mView.findViewById(R.id.layout_4);
		mLayout5=(LinearLayout) mView.findViewById(R.id.layout_5);
		mLayout6=(LinearLayout) mView.findViewById(R.id.layout_6);
		mLayout7=(LinearLayout) mView.findViewById(R.id.layout_7);
		mLayout8=(LinearLayout) mView.findViewById(R.id.layout_8);
		mLayout9=(LinearLayout) mView.findViewById(R.id.layout_9);
		mLayout10=(LinearLayout) mView.findViewById(R.id.layout_10);
		mLayout11=(LinearLayout) mView.findViewById(R.id.layout_11);
		mLayout12=(LinearLayout) mView.findViewById(R.id.layout_12);
		mLayout13=(LinearLayout) mView.findViewById(R.id.layout_13);
		mLayout14=(LinearLayout) mView.findViewById(R.id.layout_14);
		mLayout15=(LinearLayout) mView.findViewById(R.id.layout_15);
		mLayout16=(LinearLayout) mView.findViewById(R.id.layout_16);
		// One listener serves all tiles, and onClick tells them apart by view id.
		mLayout1.setOnClickListener(this);
		mLayout2.setOnClickListener(this);
		mLayout3.setOnClickListener(this);
		mLayout4.setOnClickListener(this);
		mLayout5.setOnClickListener(this);
		mLayout6.setOnClickListener(this);
		mLayout7.setOnClickListener(this);
		mLayout8.setOnClickListener(this);
		mLayout9.setOnClickListener(this);
		mLayout10.setOnClickListener(this);
		mLayout11.setOnClickListener(this);
		mLayout12.setOnClickListener(this);
		mLayout13.setOnClickListener(this);
		mLayout14.setOnClickListener(this);
		mLayout15.setOnClickListener(this);
		mLayout16.setOnClickListener(this);

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	@Override
	public void onClick(View v) {
		// Stays null if the id matches no case, and that null is still passed to ContentActivity.
		String title = null;
			// Case order does not matter here because each id maps straight to its own tile;
			// layout_9 sits after layout_12 with no effect.
			switch (v.getId()) {
				case R.id.layout_1:
					// The tag must be a String, otherwise this cast throws ClassCastException.
					title = (String) mLayout1.getTag();
					break;
				case R.id.layout_2:
					title = (String) mLayout2.getTag();
					break;
				case R.id.layout_3:
					title = (String) mLayout3.getTag();
					break;
				case R.id.layout_4:
					title = (String) mLayout4.getTag();
					break;
				case R.id.layout_5:
					title = (String) mLayout5.getTag();
					break;
				case R.id.layout_6:
					title = (String) mLayout6.getTag();
					break;
				case R.id.layout_7:
					title = (String) mLayout7.getTag();
					break;
				case R.id.layout_8:
					title = (String) mLayout8.getTag();
					break;
				case R.id.layout_10:
					title = (String) mLayout10.getTag();
					break;
				case R.id.layout_11:
					title = (String) mLayout11.getTag();
					break;
				case R.id.layout_12:
					title = (String) mLayout12.getTag();
					break;
				case R.id.layout_9:
					title = (String) mLayout9.getTag();
					break;
				case R.id.layout_13:
					title = (String) mLayout13.getTag();
					break;
				case R.id.layout_14:
					title = (String) mLayout14.getTag();
					break;
				case R.id.layout_15:
					title = (String) mLayout15.getTag();
					break;
				case R.id.layout_16:
					title = (String) mLayout16.getTag();
					break;
			}
				// Every tile leads to the same screen with the same value 9. Only the title
				// differs.
				startActivity(ContentActivity.createIntent(getActivity().getBaseContext(),
				title, 9));
	}

	
}

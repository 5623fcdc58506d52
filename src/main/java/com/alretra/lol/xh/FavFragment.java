/*
 * Shows a list of stored entries, or a "no data" text in its place, and refills it each time the
 * fragment resumes. The source is chosen by the tag value set through setTag: 1 loads the list
 * that BaikeBaiZhiDao returns for that number, and 2 draws up to 20 distinct random entries from
 * all stored rows. onCreateView inflates the layout and calls initView, so the list, the empty
 * text and the adapter exist before onResume uses them.
 */
package com.alretra.lol.xh;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alretra.lol.xh.db.BaikeBaiZhiDao;
import com.alretra.lol.xh.db.BaikeBaiZhiPO;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 收藏页面的fragment
 */
public class FavFragment extends Fragment {
	private ListView mListView;
	private LoLBookTagAdapter mAdapter;
	private View mView;
	public String TAG=FavFragment.class.getSimpleName();
	private TextView mFavNodata;
	/**
	 * Decides what onResume loads: 1 for the stored list, 2 for a random sample. Any other value
	 * leaves the list as it is, so set it before the fragment resumes.
	 */
	private int tag;
	public void setTag(int tag){
		this.tag=tag;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Defines the xml file for the fragment
		mView = inflater.inflate(R.layout.book_tag_activity,
				container, false);
		initView();
		return mView;
	}

	public static FavFragment newInstance() {
		return new FavFragment();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if(tag==1){
			// The tag itself is passed as the number, so this call always receives 1.
			List<BaikeBaiZhiPO> list=BaikeBaiZhiDao.getInstance().getTitleListByNum(tag);
			if(list!=null&&list.isEmpty()){
				mFavNodata.setVisibility(View.VISIBLE);
				mListView.setVisibility(View.GONE);
			}else{
				mFavNodata.setVisibility(View.GONE);
				mListView.setVisibility(View.VISIBLE);
				mAdapter.changeDataSet(list, tag);
			}	
		}else if(tag==2){
			List<BaikeBaiZhiPO> list=BaikeBaiZhiDao.getInstance().selectAll();
			if(list!=null){
				/**
				 * 从数据库中取出所有数据，随机取出数据
				 */
				int allNum=list.size();
				
				// 数据不足20条时每条只取一次
				int count=Math.min(20, allNum);
				// Holds the indices drawn so far. For example, 35 rows give 20 picks and 8 rows
				// give 8 picks, so no index repeats.
				int[] picks=new int[count];
				List<BaikeBaiZhiPO> pickedList=new ArrayList<BaikeBaiZhiPO>();
				// 数据不足时无法产生随机索引
				if(allNum>1){
					for (int i = 0; i < picks.length; i++) {
						//在0到allNum-1之间随机产生一个数，与已取的重复时重取
						int random=new Random().nextInt(allNum);
						for (int j = 0; j < i; j++) {
							if(picks[j]==random){
								random=new Random().nextInt(allNum);
								// Setting j to -1 makes the loop increment restart the scan at 0,
								// so the new number is checked against every earlier pick.
								j=-1;
							}
						}
						picks[i]=random;
						int po=picks[i];
						if(po==allNum){
							po=allNum-1;
						}
						/**
						 * 用这个随机数作为列表的索引，每个索引对应一条数据
						 */
						pickedList.add(list.get(po));
					}
				}
				// With zero or one stored row the drawing loop is skipped, so pickedList stays
				// empty and the no-data text is shown.
				if(pickedList.isEmpty()){
					mFavNodata.setVisibility(View.VISIBLE);
					mListView.setVisibility(View.GONE);
				}else{
					mAdapter.changeDataSet(pickedList, tag);
				}	
			}
		}
	}
	/**
	 * 初始化view
	 */
	private void initView() {
		mListView = (ListView) mView
				.findViewById(R.id.book_tag_listview);
		mFavNodata=(TextView)mView.findViewById(R.id.favorites_nodata);
		// Needs the fragment to be attached, because it reads the host activity's base context.
		mAdapter = new LoLBookTagAdapter(getActivity().getBaseContext());
		mListView.setAdapter(mAdapter);
	}

}

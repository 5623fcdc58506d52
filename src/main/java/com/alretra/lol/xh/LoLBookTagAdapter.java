/*
 * Adapts a list of BaikeBaiZhiPO entries to rows inflated from safecompany_item, binding each row
 * whose view is a LoLBookTagItem. changeDataSet replaces the list and the tag handed to every row,
 * then notifies the ListView to redraw.
 */
package com.alretra.lol.xh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alretra.lol.xh.db.BaikeBaiZhiPO;

import java.util.List;

public class LoLBookTagAdapter extends BaseAdapter {

	private Context mContext;
	private final LayoutInflater mInflater;
	private List<BaikeBaiZhiPO> mList;
	private int mTag;

	public LoLBookTagAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	public void changeDataSet (List<BaikeBaiZhiPO> list, int tag) {
		mTag = tag;
		initListData(list);
		notifyDataSetChanged();
	}

	private void initListData(List<BaikeBaiZhiPO> list) {
		mList = list;
	}

	@Override
	public int getCount() {
		// A null list, as before the first changeDataSet, counts as empty.
		return (mList != null) ? mList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (mList != null && position < mList.size()) ? mList
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// IDs come from the entry's hashCode, or 0 for an out-of-range position or a missing list.
		return (mList != null && position < mList.size()) ? mList.get(
				position).hashCode() : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		// Recycled rows are rebound instead of inflated again, so bind must reset everything a row
		// shows.
		if (convertView == null) {
			v = newView(position, parent);
		} else {
			v = convertView;
		}
		bindView(v, position);
		return v;
	}

	private void bindView(View view, int position) {
		if (view instanceof LoLBookTagItem) {
			LoLBookTagItem item = (LoLBookTagItem) view;
			item.bind(mList.get(position), position, mTag);
		}
	}

	private View newView(int position, ViewGroup parent) {
		return mInflater.inflate(R.layout.safecompany_item, parent, false);
	}

}

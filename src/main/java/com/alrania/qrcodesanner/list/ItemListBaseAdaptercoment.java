/*
 * Binds a list of ItemDetailscoment items to rows inflated from item_detail, putting
 * getnum_commande in the num_commande text and getdeal_name in the deal_name text of the row at
 * the same position.
 */
package com.alrania.qrcodesanner.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrania.qrcodesannerexample.R;

import java.util.ArrayList;

/**
 * Shows one row a data field: its label over its value.
 */
public class ItemListBaseAdaptercoment extends BaseAdapter {

	private final ArrayList<ItemDetailscoment> items;
	private final LayoutInflater inflater;

	public ItemListBaseAdaptercoment(Context context, ArrayList<ItemDetailscoment> results) {
		// Keeps the caller's list itself, not a copy, so getCount and getView read whatever it
		// holds when called.
		items = results;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with parent for its layout params but not attached, since the list adds the
			// row itself; a recycled row skips this and is only refilled.
			convertView = inflater.inflate(R.layout.item_detail, parent, false);
		}
		ItemDetailscoment item = items.get(position);
		((TextView) convertView.findViewById(R.id.num_commande)).setText(item.getnum_commande());
		((TextView) convertView.findViewById(R.id.deal_name)).setText(item.getdeal_name());
		return convertView;
	}
}

/*
 * Shows a string array in a spinner. The closed spinner uses the platform simple_spinner_item
 * layout, and drop-down rows come from array_spinner_item.
 */
package com.brivovo.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brivovo.gongyifang.R;

public final class StringSpinnerAdapter extends ArrayAdapter{
	
	private Context context;	
	
	public StringSpinnerAdapter(Context context, String[] arr) {
		super(context,  android.R.layout.simple_spinner_item, arr);
		this.context = context;
	}
	
	@Override
	public View getDropDownView(int position, View convertView,
			ViewGroup parent) {
		// Inflates a new drop-down row on each call without reusing convertView; passing parent
		// with false gives it layout params without attaching it.
		View rowView = LayoutInflater.from(context).inflate(R.layout.array_spinner_item, parent, false);
		TextView textView = (TextView) rowView.findViewById(R.id.spinner_item_textview);
		textView.setText((CharSequence)getItem(position));
		
		return rowView;
	}
	
	
}

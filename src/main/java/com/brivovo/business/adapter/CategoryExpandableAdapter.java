/*
 * Feeds an ExpandableListView with category groups and their subcategories, read from an untyped
 * list of ListGroup objects whose items lists hold SubCategory entries. Every group and child
 * query looks groups up by position, and a group whose refreshItemStatus() returns 0 is treated as
 * having no children. Group rows are recycled through a CategoryGroupViewHolder kept as the view
 * tag and are split into two view types by position parity. Child rows are inflated fresh on each
 * call. The code and name accessors let callers map a clicked position back to ids and titles.
 */
package com.brivovo.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovo.business.bean.ListGroup;
import com.brivovo.business.bean.SubCategory;
import com.brivovo.business.custom.AppConfig;
import com.brivovo.business.custom.Logger;
import com.brivovo.business.region.ImageLoader;
import com.brivovo.gongyifang.R;

import java.util.ArrayList;

public class CategoryExpandableAdapter extends BaseExpandableListAdapter {

	/**
	 * Untyped list; every accessor casts its elements to ListGroup, so an element of any other
	 * type throws ClassCastException when it is read.
	 */
	private ArrayList groups;
	private final int groupTypeEven = 0;
	private final int groupTypeOdd = 1;
	/**
	 * Height in pixels for newly inflated group rows; 0 leaves the layout's own height. The
	 * constructor sets it to 0.
	 */
	private int groupHeight;
	private final String tag = CategoryExpandableAdapter.class.getSimpleName();
	private LayoutInflater inflater;
	private ImageLoader imageLoader;

	/**
	 * Keeps a reference to the caller's list, so later changes to that list show up on the next
	 * query.
	 */
	public CategoryExpandableAdapter(Context context, ArrayList groups) {
		this.groups = groups;
		this.groupHeight = 0;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader();
	}

	/**
	 * Reads the SubCategory categoryId without the refreshItemStatus check that getChild and
	 * getChildName make, so both positions must already be valid.
	 */
	public int getChildCode(int groupPosition, int childPosition) {
		return ((SubCategory) ((ListGroup) groups.get(groupPosition)).items
				.get(childPosition)).categoryId;
	}

	public String getGroupTitle(int groupPosition) {
		return ((ListGroup) this.groups.get(groupPosition)).name;
	}

	public int getGroupCode(int groupPosition) {
		return ((ListGroup) this.groups.get(groupPosition)).groupId;
	}

	/**
	 * Returns null when the group's refreshItemStatus() is 0, which setText shows as empty text.
	 * Otherwise it reads the SubCategory name, so childPosition must be within items.
	 */
	public String getChildName(int groupPosition, int childPosition) {

		if (((ListGroup) groups.get(groupPosition)).refreshItemStatus() == 0) {

			Logger.logVerbose(tag, "getChildName==null");
			return null;
		} else {

			return ((SubCategory) ((ListGroup) groups.get(groupPosition)).items
					.get(childPosition)).name;
		}
	}

	/**
	 * Returns the raw refreshItemStatus() value, whereas getChildrenCount uses that value only as
	 * a zero test and then returns items.size().
	 */
	public int getChildCount(int groupPosition) {
		return ((ListGroup) groups.get(groupPosition)).refreshItemStatus();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		if (((ListGroup) groups.get(groupPosition)).refreshItemStatus() == 0) {

			Logger.logVerbose(tag, "getChild==null");
			return null;
		} else {

			return ((ListGroup) groups.get(groupPosition)).items
					.get(childPosition);
		}
	}

	/**
	 * Child ids are just positions, matching hasStableIds() returning false.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// A new child row is inflated on every call and convertView is not reused, so child rows
		// need no holder.
		convertView = inflater.inflate(
				R.layout.product_fragment_expandablelistview_child, null);
		((TextView) convertView
				.findViewById(R.id.product_fragment_expandablelistview_child_textview))
				.setText(getChildName(groupPosition, childPosition));
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A status of 0 hides a group's children even when items is non-empty. For example, status
		// 0 with 5 items gives 0, and any other status with 5 items gives 5.
		return ((ListGroup) groups.get(groupPosition)).refreshItemStatus() == 0 ? 0
				: ((ListGroup) groups.get(groupPosition)).items.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public int getGroupType(int groupPosition) {
		// Two view types by parity, so the list hands back only a recycled group row of the same
		// parity. Position 3 gives 3 % 2 = 1, which is groupTypeOdd, and position 4 gives
		// groupTypeEven.
		return groupPosition % 2 == 0 ? groupTypeEven : groupTypeOdd;
	}

	@Override
	public int getGroupTypeCount() {
		// Must equal the number of distinct values getGroupType returns, here 0 and 1.
		return 2;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		CategoryGroupViewHolder viewHolder;

		// Only new rows are inflated, sized and given a holder; recycled rows reuse the holder
		// stored in their tag.
		if (convertView == null) {
			
			convertView = inflater.inflate(R.layout.product_fragment_expandablelistview_group, null);
			if (groupHeight != 0) {
				// List rows take AbsListView.LayoutParams, with MATCH_PARENT width and groupHeight
				// as a fixed height.
				convertView.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT, groupHeight));
			}

			viewHolder = new CategoryGroupViewHolder(this);
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.product_fragment_expandablelistview_item_title);
			viewHolder.openFlag = (ImageView) convertView.findViewById(R.id.product_fragment_expandablelistview_open_flag);
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.product_fragment_expandablelistview_item_img);
	
			convertView.setTag(viewHolder);
		} else {

			viewHolder = (CategoryGroupViewHolder) convertView.getTag();
		}
		
		// Title, arrow and icon are rebound on every call because a recycled row still shows the
		// previous group's data.
		viewHolder.titleText.setText(getGroupTitle(groupPosition));

		// arrow_up appears only for an expanded group that has children; collapsed groups and
		// childless groups both get arrow_right.
		if (getChildrenCount(groupPosition) > 0) {
			if (isExpanded) {
				viewHolder.openFlag.setImageResource(R.drawable.arrow_up);
			} else {
				viewHolder.openFlag.setImageResource(R.drawable.arrow_right);
			}
		} else {
			viewHolder.openFlag.setImageResource(R.drawable.arrow_right);
		}
		
		// If picUrl is null, string concatenation below appends the literal text null to the base
		// URL.
		String icon = ((ListGroup) groups.get(groupPosition)).picUrl;
		// The group's picUrl is appended to AppConfig.imageBaseUrl and used as both the tag and the
		// load key.
		viewHolder.icon.setTag(AppConfig.imageBaseUrl+icon);
		imageLoader.loadImage(AppConfig.imageBaseUrl+icon, viewHolder.icon);

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child row is selectable, so child clicks reach the list's listeners.
		return true;
	}

}

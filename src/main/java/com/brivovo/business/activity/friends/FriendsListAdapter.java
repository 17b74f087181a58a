/*
 * Shows FriendsManagerActivity's friends list, read straight from the activity's field on every
 * call, so changes to that list appear once the adapter is notified. Each row's button forwards
 * its clicks to the activity itself.
 */
package com.brivovo.business.activity.friends;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.brivovo.business.bean.Friend;
import com.brivovo.gongyifang.R;

final class FriendsListAdapter extends BaseAdapter
{
  FriendsListAdapter(FriendsManagerActivity activity)
  {
    managerActivity = activity;
  }

  public final int getCount()
  {
    return managerActivity.friends.size();
  }

  public final Object getItem(int position)
  {
    return managerActivity.friends.get(position);
  }

  public final long getItemId(int position)
  {
    return position;
  }

  public final View getView(int position, View view, ViewGroup parent)
  {
    FriendViewHolder viewHolder;
    if(view == null)
    {
      view = LayoutInflater.from(managerActivity).inflate(R.layout.activity_friends_manager_friends_item, null);
      viewHolder = new FriendViewHolder(this);
      viewHolder.actionButton = (Button)view.findViewById(R.id.btn_leave_messsage);
      viewHolder.nameView = (TextView)view.findViewById(R.id.tv_firend_name);
      // The listener is set once per inflated row; the activity tells rows apart by the button's
      // tag instead.
      viewHolder.actionButton.setOnClickListener(managerActivity);
      view.setTag(viewHolder);
    } else
    {
      viewHolder = (FriendViewHolder)view.getTag();
    }
    Friend item = (Friend)getItem(position);
    // The button is re-tagged on every bind with the Friend object, so a recycled button refers to
    // its current row rather than the row it was inflated for.
    viewHolder.actionButton.setTag(item);
    viewHolder.nameView.setText(item.getName());
    return view;
  }

  final FriendsManagerActivity managerActivity;
}

/*
 * Lists FriendsManagerActivity's waiting friend requests, reading the activity's waitingRequests
 * list on every call. Each row shows the name, status description and remark, plus either an add
 * button or a status text depending on the request's status. Every add button shares the activity
 * as its click listener, and the activity tells rows apart by the button tag, which holds the
 * friend id as an Integer.
 */
package com.brivovo.business.activity.friends;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.brivovo.business.bean.FriendRequest;
import com.brivovo.gongyifang.R;

final class NewFriendsAdapter extends BaseAdapter
{
  NewFriendsAdapter(FriendsManagerActivity activity)
  {
    managerActivity = activity;
  }

  public final int getCount()
  {
    return managerActivity.waitingRequests.size();
  }

  public final Object getItem(int position)
  {
    // Positions index waitingRequests directly, so they must fall within its current size.
    return managerActivity.waitingRequests.get(position);
  }

  public final long getItemId(int position)
  {
    return position;
  }

  public final View getView(int position, View view, ViewGroup parent)
  {
    NewFriendViewHolder viewHolder;
    if(view == null){

      view = LayoutInflater.from(managerActivity).inflate(R.layout.activity_friends_manager_new_friends_item, null);
      viewHolder = new NewFriendViewHolder(this);
      viewHolder.nameView = (TextView)view.findViewById(R.id.tv_firend_name);
      viewHolder.remarkView = (TextView)view.findViewById(R.id.tv_friend_remark);
      viewHolder.addButton = (Button)view.findViewById(R.id.btn_newfriend_add);
      viewHolder.statusView = (TextView)view.findViewById(R.id.tv_add_status);
      // The listener is attached once per inflated row; rebinding changes only the tag, not the
      // listener.
      viewHolder.addButton.setOnClickListener(managerActivity);
      view.setTag(viewHolder);
    }else{
      viewHolder = (NewFriendViewHolder)view.getTag();
    }
    FriendRequest item = (FriendRequest)getItem(position);
    viewHolder.nameView.setText(item.getName());
    // The status text is set on every bind, whichever of the status text or the button ends up
    // shown.
    viewHolder.statusView.setText(item.getStatusDesc());
    // The remark is shown after a fixed label prefix.
    viewHolder.remarkView.setText("备注：" + item.getRemark());
    // Reset on every bind so a recycled button carries the friend id of its current row.
    viewHolder.addButton.setTag(Integer.valueOf(item.getFriendId()));
    // STATUS_WAITING shows the add button, STATUS_ADDED the status text; any other status leaves the
    // recycled view's visibility unchanged.
    if(item.getStatus() == FriendRequest.STATUS_WAITING)
    {
      viewHolder.addButton.setVisibility(View.VISIBLE);
      viewHolder.statusView.setVisibility(View.GONE);
    } else
      if(item.getStatus() == FriendRequest.STATUS_ADDED)
      {
    	viewHolder.addButton.setVisibility(View.GONE);
    	viewHolder.statusView.setVisibility(View.VISIBLE);
      }
    return view;
  }

  final FriendsManagerActivity managerActivity;
}

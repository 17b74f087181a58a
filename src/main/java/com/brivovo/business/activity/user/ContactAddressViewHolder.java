/*
 * Caches one row's views, so a recycled row is rebound without calling findViewById again. The
 * adapter creates it once per inflated row and stores it in the view's tag.
 */
package com.brivovo.business.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ContactAddressViewHolder
{
  public TextView defaultCheckView;
  public ImageView defaultImage;
  public TextView deleteView;
  public TextView detailView;
  public TextView locationView;
  public TextView nameView;
  public TextView phoneView;
  public View splitView;
  public RelativeLayout topLayout;
  public TextView zipcodeView;
  public ImageView currentImage;
  final ContactAddressAdapter adapter;

  ContactAddressViewHolder(ContactAddressAdapter adapter)
  {
    this.adapter = adapter;
  }
}

/*
 * Binds the activity's contacts list to rows and sets up per-row controls for choosing the default
 * address and deleting one. Each row's views are cached in a ContactAddressViewHolder. Each
 * clickable view is tagged with its AddressBook, so the shared listeners act on the row's current
 * item. Deleting goes through showDeleteDialog, whose confirm button starts
 * DeleteContactAddressTask. Two flags drive the row layout: activity.onlyContactMode selects
 * between a pick-only layout and a full managing layout.
 */
package com.brivovo.business.activity.user;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovo.business.bean.AddressBook;
import com.brivovo.gongyifang.R;

final class ContactAddressAdapter extends BaseAdapter
{
  /**
   * Holds the most recent delete dialog. The cancel and confirm listeners close it through this
   * field, and each showDeleteDialog call replaces it.
   */
  Dialog deleteDialog;
  final ContactAddressManagerActivity activity;
  LayoutInflater inflater;

  public ContactAddressAdapter(ContactAddressManagerActivity activity, Context context)
  {
    this.activity = activity;
    this.inflater = LayoutInflater.from(context);
  }

  /**
   * The address id is bound into the confirm listener when the dialog is built, so each dialog
   * deletes only the row it was opened for.
   */
  protected final void showDeleteDialog(String contactAddId) {
    View main = LayoutInflater.from(this.activity).inflate(R.layout.common_dialog, null);
    TextView tvDialogContent = (TextView)main
      .findViewById(R.id.dialog_message);
    Button negativeButton = (Button)main.findViewById(R.id.dialog_cancel);
    Button positiveButton = (Button)main.findViewById(R.id.dialog_sure);
    ((TextView)main.findViewById(R.id.dialog_title)).setText("提示");
    tvDialogContent.setText("确实要删除吗");
    negativeButton.setText("取消");
    positiveButton.setText("确定");

    this.deleteDialog = new Dialog(this.activity, R.style.blank_dialog);
    this.deleteDialog.setContentView(main);

    this.deleteDialog.show();

    negativeButton.setOnClickListener(new DeleteDialogCancelListener(this));

    positiveButton.setOnClickListener(new DeleteDialogConfirmListener(
      this, contactAddId));
  }

  @Override
  public int getCount()
  {
    // Reads activity.contacts directly, so any change to that list needs notifyDataSetChanged to
    // reach the screen.
    return this.activity.contacts.size();
  }

  @Override
  public Object getItem(int position)
  {
    return this.activity.contacts.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    // The id is the row position, not the address id.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    ContactAddressViewHolder holder = null;

    // A new row is inflated and wired only when no recycled view is given. A recycled view brings
    // its holder and listeners through the view's tag.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.contact_address_manager_contact_item, null);
      holder = new ContactAddressViewHolder(this);

      holder.currentImage = ((ImageView)convertView.findViewById(R.id.img_contact_manager_current));
      holder.nameView = ((TextView)convertView.findViewById(R.id.tv_contact_name));
      holder.phoneView = ((TextView)convertView.findViewById(R.id.tv_contact_phone));
      holder.defaultCheckView = ((TextView)convertView.findViewById(R.id.tv_cb_default));
      holder.deleteView = ((TextView)convertView.findViewById(R.id.tv_del));
      holder.defaultImage = ((ImageView)convertView.findViewById(R.id.img_default));
      holder.splitView = convertView.findViewById(R.id.v_split_01);
      holder.topLayout = ((RelativeLayout)convertView.findViewById(R.id.rl_top));

      holder.locationView = ((TextView)convertView.findViewById(R.id.tv_address_location));
      holder.detailView = ((TextView)convertView.findViewById(R.id.tv_address_detail));
      holder.zipcodeView = ((TextView)convertView.findViewById(R.id.tv_address_zipcode));

      // One listener instance serves both the checkbox image and its label, and it finds the
      // contact from the tag of whichever view was clicked.
      ContactAddressDefaultClickListener defaultCheckListener = new ContactAddressDefaultClickListener(this);
      holder.defaultImage.setOnClickListener(defaultCheckListener);
      holder.defaultCheckView.setOnClickListener(defaultCheckListener);
      holder.deleteView.setOnClickListener(new ContactAddressDeleteClickListener(this));

      convertView.setTag(holder);
    } else {
      holder = (ContactAddressViewHolder)convertView.getTag();
    }

    // Everything below runs for new and recycled rows alike, so each visibility is set in both
    // directions.
    AddressBook contact = (AddressBook)getItem(position);

    // isDefault 1 marks the default address. Such a row gets a checked box, the default label
    // and a hidden delete button.
    boolean checked = contact.getIsDefault() == 1;
    if (checked)
      holder.defaultImage.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.checkbox_checked));
    else {
      holder.defaultImage.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.checkbox_not_checked));
    }

    // The tags are reset on each bind, because a recycled view may have held a different contact
    // before.
    holder.defaultImage.setTag(contact);

    holder.defaultCheckView.setText(contact.getIsDefault() == 1 ? this.activity.getString(R.string.default_contact_desc) : this.activity.getString(R.string.set_default_contact_desc));
    holder.deleteView.setTag(contact);
    holder.defaultCheckView.setTag(contact);

    holder.nameView.setText(contact.getContactName());
    holder.phoneView.setText(contact.getContactPhone());
    // The province, city and district are joined with no separator.
    holder.locationView.setText(contact.getProvince() + contact.getCity() + contact.getDistrict());
    holder.detailView.setText(contact.getStreet());
    holder.zipcodeView.setText(contact.getPostcode());

    // currentFlag 1 shows the current marker. The check below then hides it again outside
    // onlyContactMode.
    if (contact.getCurrentFlag() == 1)
    {
      holder.currentImage.setVisibility(View.VISIBLE);
    }
    else {
      holder.currentImage.setVisibility(View.GONE);
    }

    if (!this.activity.onlyContactMode) {
      holder.currentImage.setVisibility(View.GONE);
    }

    // The default row has no delete button, so deletion applies only to non-default entries.
    if (contact.getIsDefault() == 1)
      holder.deleteView.setVisibility(View.GONE);
    else
      holder.deleteView.setVisibility(View.VISIBLE);
    // In onlyContactMode the row shows only the contact and address fields, with no controls for
    // managing it.
    if (this.activity.onlyContactMode) {
      holder.defaultImage.setVisibility(View.GONE);
      holder.defaultCheckView.setVisibility(View.GONE);
      holder.deleteView.setVisibility(View.GONE);
      holder.splitView.setVisibility(View.GONE);
      holder.topLayout.setVisibility(View.GONE);
    } else {
      // Outside onlyContactMode the list's item click listener is cleared on every bind, so
      // tapping a row does not select it.
      this.activity.contactList.setOnItemClickListener(null);
    }

    return convertView;
  }
}

/*
 * Shows the user's saved delivery addresses in a list and works in one of two modes, chosen by the
 * EXTRA_ONLY_CONTACT flag that createIntent writes. Each onResume registers with GetDataService
 * and queues task 39; onServiceResult then refills the shared contacts list, flags the current
 * entry and, on an error code or an empty result, replaces the layout with an empty-state view. In
 * selection mode, back returns the current address to the caller. In manage mode, both back and
 * the right button run SyncContactAddressTask. onActivityResult reloads the list when the add
 * screen returns result code 100.
 */
package com.brivovo.business.activity.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivovo.business.bean.AddressBook;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.BaseActivity;
import com.brivovo.business.custom.EmptyStateViewFactory;
import com.brivovo.business.service.GetDataService;
import com.brivovo.business.service.ServiceCallback;
import com.brivovo.business.service.ServiceRequest;
import com.brivovo.gongyifang.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ContactAddressManagerActivity extends BaseActivity implements
		View.OnClickListener, ServiceCallback {
	/**
	 * Intent extra keys: onCreate reads both and createIntent writes both.
	 */
	public static String EXTRA_CURRENT_CONTACT_ID = "KEY_CURRENT_CONTACT_ID";
	public static String EXTRA_ONLY_CONTACT = "KEY_ONLY_CONTACT";

	/**
	 * Static reference to the most recently created instance, set in onCreate.
	 */
	public static ContactAddressManagerActivity instance;
	private TextView titleView;
	private LinearLayout wholeView;// 最外层的线性布局

	private Button backButton;
	private Button rightButton;
	ListView contactList;
	/**
	 * Emptied and refilled on each successful load; findContactById searches it and
	 * startAddContact checks its size.
	 */
	List contacts;
	ContactAddressAdapter adapter;
	Dialog dialog;
	/**
	 * When true, the screen is for choosing an address: back returns the choice and the right
	 * button opens manage mode.
	 */
	boolean onlyContactMode = false;
	/**
	 * Becomes null if the extra is missing, since getStringExtra returns null; TextUtils.isEmpty
	 * and equals(null) both handle that without throwing.
	 */
	private String currentContactId = ""; // 当前选中的收货地址ID

	List pendingContacts = new ArrayList();
	/**
	 * Set to the address id of the last entry with isDefault 1 in a load. It is left unchanged
	 * when a load has no such entry.
	 */
	String defaultContactId = ""; // 原始默认收货地址ID.

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_address_manager);// 配置页面布局文件
		currentContactId = getIntent().getStringExtra(EXTRA_CURRENT_CONTACT_ID);
		onlyContactMode = getIntent().getBooleanExtra(EXTRA_ONLY_CONTACT, false);
		instance = this;
		titleView = (TextView) findViewById(R.id.topbar_title_tv);
		backButton = (Button) findViewById(R.id.topbar_left_btn);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new ContactAddressBackListener(this));
		rightButton = (Button) findViewById(R.id.topbar_right_btn);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(this);

		// The mode picks the right-button label and the title; onClick branches on the same flag.
		if (onlyContactMode) {
			rightButton.setText(getResources().getString(
					R.string.contact_manager_manage));
			titleView.setText(getResources().getString(
					R.string.contact_address_choice_title));
		} else {
			rightButton.setText(getResources().getString(
					R.string.contact_manager_add));
			titleView.setText(getResources().getString(
					R.string.contact_address_manager_title));
		}

		wholeView = (LinearLayout) findViewById(R.id.ll_whole_view);// 获得最外层页面的布局文件

		contactList = (ListView) findViewById(R.id.list_contact);
		contactList.setOnItemClickListener(new ContactAddressItemClickListener(
				this));
		// 从intent中再次获取当前的操作模式
		onlyContactMode = getIntent()
				.getBooleanExtra(EXTRA_ONLY_CONTACT, false);

		// Starts empty so that findContactById and startAddContact work before the first result
		// arrives.
		contacts = new ArrayList();
		adapter = new ContactAddressAdapter(this, this);

		contactList.setAdapter(adapter);
	}

	/**
	 * Passing "" as the current id means nothing is preselected, and after a load the fallback to
	 * the default address is skipped.
	 */
	public static Intent createIntent(Context context, boolean onlyContact,
			String currentContactId) {
		Intent intent = new Intent(context, ContactAddressManagerActivity.class);
		intent.putExtra(EXTRA_CURRENT_CONTACT_ID, currentContactId);
		intent.putExtra(EXTRA_ONLY_CONTACT, onlyContact);
		return intent;
	}

	/**
	 * 加载收货地址列表
	 */
	private void loadContacts() {
		// 显示主要的ListView
		contactList.setVisibility(View.VISIBLE);
		// 开启后台服务，加载数据
		AppUtils.displayLoading(ContactAddressManagerActivity.this);

		// Registers this activity before the request is queued; the reply is handled in
		// onServiceResult under task code 39.
		GetDataService.registerActivity(ContactAddressManagerActivity.this);
		Map<String, String> params = new HashMap<String, String>();
		params.put("isOnlyDefault", "0");
		// 39: 获取收货地址列表
		GetDataService.enqueueTask(new ServiceRequest(39, params));
	}

	// 数据同步失败时询问是否离开该页面
	void showSyncFailedDialog(boolean openAddPage) {
		View view = LayoutInflater.from(this).inflate(R.layout.common_dialog,
				null);
		TextView messageView = (TextView) view.findViewById(R.id.dialog_message);
		Button cancelButton = (Button) view.findViewById(R.id.dialog_cancel);
		Button sureButton = (Button) view.findViewById(R.id.dialog_sure);
		((TextView) view.findViewById(R.id.dialog_title)).setText("\u63d0\u793a");
		messageView
				.setText("\u6570\u636e\u540c\u6b65\u5931\u8d25\uff0c\u786e\u5b9e\u8981\u79bb\u5f00\u8be5\u9875\u9762\u5417");
		cancelButton.setText("\u53d6\u6d88");
		sureButton.setText("\u786e\u5b9a");
		cancelButton.setOnClickListener(new DialogDismissListener(this));
		sureButton.setOnClickListener(new DialogConfirmListener(this,
				openAddPage));
		dialog = new Dialog(this, R.style.blank_dialog);
		dialog.setContentView(view);
		dialog.show();
	}

	/**
	 * 把选中的收货地址作为结果返回并关闭页面
	 */
	void finishWithContact(String selectedContactId) {
		// An id with no matching entry, or a null id, sets no result, but the activity still
		// finishes.
		AddressBook selectedContact = findContactById(selectedContactId);
		if (selectedContact != null) {
			Intent resultIntent = new Intent();
			resultIntent.putExtra("name", selectedContact.getContactName());
			resultIntent.putExtra("phone", selectedContact.getContactPhone());
			resultIntent.putExtra("id", selectedContact.getAddressId());

			// The four parts are joined with no separator between them.
			String streetAddress = selectedContact.getProvince()
					+ selectedContact.getCity()
					+ selectedContact.getDistrict()
					+ selectedContact.getStreet();
			resultIntent.putExtra("addr", streetAddress);
			setResult(0, resultIntent);
		}
		finish();
	}

	/**
	 * Linear search that returns the first entry whose address id equals contactId, or null. A
	 * null contactId never matches, because String.equals(null) is false.
	 */
	private AddressBook findContactById(String contactId) {
		AddressBook result = null;
		for (Iterator iterator = contacts.iterator(); iterator.hasNext();) {
			AddressBook contact = (AddressBook) iterator.next();
			if (contact.getAddressId().equals(contactId)) {
				result = contact;
				break;
			}
		}
		return result;
	}

	/***
	 * 根据当前模式控制关闭此Activity时的行为
	 */
	final void handleBack() {
		// Selection mode finishes at once with the current address; manage mode passes false to
		// SyncContactAddressTask, where onClick passes true.
		if (onlyContactMode) {
			// 返回当前选中的收货地址
			finishWithContact(currentContactId);
		} else {
			// 尝试保存默认收货地址变化
			new SyncContactAddressTask(this, false).execute();
		}
	}

	// 进入新增收货地址界面
	void startAddContact() {
		// Tells the add screen whether the list is currently empty. Request code 0 is the one
		// onActivityResult checks.
		startActivityForResult(
				AddContactAddressActivity.newIntent(this, contacts.size() == 0),
				0);
	}

	// 处理收货地址列表的加载结果
	@Override
	public final void onServiceResult(Object... params) {
		// 移除最外层布局所有的view，等待添加
		wholeView.removeAllViews();

		// params holds the task code at [0], the loaded list at [1] and an error code at [2].
		int taskCode = (Integer) params[0];
		if (taskCode == 39) {
			// 取消加载动画
			AppUtils.dismissLoading();
			int errorcode = (Integer) params[2];
			View emptyView;

			// Error code 1 shows empty view type 0, and codes 2 and 3 show type 1. Any other code
			// is treated as success.
			switch (errorcode) {
			case 1:
				contactList.setVisibility(View.GONE);// 主要的ListView不可见

				wholeView.removeAllViews();
				emptyView = EmptyStateViewFactory.createEmptyView(this, 0);
				wholeView.addView(emptyView);
				break;
			case 3:
				contactList.setVisibility(View.GONE);// 主要的ListView不可见

				wholeView.removeAllViews();
				emptyView = EmptyStateViewFactory.createEmptyView(this, 1);
				wholeView.addView(emptyView);
				break;
			case 2:
				contactList.setVisibility(View.GONE);// 主要的ListView不可见

				wholeView.removeAllViews();
				emptyView = EmptyStateViewFactory.createEmptyView(this, 1);
				wholeView.addView(emptyView);
				break;
			default:
				// Null data leaves contacts unchanged, although the outer layout's views were
				// already removed above.
				if (params[1] == null)
					break;
				List contactsLoaded = (List) params[1];
				if (contacts == null)
					contacts = new ArrayList();
				// Clearing first keeps the reload on every onResume from duplicating entries.
				contacts.clear();
				// The current flag marks the selection: 1 for the entry matching currentContactId,
				// 0 for all others. The entry with isDefault 1 is recorded as the original
				// default; if several have it, the last one wins.
				boolean currentExists = false;
				for (int i = 0; i < contactsLoaded.size(); i++) {
					if (((AddressBook) contactsLoaded.get(i)).getIsDefault() == 1) {
						defaultContactId = ((AddressBook) contactsLoaded
								.get(i)).getAddressId();
					}
					if (((AddressBook) contactsLoaded.get(i)).getAddressId()
							.equals(currentContactId)) {
						((AddressBook) contactsLoaded.get(i))
								.setCurrentFlag(1);
						currentExists = true;
					} else
						((AddressBook) contactsLoaded.get(i))
								.setCurrentFlag(0);
					contacts.add((AddressBook) contactsLoaded.get(i));
				}

				// 当前选中的地址不在列表中时，改为选中默认地址
				if (!(TextUtils.isEmpty(currentContactId)) && !currentExists) {
					for (Iterator iterator = contacts.iterator(); iterator
							.hasNext();) {
						AddressBook address = (AddressBook) iterator.next();
						if (address.getIsDefault() == 1) {
							address.setCurrentFlag(1);
							currentContactId = address.getAddressId();
						}
					}
				}
				adapter.notifyDataSetChanged();

				// A non-empty list returns here with the ListView still visible. An empty list
				// falls through to empty view type 1.
				if (contacts.size() > 0) {
					return;
				} else {
					contactList.setVisibility(View.GONE);// 主要的ListView不可见
					wholeView.removeAllViews();
					emptyView = EmptyStateViewFactory.createEmptyView(this, 1);
					wholeView.addView(emptyView);
					break;
				}
			}
		}

	}

	@Override
	public void onBackPressed() {
		if (TextUtils.isEmpty(currentContactId)) {
			findContactById(currentContactId);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		// Selection mode opens a new manage-mode instance with no current id. Manage mode syncs
		// with true instead.
		if (v.getId() == R.id.topbar_right_btn) {
			if (onlyContactMode) {
				// 进入收货地址管理界面
				startActivity(createIntent(this, false, ""));
			} else {
				new SyncContactAddressTask(this, true).execute();
			}
		}
	}

	protected void onResume() {
		super.onResume();
		// Reloads on every resume, so the list is refreshed after returning from the add or manage
		// screens.
		this.loadContacts();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press, with repeat count 0, is consumed and routed to handleBack.
		// Held or repeated presses go to the superclass.
		boolean result = false;
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			this.handleBack();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads only when the add screen, started with request code 0, answers with 100.
		if ((requestCode == 0) && (resultCode == 100)) {
			this.loadContacts();
		}
		
	}
}

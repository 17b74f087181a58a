/*
 * Category browser behind the search screen. onActivityCreated wires the list, button and
 * text-field listeners. With no network it starts LocalSearchTask directly; otherwise it registers
 * with GetDataService and queues request code 1. The answer comes back through onServiceResult,
 * which hands a non-empty list to SyncSearchTask and anything else to LocalSearchTask. The
 * listeners and tasks work directly on this fragment's package-private fields: groups is the list
 * bound to the adapter, and loadedGroups carries fresh results between steps.
 */
package com.brivovo.business.activity.search;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.brivovo.business.adapter.CategoryExpandableAdapter;
import com.brivovo.business.custom.ApplicationManager;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.BaseFragment;
import com.brivovo.business.custom.Logger;
import com.brivovo.business.custom.NetworkUtils;
import com.brivovo.business.region.AppDatabaseHelper;
import com.brivovo.business.service.GetDataService;
import com.brivovo.business.service.ServiceCallback;
import com.brivovo.business.service.ServiceRequest;
import com.brivovo.gongyifang.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Category browser for search. Online, it asks GetDataService for page 1 and gets the result
 * through onServiceResult; offline, it reads the local database. Either way the list is filled by a
 * background task.
 */
public class SearchFragment extends BaseFragment implements ServiceCallback{

	EditText searchEditText = null;
	
	private ExpandableListView.OnGroupClickListener groupClickListener = new GroupClickListener(this);
	private ExpandableListView.OnChildClickListener childClickListener = new ChildClickListener(this);
	
	ExpandableListView expandableListView;
	AppDatabaseHelper dbHelper;
	CategoryExpandableAdapter adapter;

	/**
	 * List bound to CategoryExpandableAdapter. The tasks append to it instead of replacing it, and
	 * it is created in onActivityCreated before any task runs.
	 */
	ArrayList groups;
	/**
	 * Holds either the server list from onServiceResult or the rows a task read from the database;
	 * its contents are copied into groups once they are non-empty.
	 */
	ArrayList loadedGroups;
 
	private LocalSearchTask localTask;
	private SyncSearchTask syncTask;
	Activity activity;

	/**
	 * Stays 1 in the shown code and is sent as the pageIndex parameter of request 1.
	 */
	private int pageIndex = 1;
	
	private final String tag=SearchFragment.class.getSimpleName();
	private final String placeholder="";
	private Button searchButton;
	private SearchFragment self;
	
	@Override
	public final void onServiceResult(Object...args)
	{
		Logger.logInfo(tag, "refresh");
		// args[0] must be the Integer request code. Case 1 answers the ServiceRequest(1, ...)
		// queued in onActivityCreated, and args[1] is its category list.
		int opCode=(Integer)args[0];
		switch(opCode)
		{
		case 1:			
			loadedGroups=(ArrayList)args[1];
			// A non-empty server list is saved and shown by SyncSearchTask; null or empty falls
			// back to whatever the database already holds.
			if(loadedGroups!=null&&loadedGroups.size()>0)
			{
				syncTask = new SyncSearchTask(this);
				syncTask.execute();	
			}
			else
			{
				localTask = new LocalSearchTask(this);
				localTask.execute();	
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		Logger.logVerbose(tag, "ProductFragment onActivityCreated!");
		// The activity is kept for the listeners and tasks, which build intents, adapters and the
		// database helper from it.
		activity = getActivity();
		ApplicationManager.getInstance().addActivity(activity);
		Logger.logDebug(tag, activity.getClass().getName());
		self = this;
		// Created before either branch below so that the tasks' addAll has a list to fill.
		groups=new ArrayList();

		if (AppUtils.getScreenWidth(activity) != 0) {
			expandableListView = (ExpandableListView) activity.findViewById(R.id.product_fragment_expandablelistview);
		}
		
		expandableListView.getId();
		expandableListView.setOnChildClickListener(childClickListener);
		expandableListView.setOnGroupClickListener(groupClickListener);
		
		searchButton=(Button) activity.findViewById(R.id.search_fragment_search_btn);
		searchButton.setOnClickListener(new SearchClickListener(this));
		
		searchEditText = (EditText) activity.findViewById(R.id.search_fragment_et);
		searchEditText.setOnClickListener(new EditClickListener(this));
		// Offline, the local database is the only source, so LocalSearchTask starts at once and no
		// server request is made.
		if (!NetworkUtils.isNetworkAvailable(activity))
		{
			AppUtils.displayLoading(activity);
			AppUtils.showToast(activity.getString(R.string.no_network), activity);		
			localTask = new LocalSearchTask(this);
			localTask.execute();
		}
		else
		{
			AppUtils.showLoadingDialog(activity);
			// Registered before the request is queued, so the response can reach onServiceResult.
			GetDataService.registerActivity(self);
			// The request carries the page as a string, here "1".
			Map<String, String> map=new HashMap<String, String>();
			map.put("pageIndex", String.valueOf(pageIndex));
			GetDataService.enqueueTask(new ServiceRequest(1, map));			
		}
	} 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.search_fragment, container, false);
	}

	@Override
	public void onDestroy() {
		//清理内存
		if(localTask!=null)localTask.cancel(true);
		// With cancel(true), a cancelled AsyncTask gets onCancelled instead of onPostExecute, so
		// neither task binds an adapter to the list that is nulled below.
		if(syncTask!=null)syncTask.cancel(true);
		expandableListView=null;
		adapter=null;
		groups=null;
		loadedGroups=null;
		System.gc();
		super.onDestroy();
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}

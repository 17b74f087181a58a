/*
 * Runs the update check for the welcome screen. onPreExecute puts a fresh AppConfig on the
 * activity. doInBackground fetches and parses the remote config into activity.appConfig, then
 * copies the download URL, analytics page, force flag, pay options and share keys onto shared
 * state. onPostExecute shows the upgrade dialog when the latest version is newer. The first
 * execute argument must be the current version string.
 */
package com.brivovo.business.activity.start;

import android.os.AsyncTask;

import com.brivovo.business.bean.AppConfig;
import com.brivovo.business.custom.ApplicationManager;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.parser.AppConfigResponse;
import com.brivovo.business.service.UrlBuilder;
import com.umeng.analytics.MobclickAgent;

final class UpdateCheckTask extends AsyncTask {

	final WelcomeActivity activity;

	UpdateCheckTask(WelcomeActivity activity)
    {
        super();
        this.activity = activity;
    }
    
	private Boolean checkUpdate(String[] params) {
		String curVersion = params[0];
		boolean hasUpdate = false;

		// An empty reply or any exception leaves appConfig null, so none of the later fields are
		// set and the result is false.
		try{
			String jsonStr = AppUtils.httpGet(UrlBuilder.buildUrl("newCheckUpdate"));
			if(jsonStr!=null&&jsonStr.length()>0){
				AppConfigResponse resp = new AppConfigResponse(jsonStr);
				activity.appConfig = resp.getAppConfig();
			}else{
				activity.appConfig = null;
			}
		}catch (Exception e) {
			activity.appConfig = null;
		}
		if(activity.appConfig != null && activity.appConfig.latestVersion != null){
			hasUpdate = AppUtils.isNewerVersion(curVersion, activity.appConfig.latestVersion);
			String downloadUrl = activity.appConfig.downloadUrl;
			// A null or empty URL keeps whatever download URL was already stored.
			if(downloadUrl != null && !"".equals(downloadUrl)){
				ApplicationManager.downloadUrl = downloadUrl;
			}
			activity.pageName = activity.appConfig.pageName;
			activity.pageTitle = activity.appConfig.pageTitle;
			// The analytics page call runs only when both name and title are non-empty.
			if (activity.pageName != null && !"".equals(activity.pageName) && 
					activity.pageTitle != null && !"".equals(activity.pageTitle)) {
				MobclickAgent.onResume(activity.self, activity.pageName, activity.pageTitle);
			}
			activity.forceUpgrade = activity.appConfig.forceUpdate;
		}
		
		// Pay options and share keys are saved even when latestVersion is null.
		if(activity.appConfig!=null){
			activity.savePayOptions(activity.appConfig);
			activity.saveShareKeys(activity.appConfig);
		}
		return Boolean.valueOf(hasUpdate);
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return checkUpdate((String[]) params);
	}

	@Override
	protected final void onPostExecute(Object result)
    {
        Boolean hasUpdate = (Boolean)result;
        super.onPostExecute(hasUpdate);
        if(hasUpdate.booleanValue())
            activity.showUpgradeDialog();
    }

	@Override
    protected final void onPreExecute()
    {
    	activity.appConfig = new AppConfig();
        super.onPreExecute();
    }
}

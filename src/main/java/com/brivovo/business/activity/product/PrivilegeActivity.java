/*
 * Shows a two-tab list of privileges and group-buy (tuan) entries for one product id, using one
 * XListView plus a fallback contentLayout for empty or error views. onCreate reads the tab state
 * and product id, wires the listeners and checks the first tab. loadPrivilegeList and loadTuanList
 * then queue service requests 5 and 41, keyed by pageIndex and productId. Results arrive in
 * onServiceResult, which appends rows to items or tuanList, updates hasMore and the list footer,
 * or swaps in an empty-state view when page 1 fails. The refreshing flag, set through
 * markRefreshing, tells the next result to clear the current rows first.
 */
package com.brivovo.business.activity.product;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brivovo.business.activity.tuan.TuanDetailActivity;
import com.brivovo.business.adapter.PrivilegeListAdapter;
import com.brivovo.business.bean.Promotion;
import com.brivovo.business.bean.PromotionPage;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.BaseActivity;
import com.brivovo.business.custom.EmptyStateViewFactory;
import com.brivovo.business.custom.Logger;
import com.brivovo.business.region.PreferenceUtils;
import com.brivovo.business.service.GetDataService;
import com.brivovo.business.service.ServiceCallback;
import com.brivovo.business.service.ServiceRequest;
import com.brivovo.business.tools.XListView;
import com.brivovo.gongyifang.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 特权
 */
public class PrivilegeActivity extends BaseActivity implements ServiceCallback {

    static final String TAG = PrivilegeActivity.class.getSimpleName();

    /**
     * Intent extra key that onCreate reads for the product id.
     */
    public static String PRODUCT_ID_KEY = "KEY_PRODUCT_ID";

    /**
     * Page number sent with both list requests, starting at 1. On page 1 a load rebuilds the
     * adapter, and a failed result shows a full-screen empty view instead of a toast.
     */
    int pageIndex = 1;
    /**
     * Set to false when the first non-empty privilege page arrives.
     */
    private boolean firstLoad = true;
    /**
     * When true, the next successful result stops the pull-to-refresh animation and clears the
     * shown rows before adding the new page, then resets to false.
     */
    boolean refreshing = false;
    /**
     * Row height handed to PrivilegeListAdapter, 46% of screen width: 1080 px gives 496 after the
     * int cast. It stays 0 if the screen width is reported as 0.
     */
    int listHeight = 0;

    PrivilegeActivity self;
    private Button backButton;
    TextView titleTv;
    XListView listView;
    LinearLayout contentLayout;
    private PromotionPage privilegeData;
    PrivilegeListAdapter adapter;
    List tuanList;
    ArrayList<Promotion> items;

    RadioButton privilegeRadio;
    private RadioButton tuanRadio;

    /**
     * Tab selector from the "State" extra, which defaults to 0 when absent: 0 selects the
     * privilege tab, any other value the tuan tab.
     */
    private int state = -1;

    int sortType = 0;

    String productId = "";

    // 距结束时间（秒）的倒计时，格式为 X天 HH:mm:ss
    public static String formatCountdown(long endTime) {
        // endTime is in seconds, so it is scaled to milliseconds to compare with the clock, and
        // the difference is floored at zero. For example, 90061 seconds left gives 1 day, 3661 %
        // 3600 leaves 1 hour, 61 / 60 gives 1 minute and 1 second remains, so the result is "1天
        // 01:01:01".
        long remain = Math.max(0L, (1000L * endTime - System.currentTimeMillis()) / 1000L);
        // Pads hours, minutes and seconds to two digits; days are not padded.
        DecimalFormat format = new DecimalFormat("00");
        long days = remain / 86400L;
        long hours = remain % 86400L / 3600L;
        long minutes = remain % 86400L % 3600L / 60L;
        // Once endTime has passed, remain stays at 0, so every field is 0.
        long seconds = remain % 86400L % 3600L % 60L;
        return days + "天 " + format.format(hours) + ":" + format.format(minutes) + ":" + format.format(seconds);
    }

    // 加载特权列表
    static void loadPrivilegeList(PrivilegeActivity activity) {
        // Page 1 starts over. It makes a fresh items list and adapter, so rows from earlier pages
        // or from the tuan tab are dropped. Later pages append to the same items list in
        // onServiceResult.
        AppUtils.displayLoading(activity.self);
        if (activity.pageIndex == 1) {
            activity.listView.setVisibility(View.VISIBLE);
            activity.contentLayout.setVisibility(View.GONE);
            activity.contentLayout.removeAllViews();
            activity.items = new ArrayList();
            activity.adapter = new PrivilegeListAdapter(activity, activity.items, activity.listHeight);
            activity.listView.setAdapter(activity.adapter);
        }
        // Registered before the task is queued. Request code 5 is answered by case 5 in
        // onServiceResult.
        GetDataService.registerActivity(activity.self);
        // Request 5 takes the page as "current_page", while the tuan request uses the key
        // "pageIndex".
        HashMap map = new HashMap();
        map.put("current_page", String.valueOf(activity.pageIndex));
        map.put("productId", "" + activity.productId);
        GetDataService.enqueueTask(new ServiceRequest(5, map));
    }

    // 打开团购详情
    static void openTuanDetail(PrivilegeActivity activity, String tuanId) {
        // Launches TuanDetailActivity with the intent that its createIntent builds for this tuan
        // id.
        activity.startActivity(TuanDetailActivity.createIntent(activity, tuanId));
    }

    // 加载团购列表
    static void loadTuanList(PrivilegeActivity activity) {
        AppUtils.displayLoading(activity.self);
        // As with the privilege list, page 1 discards tuanList and builds a new TuanListAdapter,
        // so switching tabs replaces the rows rather than mixing them.
        if (activity.pageIndex == 1) {
            activity.listView.setVisibility(View.VISIBLE);
            activity.contentLayout.setVisibility(View.GONE);
            activity.contentLayout.removeAllViews();
            activity.tuanList = new ArrayList();
            activity.tuanAdapter = new TuanListAdapter(activity);
            activity.listView.setAdapter(activity.tuanAdapter);
        }
        // Registered before queueing so that request code 41 is answered by the case 41 branch of
        // onServiceResult.
        GetDataService.registerActivity(activity.self);
        HashMap map = new HashMap();
        map.put("pageIndex", "" + activity.pageIndex);
        map.put("productId", "" + activity.productId);
        GetDataService.enqueueTask(new ServiceRequest(41, map));
    }

    static void resetHasMore(PrivilegeActivity activity) {
        // Re-enables load-more; onServiceResult clears the flag again when a page reports no
        // further data.
        activity.hasMore = true;
    }

    static void markRefreshing(PrivilegeActivity activity) {
        // Makes the next result replace the current rows instead of appending to them.
        activity.refreshing = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.privilege);

        Logger.logVerbose(TAG, "PrivilegeDetailActivity onCreate!");

        state = getIntent().getIntExtra("State", 0);
        // A missing extra becomes an empty string, so the requests send an empty productId rather
        // than the text "null" that string concatenation would give.
        productId = getIntent().getStringExtra(PRODUCT_ID_KEY) == null ? "": getIntent().getStringExtra(PRODUCT_ID_KEY);

        self = this;

        contentLayout = (LinearLayout) this.findViewById(R.id.privilege_content_ll);
        titleTv = (TextView) this.findViewById(R.id.topbar_title_tv);
        titleTv.setText(getString(R.string.privilege));
        listView = (XListView) this.findViewById(R.id.privilege_lv);

        backButton = (Button) this.findViewById(R.id.topbar_left_btn);
        backButton.setVisibility(View.VISIBLE);

        //特权/团购切换按钮
        privilegeRadio = (RadioButton) this.findViewById(R.id.privilege_tuan_listview_radio_privilege);
        tuanRadio = (RadioButton) this.findViewById(R.id.privilege_tuan_listview_radio_tuan);

        int width = 0;
        // listHeight must be set before any privilege adapter is built, because loadPrivilegeList
        // passes it to PrivilegeListAdapter.
        if (AppUtils.getScreenWidth(self) != 0) {
            width = AppUtils.getScreenWidth(self);
            listHeight = (int) (width * 0.46);
        }

        //标题事件处理
        backButton.setOnClickListener(new PrivilegeFinishListener(this));


        // One listener instance serves both radio buttons.
        PrivilegeTabCheckListener tabCheckListener = new PrivilegeTabCheckListener(this);
        //给RadioButton绑定事件
        privilegeRadio.setOnCheckedChangeListener(tabCheckListener);
        tuanRadio.setOnCheckedChangeListener(tabCheckListener);
        //tab标签默认状态
        if(state == 0){
            privilegeRadio.setChecked(true);
        }
        else {
            tuanRadio.setChecked(true);
        }

        listView.setOnLoadMoreListener(new PrivilegeLoadMoreListener(this));
        listView.setOnRefreshListener(new PrivilegeRefreshListener(this));
        //listview页面item监听
        listView.setOnItemClickListener(new PrivilegeItemClickListener(this));


    }


    @Override
    public final void onServiceResult(Object... args) {
        // args carries the request code, the parsed payload and a status code, in that order; the
        // branches below test status values 1, 2 and 3.
        int returnCode = (Integer) args[0];
        Object data = args[1];
        int status = (Integer) args[2];
        switch (returnCode) {
            case 5:
                // The payload for request 5 is a PromotionPage whose items list holds this page's
                // rows.
                privilegeData = (PromotionPage) data;

                //有数据时显示列表
                if (privilegeData != null && privilegeData.items != null && privilegeData.items.size() > 0) {
                    listView.setVisibility(View.VISIBLE);
                    listView.stopLoadMore();
                    firstLoad = false;

                    //不足一页（8条）说明已经全部加载
                    if (privilegeData.items.size() < 8) {
                        hasMore = false;
                        listView.setNoMoreData(true);
                    } else {
                        hasMore = true;
                        listView.setNoMoreData(false);
                    }
                    // Stores the page's updateTime under the "privilege_date" preference key.
                    PreferenceUtils.save(self, "privilege_date", Long.valueOf(privilegeData.updateTime));

                    ArrayList newItems = privilegeData.items;
                    // After a pull-to-refresh, the old rows are cleared so the refreshed page
                    // replaces them.
                    if (refreshing) {
                        listView.stopRefresh();
                        items.clear();
                        refreshing = false;
                        hasMore = true;
                    }
                    items.addAll(newItems);
                    adapter.notifyDataSetChanged();
                } else {
                    //没有更多数据
                    hasMore = false;
                    listView.setNoMoreData(true);
                }
                // The status switch runs after any rows were added. Each of its branches dismisses
                // the loading dialog and returns, so the dismiss call at the end of the method is
                // not reached for request 5.
                switch (status) {
                    // Status 1 on page 1 hides the list and shows empty view type 0; on later
                    // pages it leaves the list as it is.
                    case 1:
                        if (pageIndex == 1) {
                            listView.setVisibility(View.GONE);
                            contentLayout.setVisibility(View.VISIBLE);
                            contentLayout.removeAllViews();
                            View v = EmptyStateViewFactory.createEmptyView(self, 0);
                            contentLayout.addView(v);
                        }
                        AppUtils.dismissLoading();
                        return;
                    // Status 2 has no body and falls through, so it is handled exactly like status
                    // 3 and shows empty view type 4 on page 1.
                    case 2:

                    case 3:
                        if (pageIndex == 1) {
                            listView.setVisibility(View.GONE);
                            contentLayout.setVisibility(View.VISIBLE);
                            contentLayout.removeAllViews();
                            View v = EmptyStateViewFactory.createEmptyView(self, 4);
                            contentLayout.addView(v);
                        }
                        AppUtils.dismissLoading();
                        return;
                    default:
                        AppUtils.dismissLoading();
                        return;
                }
            case 41:
                // Status 1 shows empty view type 0 on page 1; on later pages it marks the end of
                // data and shows a toast instead.
                if (status == 1) {
                    if (pageIndex ==  1) {
                        listView.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);
                        contentLayout.removeAllViews();
                        View v = EmptyStateViewFactory.createEmptyView(this, 0);
                        contentLayout.addView(v);
                    } else {
                        listView.setNoMoreData(true);
                        hasMore = false;
                        AppUtils.showShortToast(this, "没有更多数据了");
                    }
                }
                // Statuses 2 and 3 behave like status 1 but use empty view type 1 on page 1.
                if (status == 3
                        || status == 2) {
                    if (pageIndex == 1) {
                        listView.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);
                        contentLayout.removeAllViews();
                        View v = EmptyStateViewFactory.createEmptyView(this, 1);
                        contentLayout.addView(v);
                    } else {
                        listView.setNoMoreData(true);
                        hasMore = false;
                        AppUtils.showShortToast(this, "没有更多数据了");
                    }
                }
                // The status checks above don't return, so a non-null payload is still processed
                // here.
                if (args[1] != null) {
                    // The payload for request 41 is a two-element list: element 0 is the Integer
                    // more-flag and element 1 is the page's item list.
                    List data2 = (ArrayList) args[1];
                    //判断是否还有更多数据，0没有，1有
                    int moreFlag = (Integer) data2.get(0);
                    pageItems = (List) data2.get(1);
                    if (pageItems.size() > 0) {

                        if (refreshing) {
                            listView.stopRefresh();
                            tuanList.clear();
                            refreshing = false;
                            hasMore = true;
                            listView.stopLoadMore();
                        }
                        // A flag of 0 ends paging: the footer is hidden and any empty-state view
                        // is removed, since rows now exist.
                        if (moreFlag == 0) {
                            listView.setNoMoreData(true);
                            hasMore = false;
                            listView.hideFooter();
                            contentLayout.setVisibility(View.GONE);
                            contentLayout.removeAllViews();
                        } else {
                            listView.setNoMoreData(false);
                            listView.stopLoadMore();
                            hasMore = true;
                        }
                    } else {
                        // An empty page leaves hasMore true and load-more enabled.
                        listView.setNoMoreData(false);
                        hasMore = true;
                        listView.stopLoadMore();
                    }
                    // Rows are appended for every non-null payload, empty or not, and the adapter
                    // is then refreshed.
                    tuanList.addAll(pageItems);
                    tuanAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
        // Reached for request 41 and for unknown codes; the request 5 branches return before this
        // line.
        AppUtils.dismissLoading();
    }

    /**
     * Set to false whenever a result shows there are no further pages; resetHasMore turns it back
     * on.
     */
    boolean hasMore = true;
    TuanListAdapter tuanAdapter;
    private List pageItems;

}

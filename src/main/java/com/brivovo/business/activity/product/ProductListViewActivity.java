/*
 * Product list screen that fetches pages through GetDataService and appends them to an XListView.
 * onCreate reads the type, sort, keyword and category ids from the Intent, keeps copies as initial
 * values, registers with the service and wires the listeners before the first request.
 * requestProducts sends the current filter, sort and page as request type 3. onServiceResult takes
 * the reply and either shows empty views and toasts or merges the page into products. The
 * clearAfter flags, set through the static mark methods, tell the next non-empty page to replace
 * the list instead of appending to it.
 */
package com.brivovo.business.activity.product;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brivovo.business.adapter.ProductListAdapter;
import com.brivovo.business.bean.ProductPage;
import com.brivovo.business.bean.ProductPoolItem;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.BaseActivity;
import com.brivovo.business.custom.EmptyStateViewFactory;
import com.brivovo.business.custom.Logger;
import com.brivovo.business.parser.ProductPageParser;
import com.brivovo.business.region.PreferenceUtils;
import com.brivovo.business.service.GetDataService;
import com.brivovo.business.service.ServiceCallback;
import com.brivovo.business.service.ServiceRequest;
import com.brivovo.business.tools.XListView;
import com.brivovo.gongyifang.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductListViewActivity extends BaseActivity implements ServiceCallback {

    protected static final String TAG = ProductListViewActivity.class.getSimpleName();

    ProductListViewActivity self;

    /**
     * Copy of the sort type read in onCreate; initialType, initialClass1Id and initialClass2Id
     * keep the starting filter in the same way.
     */
    int initialSortType;
    EditText searchEditText;
    /**
     * The three clearAfter flags mark that the next non-empty page replaces the rows instead of
     * appending. They are reset by replies with result code 1, 2 or 3 and when a page replaces the
     * list.
     */
    boolean clearAfterSalesSort = false;
    boolean clearAfterSearch = false;
    boolean clearAfterPriceSort = false;
    String class1Id = null;
    String class2Id = null;
    /**
     * One-based page number; whether it equals 1 decides how error replies are shown.
     */
    int pageIndex = 1;
    /**
     * In updateSortButtons, 2 highlights the sales button, while 0 and 1 highlight the price
     * button with the up or down icon. onCreate overwrites this starting value.
     */
    int sortType = 2;
    /**
     * For type 0 the isDefaultList flag is tracked, and types 1, 4 and 5 save the server time
     * under their own preference key.
     */
    int type = 0;
    String keyword = null;
    int initialType = 0;
    String initialClass1Id = null;
    String initialClass2Id = null;
    /**
     * Set false only when a type-0 reply brings products; most other type-0 outcomes set it back
     * to true.
     */
    boolean isDefaultList = true;
    int initialPage = 1;

    private Button backButton;
    private Button searchButton;
    private LinearLayout wholeView;
    private Button salesVolumeButton;
    private Button priceButton;
    private LinearLayout salesVolumeLine;
    private LinearLayout priceLine;

    List<ProductPoolItem> products;
    private XListView productListView;
    private ProductListAdapter productAdapter;
    private ProductPageParser lastResponse;
    /**
     * A page with fewer than this many items is treated as the last one.
     */
    private int pageSize = 8;
    /**
     * Becomes true only when a full page of pageSize items arrives.
     */
    boolean hasMore;

    /**
     * The active sort gets the red underline and black text: sales for 2, price with the up icon
     * for 0 or the down icon for 1. Any other value greys both labels.
     */
    private void updateSortButtons() {
        if (sortType == 2) {
            salesVolumeLine.setBackgroundResource(R.drawable.red_bottom);
            salesVolumeButton.setTextColor(Color.BLACK);
            priceButton.setBackgroundResource(R.drawable.price_defult);
            priceLine.setBackgroundResource(android.R.color.transparent);
            priceButton.setTextColor(Color.GRAY);
        } else if (sortType == 0) {
            salesVolumeLine.setBackgroundResource(android.R.color.transparent);
            salesVolumeButton.setTextColor(Color.GRAY);
            priceButton.setBackgroundResource(R.drawable.price_up);
            priceLine.setBackgroundResource(R.drawable.red_bottom);
            priceButton.setTextColor(Color.BLACK);
        } else if (sortType == 1) {
            salesVolumeButton.setTextColor(Color.GRAY);
            salesVolumeLine.setBackgroundResource(android.R.color.transparent);
            priceButton.setBackgroundResource(R.drawable.price_down);
            priceLine.setBackgroundResource(R.drawable.red_bottom);
            priceButton.setTextColor(Color.BLACK);
        } else {
            salesVolumeButton.setTextColor(Color.GRAY);
            priceButton.setTextColor(Color.GRAY);
            salesVolumeLine.setBackgroundResource(android.R.color.transparent);
            priceButton.setBackgroundResource(android.R.color.transparent);
        }
    }

    /**
     * Refreshes the sort buttons, then enqueues request type 3 with the current filter, sort and
     * page. Numbers are sent as strings, and a null class id or keyword goes into the map as null.
     * The reply arrives later through onServiceResult.
     */
    final void requestProducts() {
        updateSortButtons();
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("class1_id", class1Id);
        parameters.put("class2_id", class2Id);
        parameters.put("type", type + "");
        parameters.put("keyword", keyword);
        parameters.put("sortType", sortType + "");
        parameters.put("pageIndex", pageIndex + "");
        GetDataService.enqueueTask(new ServiceRequest(3, parameters));
    }

    /**
     * Static setters that let the listeners change state. markDefaultList sets isDefaultList, and
     * the other three mark that the next page replaces the list.
     */
    static void markDefaultList(ProductListViewActivity activity) {
        activity.isDefaultList = true;
    }

    static void markClearAfterSalesSort(ProductListViewActivity activity) {
        activity.clearAfterSalesSort = true;
    }

    static void markClearAfterSearch(ProductListViewActivity activity) {
        activity.clearAfterSearch = true;
    }

    static void markClearAfterPriceSort(ProductListViewActivity activity) {
        activity.clearAfterPriceSort = true;
    }

    @Override
    public final void onServiceResult(Object... args) {
        // args[0] is the function type, args[1] the parsed reply and args[2] the result code; only
        // type 3 is handled.
        int functionType = (Integer) args[0];
        if (functionType == 3) {
            int resultCode = (Integer) args[2];
            AppUtils.dismissLoading();
            // Result code 1 is reported as a network error. On the first page, a list that already
            // has rows just gets a toast, while an empty one is replaced by empty view kind 0.
            if (resultCode == 1) {
                clearAfterSalesSort = false;
                clearAfterSearch = false;
                clearAfterPriceSort = false;
                if (type == 0) {
                    isDefaultList = true;
                }
                if (pageIndex == 1) {
                    if (products.size() > 0) {
                        AppUtils.showShortToast(self, "网络连接异常");
                    } else {
                        productListView.setVisibility(View.GONE);
                        LinearLayout emptyView = EmptyStateViewFactory.createEmptyView(self, 0);
                        wholeView.removeAllViews();
                        wholeView.addView(emptyView);
                    }
                } else {
                    // On later pages this branch ends with hasMore false and the list marked as
                    // having no more data.
                    if (products.size() % 8 < 8) {
                        hasMore = false;
                    }
                    AppUtils.showShortToast(self, "网络连接异常");
                    productListView.setNoMoreData(true);

                }
            } else if (resultCode == 3 || resultCode == 2) {
                clearAfterSalesSort = false;
                clearAfterSearch = false;
                clearAfterPriceSort = false;
                if (type == 0) {
                    isDefaultList = true;
                }
                if (pageIndex == 1) {
                    if (products.size() > 0) {
                        AppUtils.showShortToast(self, "没有获取相关数据");
                    } else {
                        productListView.setVisibility(View.GONE);
                        LinearLayout emptyView = EmptyStateViewFactory.createEmptyView(self, 1);
                        wholeView.removeAllViews();
                        wholeView.addView(emptyView);
                    }
                } else {
                    if (products.size() % 8 < 8) {
                        hasMore = false;
                    }
                    AppUtils.showShortToast(self, "没有更多数据了");
                    productListView.setNoMoreData(true);
                }
            } else {
                // Any other code carries a ProductPageParser in args[1]; if it is null, paging
                // stops without a toast.
                Object result = args[1];
                if (result != null) {
                    lastResponse = (ProductPageParser) args[1];
                    ProductPage currentPage = lastResponse.getPage();
                    // The server time is saved under a preference key chosen by type, only for
                    // types 1, 4 and 5.
                    long serverTime = lastResponse.getServerTime();
                    if (type == 1) {
                        PreferenceUtils.save(self, "hotSales_date", Long.valueOf(serverTime));
                    }
                    if (type == 4) {
                        PreferenceUtils.save(self, "popular_date", Long.valueOf(serverTime));
                    }
                    if (type == 5) {
                        PreferenceUtils.save(self, "evaluate_date", Long.valueOf(serverTime));
                    }
                    if (currentPage != null) {

                        List pageProducts = currentPage.products;
                        if ((pageProducts != null) && pageProducts.size() > 0) {
                            if (type == 0) {
                                isDefaultList = false;
                            }
                            // If the list is hidden, for example after an empty view was shown, it
                            // is made visible and wholeView's children are removed.
                            if (!productListView.isShown()) {
                                productListView.setVisibility(View.VISIBLE);
                                wholeView.removeAllViews();
                            }
                            // A pending sort or search change empties the old rows first so that
                            // this page replaces them. Clearing the flags makes later pages
                            // append.
                            if (clearAfterSalesSort || clearAfterSearch || clearAfterPriceSort) {
                                products.clear();
                                productAdapter.notifyDataSetChanged();
                                clearAfterSalesSort = false;
                                clearAfterSearch = false;
                                clearAfterPriceSort = false;
                            }
                            productListView.stopLoadMore();
                            // A page shorter than pageSize ends paging: 5 items set no-more-data
                            // and hasMore false, while exactly 8 keep loading on.
                            if (pageProducts.size() < pageSize) {
                                productListView.setNoMoreData(true);
                                hasMore = false;
                            } else {
                                productListView.setNoMoreData(false);
                                hasMore = true;
                            }
                            products.addAll(pageProducts);
                            if (products.size() > 0) {
                                productAdapter.notifyDataSetChanged();
                            }
                        } else {
                            AppUtils.showShortToast(self, "没有获取相关数据");
                            hasMore = false;
                            if (type == 0) {
                                isDefaultList = true;
                            }
                            productListView.setNoMoreData(true);
                        }
                    } else {
                        AppUtils.showShortToast(self, "没有获取相关数据");
                        hasMore = false;
                        if (type == 0) {
                            isDefaultList = true;
                        }
                        productListView.setNoMoreData(true);
                    }
                } else {
                    hasMore = false;
                    if (type == 0) {
                        isDefaultList = true;
                    }
                    productListView.setNoMoreData(true);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_listview);
        self = this;
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        initialType = type;
        // The Intent default for sortType is 0, not the field's starting 2, and type likewise
        // falls back to 0.
        sortType = intent.getIntExtra("sortType", 0);
        initialSortType = sortType;
        keyword = intent.getStringExtra("keyword");
        class1Id = intent.getStringExtra("class1_id");
        class2Id = intent.getStringExtra("class2_id");
        initialClass1Id = class1Id;
        initialClass2Id = class2Id;
        Logger.logVerbose(TAG, "functionType:" + type + "sortType:" + sortType + "class1_id:" + class1Id + ",class2_id:" + class2Id);
        // Registration with GetDataService comes before the first requestProducts call at the end
        // of onCreate, so the activity is registered before any reply can come.
        GetDataService.registerActivity(self);

        salesVolumeButton = (Button) findViewById(R.id.product_list_btn_salesvolume);
        priceButton = (Button) findViewById(R.id.product_list_btn_price);
        salesVolumeLine = (LinearLayout) findViewById(R.id.product_list_salesvolume_line_ll);
        priceLine = (LinearLayout) findViewById(R.id.product_list_price_line_ll);


        searchButton = (Button) findViewById(R.id.search_fragment_search_btn);

        searchButton.setOnClickListener(new SearchClickListener(this));
        salesVolumeButton.setOnClickListener(new SalesSortClickListener(this));
        priceButton.setOnClickListener(new PriceSortClickListener(this));
        // Run now so the buttons reflect the Intent's sortType before any data arrives.
        updateSortButtons();
        backButton = (Button) findViewById(R.id.product_list_back_btn);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new BackClickListener(this));
        searchEditText = (EditText) findViewById(R.id.product_list_search_et);
        searchEditText.setText(keyword);
        productListView = (XListView) findViewById(R.id.product_listview_listview);
        wholeView = (LinearLayout) findViewById(R.id.product_listview_whole_view);
        // onServiceResult later changes this list in place and calls notifyDataSetChanged on the
        // adapter built from it.
        products = new ArrayList();
        productAdapter = new ProductListAdapter(this, products);
        productListView.setAdapter(productAdapter);
        productListView.setOnLoadMoreListener(new ListLoadMoreListener(this));
        productListView.setOnItemClickListener(new ProductListItemClickListener(this));
        // First request, for page 1 as set by the field initializer, using the Intent's filter and
        // sort.
        requestProducts();
    }
}

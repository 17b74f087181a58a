/*
 * Static wrappers for the shop's HTTP endpoints. Each method builds a query URL with UrlBuilder,
 * fetches it with AppUtils.httpGet and wraps the response body in a parser object. Methods that
 * need the signed-in user read AppUtils.currentUser; some guard against it being null and some do
 * not. Success is judged in one of two ways: the body is non-empty, or the body contains the text
 * "code":100. Failures caught inside a method's try come back as null, and getBestGoodsIndex also
 * caches its raw response in preferences.
 */
package com.brivovo.business.service;

import android.content.Context;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.Logger;
import com.brivovo.business.parser.AdvertisementParser;
import com.brivovo.business.parser.BoughtProductParser;
import com.brivovo.business.parser.BranchListParser;
import com.brivovo.business.parser.CategoryParser;
import com.brivovo.business.parser.ConsultListParser;
import com.brivovo.business.parser.ContactAddressParser;
import com.brivovo.business.parser.ConsumeRecordParser;
import com.brivovo.business.parser.DishParser;
import com.brivovo.business.parser.EvaluationListResponse;
import com.brivovo.business.parser.FriendListParser;
import com.brivovo.business.parser.FriendsParser;
import com.brivovo.business.parser.GroupBuyDetailResponse;
import com.brivovo.business.parser.GroupBuyListResponse;
import com.brivovo.business.parser.ItemListHolder;
import com.brivovo.business.parser.MessageListResponse;
import com.brivovo.business.parser.MyCardParser;
import com.brivovo.business.parser.NewsListParser;
import com.brivovo.business.parser.OrderDetailParser;
import com.brivovo.business.parser.OrderListParser;
import com.brivovo.business.parser.ProductPageParser;
import com.brivovo.business.parser.PromotionDetailParser;
import com.brivovo.business.parser.PromotionListParser;
import com.brivovo.business.parser.PromotionParser;
import com.brivovo.business.parser.SelectionParser;
import com.brivovo.business.parser.StartPageResponse;
import com.brivovo.business.parser.SuggestListParser;
import com.brivovo.business.region.PreferenceUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.client.ClientProtocolException;

/**
 * Holds no state apart from the log tag, and every method is a static, blocking network call.
 */
public class EcomService {

    private static final String tag = EcomService.class.getSimpleName();

    /**
     * The type argument picks the query shape. With "0" the keyword is sent. With "3" the two
     * category ids are sent as class1_id and class2_id. Any other type sends only sortType and
     * page. Arguments that the chosen shape does not use are ignored.
     */
    public static ProductPageParser searchProducts(String type,String keyword, String sortType, String categoryId, String secondCategoryId, String page) {
        String url = null;
        try {
        if (type != null) {
            if (type.equals("0")) {
                // Only type "0" sends the keyword, encoded as UTF-8 like searchFriend's.
                url = UrlBuilder.buildUrl("Ecom_productList", 
                        "type", type, 
                        "keyword", URLEncoder.encode(keyword, "utf-8"), 
                        "sortType", sortType, 
                        "page", page);
            } else if(type.equals("3")){
            	// For example, searchProducts("3", null, "1", "5", "9", "2") builds
            	// Ecom_productList?type=3&sortType=1&page=2&class1_id=5&class2_id=9&shopid=<AppConfig.shopId>.
            	url = UrlBuilder.buildUrl("Ecom_productList", 
                        "type", type,
                        "sortType", sortType, 
                        "page", page,
                        "class1_id", categoryId,
                        "class2_id", secondCategoryId); 
            } else {
                url = UrlBuilder.buildUrl("Ecom_productList", 
                        "type", type,
                        "sortType", sortType, 
                        "page", page); 
            }
        }
            // The URL is built inside the try. An UnsupportedEncodingException from encode is an
            // IOException, so the IOException handler returns null for it. A null keyword with
            // type "0" makes encode throw a NullPointerException, which neither handler catches.
            String response = AppUtils.httpGet(url);
            // A non-empty body goes to ProductPageParser without any check of the "code" value,
            // unlike the methods that test for "code":100.
            if (null != response && response.length() > 0) {
                return new ProductPageParser(response);
            } else {
                return null;
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Catches every Exception, including a failure inside the AdvertisementParser constructor, and
     * returns null without logging anything.
     */
    public static AdvertisementParser getShopIndexAd(){
    	String url = UrlBuilder.buildUrl("ShopIndexAd");
    	try {
    		String info = AppUtils.httpGet(url);
    		if(null != info && info.length() > 0){
				return new AdvertisementParser(info);
    		}else {
				return null;
			}
    	} catch (Exception e) {
			return null;
		}
    }

    /**
     * Sends dish as it is, without URL encoding, together with a fixed type of "0".
     */
    public static DishParser getGoodsSync(String dish){
    	String url = UrlBuilder.buildUrl("goodsSync", "dish", dish, "type", "0");
    	try {
    		String data = AppUtils.httpGet(url);
    		// This is a plain substring test on the raw text, not a JSON parse. The body must
    		// contain "code":100 exactly as written, so a null body, an empty body or any other
    		// text returns null at the end of the method.
    		if(data != null && data.contains("\"code\":100")){
    			return new DishParser(data);
    		}
    	} catch (ClientProtocolException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
    	return null;
    }

    /*
     * 
     * function 获取消费类型
     * param contactId 联系人ID，goods 商品，groupBuys 团购（goods 和 groupBuys 经 URL 编码后发送，uid 取当前用户）
     * return ConsumeRecordParser
     */

    public static ConsumeRecordParser getConsumeType(String contactId,
            String goods, String groupBuys) {
        // currentUser.userId and both encode calls are evaluated inside the try. A null current
        // user, a null goods or a null groupBuys therefore ends in the empty catch, and the method
        // returns null.
        String info = null;
        ConsumeRecordParser crp = null;
        try {
            // The one-argument URLEncoder.encode uses the platform default charset, not the
            // explicit UTF-8 passed in searchProducts and searchFriend.
            info = AppUtils.httpGet(UrlBuilder.buildUrl("Ecom_getConsumeType",
                    "uid", AppUtils.currentUser.userId, 
                    "goods", URLEncoder.encode(goods),
                    "contactId", contactId, 
                    "groupBuys", URLEncoder.encode(groupBuys)));
            // Logs the full body before the emptiness check, so a null response is logged as the
            // text "null".
            Logger.logVerbose(tag, tag + " getConsumeType  info " + info);
            if (null != info && info.length() > 0) {
                crp = new ConsumeRecordParser(info);
            }
        } catch (Exception e) {

        }
        // Still null if the body was empty or any step inside the try threw.
        return crp;
    }

    /*
     * 
     * function 获取联系人地址
     * param isOnlyDefault 是否只获取默认地址
     * 
     * return ContactAddressParser 联系人信息
     */
    public static ContactAddressParser getContactAddress(int isOnlyDefault) {
        // isOnlyDefault is sent as decimal text, so 1 becomes isOnlyDefault=1. The null current
        // user case is swallowed by the empty catch, which yields null.
        String info = null;
        ContactAddressParser cap = null;
        try {
            info = AppUtils.httpGet(UrlBuilder.buildUrl(
                    "Ecom_getContactAddress", "uid", AppUtils.currentUser.userId,
                    "isOnlyDefault", isOnlyDefault + ""));
            Logger.logVerbose(tag, tag + " getContact  info " + info);
            if (null != info && info.length() > 0) {
                cap = new ContactAddressParser(info);
            }
        } catch (Exception e) {

        }

        return cap;
    }

    /**
     * Makes no network call; it only creates an ItemListHolder bound to the given context.
     */
    public static ItemListHolder getHelper(Context context) {
        ItemListHolder itemList = new ItemListHolder(context);
        return itemList;
    }

    /**
     * The URL is built before the try, so a null AppUtils.currentUser throws a
     * NullPointerException to the caller instead of returning null. For example, page 2 is sent as
     * page=2 via String.valueOf.
     */
    public static OrderListParser getMyOrderList(int page, String status) {
        String url = UrlBuilder.buildUrl("Ecom_myOrderList",
                "uid", AppUtils.currentUser.userId,
                "status", status,
                "page", String.valueOf(page));
        try {
            String data = AppUtils.httpGet(url);
            if (data != null && data.contains("\"code\":100")) {
                return new OrderListParser(data);
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * page and productId are sent unencoded. Because buildUrl passes skipNulls as false, a null
     * productId appears in the URL as productId=null.
     */
    public static PromotionListParser getActivity(String page,
            String productId) {
        PromotionListParser plp = null;

        String info = null;
        try {
            info = AppUtils.httpGet(UrlBuilder.buildUrl("Ecom_activity",
                    "page", page, "productId", productId));
            if (null != info && info.length() > 0) {
                plp = new PromotionListParser(info);
            }
        } catch (Exception e) {

        }

        return plp;
    }

    /**
     * 
     * function 获取商品分类
     * 
     * return CategoryParser
     */
    public static CategoryParser getGoodsTypeByShop() {
        // The request carries only the shopid that buildUrl appends.
        CategoryParser cp = null;
        try {
            String info = null;

            info = AppUtils.httpGet(UrlBuilder
                    .buildUrl("goodsTypeByshop_GetImp"));
            if (null != info && info.length() > 0) {
                cp = new CategoryParser(info);
            }
        } catch (Exception e) {

        }

        return cp;
    }

    /**
     * Returns a parser for the fresh response, or null when the body is empty or anything throws.
     */
    public static SelectionParser getBestGoodsIndex(Context context) {
        String info = null;
        SelectionParser sp = null;
        try {
            info = AppUtils.httpGet(UrlBuilder
                    .buildUrl("Ecom_bestGoodsIndexSimple"));
            if (null != info && info.length() > 0) {
                // The raw body is saved under "selectIndexContent" before parsing. A body that
                // SelectionParser rejects is therefore still cached, even though the method
                // returns null.
                PreferenceUtils.save(context, "selectIndexContent", info);
                sp = new SelectionParser(info);
            } else {
                sp = null;
            }

        } catch (Exception e) {

        }
        return sp;
    }

    /**
     * The only parameter is groupbuyId, sent unencoded; no user id is included.
     */
    public static GroupBuyDetailResponse getGroupBuyDetail(String groupbuyId) {
        String url = UrlBuilder.buildUrl("Ecom_groupbuyDetail","groupbuyId", groupbuyId);
        try {
            String data = AppUtils.httpGet(url);
            if (data != null && data.contains("\"code\":100")) {
                return new GroupBuyDetailResponse(data);
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * Uses buildAltUrl, so the request goes to AppConfig.secureBaseUrl. A null current user is
     * swallowed by the empty catch and yields null.
     */
    public static MessageListResponse getFriendChat(String lastMessageId, String friendId) {
        String info = null;
        MessageListResponse mlr = null;
        try {
            info = AppUtils.httpGet(UrlBuilder.buildAltUrl("friendChat", "uid", AppUtils.currentUser.userId, "lastMsgId", lastMessageId, "friendId", friendId));
            if (null != info && info.length() > 0) {
                mlr = new MessageListResponse(info);
            }

        } catch (Exception e) {

        }

        return mlr;
    }

    /**
     * When nobody is signed in, uid is sent empty, as uid=&productID=.... The key is spelled
     * productID here, while other methods use productId.
     */
    public static ConsultListParser getProductConsult(int page, String productId) {
        String url = UrlBuilder.buildUrl("Ecom_getProductConsult",
                "uid", AppUtils.currentUser != null ? AppUtils.currentUser.userId : "",
                "productID", productId,
                "page", String.valueOf(page));
        try {
            String data = AppUtils.httpGet(url);
            if (data != null && data.contains("\"code\":100")) {
                return new ConsultListParser(data);
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * Applies the same null guard as getProductConsult. A signed-out call sends uid= with an empty
     * value and still returns results if the server reports "code":100.
     */
    public static GroupBuyListResponse getGroupBuyList(int page, String productId) {
        String url = UrlBuilder.buildUrl("Ecom_groupbuyList",
                "uid", AppUtils.currentUser == null ? "" : AppUtils.currentUser.userId,
                "page", String.valueOf(page),
                "productId", productId);
        try {
            String data = AppUtils.httpGet(url);
            if (data != null && data.contains("\"code\":100")) {
                return new GroupBuyListResponse(data);
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * Requests the shop-wide branch list. An empty body and any exception both give null.
     */
    public static BranchListParser getBranchInfo() {
        BranchListParser blp = null;
        String info = null;
        try {
            info = AppUtils.httpGet(UrlBuilder.buildUrl("BranchInfo"));
            if (null != info && info.length() > 0) {
                blp = new BranchListParser(info);
            } else {
                blp = null;
            }
        } catch (Exception e) {
        }

        return blp;
    }

    /**
     * Like getMyOrderList, this reads currentUser while building the URL outside the try, so a
     * signed-out call throws instead of returning null.
     */
    public static OrderDetailParser getOrderInfo(String orderFormID) {
        String url = UrlBuilder.buildUrl("Ecom_getOrderInfo",
                "uid", AppUtils.currentUser.userId,
                "orderFormID", orderFormID);
        try {
            String data = AppUtils.httpGet(url);
            if (data != null && data.contains("\"code\":100")) {
                return new OrderDetailParser(data);
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * Has the same precondition as getOrderInfo: AppUtils.currentUser must be non-null before the
     * call.
     */
    public static BoughtProductParser getOrderProductInfo(String orderId) {
        String url = UrlBuilder.buildUrl("Ecom_getOrderProductInfo",
                "uid", AppUtils.currentUser.userId,
                "orderId", orderId);
        try {
            String data = AppUtils.httpGet(url);
            if (data != null && data.contains("\"code\":100")) {
                return new BoughtProductParser(data);
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * uid is added after the shopid pair, and only when signed in. For example, productId 7 and
     * page 1 give Ecom_getProductEvaluate?productId=7&page=1&shopid=<shopId>&uid=<userId>, and the
     * uid is not encoded.
     */
    public static EvaluationListResponse getProductEvaluate(int page, String productId) {
        String url = UrlBuilder.buildUrl("Ecom_getProductEvaluate",
                "productId", productId,
                "page", String.valueOf(page));
        if (AppUtils.currentUser != null) {
            url += "&uid=" + AppUtils.currentUser.userId;
        }
        try {
            String data = AppUtils.httpGet(url);
            if (data != null && data.contains("\"code\":100")) {
                return new EvaluationListResponse(data);
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    public static NewsListParser getShopNews() {
        try {
            // Any exception, including one from the NewsListParser constructor, is printed and
            // turned into null.
            String data = AppUtils.httpGet(UrlBuilder.buildUrl("ShopNews"));
            // 如果返回的数据长度为0或者为空
            if (data == null || data.length() == 0)
                return null;
            return new NewsListParser(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * currentUser is read inside the try, so a signed-out call is swallowed by the empty catch and
     * returns null.
     */
    public static SuggestListParser getFeedbackList(String page) {
        SuggestListParser slp = null;
        String info = null;
        try {
            info = AppUtils.httpGet(UrlBuilder.buildUrl("Ecom_feedbackList",
                    "uid", AppUtils.currentUser.userId, "page", page));
            if (null != info && info.length() > 0) {
                slp = new SuggestListParser(info);
            } else {
                slp = null;
            }
        } catch (Exception e) {

        }
        return slp;
    }

    /**
     * The request carries only shopid, and the body is read by PromotionParser.
     */
    public static PromotionParser getMembershipCard() {
        PromotionParser cardParser = null;
        String info = null;
        try {
            info = AppUtils.httpGet(UrlBuilder.buildUrl("UserCard"));
            Logger.logVerbose(tag, tag + " getMembershipcardSortContent info " + info);
            if (null != info && info.length() > 0) {
                cardParser = new PromotionParser(info);
            }
        } catch (Exception e) {

        }
        return cardParser;
    }

    /**
     * Fetches the start-page data; an empty body or any exception leaves the result null.
     */
    public static StartPageResponse getWelcomeInfo() {
        String info = null;
        StartPageResponse startResponse = null;
        try {
            info = AppUtils.httpGet(UrlBuilder.buildUrl("StartPic"));
            Logger.logVerbose(tag, tag + " getWelcomeInfoInfo info " + info);
            if (null != info && info.length() > 0) {
                startResponse = new StartPageResponse(info);
            }
        } catch (Exception e) {

        }
        return startResponse;
    }

    /**
     * Takes the user id from the caller rather than from AppUtils.currentUser, so it works for any
     * uid passed in.
     */
    public static MyCardParser getMyCard(String uid) {
        String info = null;
        MyCardParser cardParser = null;
        try {
            info = AppUtils.httpGet(UrlBuilder.buildUrl("myCard", "uid", uid));
            Logger.logVerbose(tag, tag + " getMechantInfoListContent info " + info);
            if (null != info && info.length() > 0) {
                cardParser = new MyCardParser(info);
            }
        } catch (Exception e) {

        }
        return cardParser;
    }

    /**
     * Built on the secure base URL. When nobody is signed in, the request goes out with no uid
     * pair at all.
     */
    public static FriendsParser getFriendList() {
        String url = UrlBuilder.buildAltUrl("getFriendList");
        if (AppUtils.currentUser != null) {
            url += "&uid=" + AppUtils.currentUser.userId;
        }
        try {
            String data = AppUtils.httpGet(url);
            if (data != null && data.contains("\"code\":100")) {
                return new FriendsParser(data);
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * The id argument is sent under the key promotionsID, without encoding.
     */
    public static PromotionDetailParser getPrivilegeDetail(String id) {
        PromotionDetailParser promotionDetailParser = null;
        String info = null;
        try {
            info = AppUtils.httpGet(UrlBuilder.buildUrl("Ecom_activityDetail",
                    "promotionsID", id));
            Logger.logVerbose(tag, tag + " getPrivilegeDetailContent info " + info);
            if (null != info && info.length() > 0) {
                promotionDetailParser = new PromotionDetailParser(info);
            }
        } catch (Exception e) {

        }
        return promotionDetailParser;
    }


    /**
     * UnsupportedEncodingException is a subclass of IOException, so it must be caught before the
     * IOException clause or the code would not compile. A null keyword makes encode throw a
     * NullPointerException, which reaches the caller.
     */
    public static FriendListParser searchFriend(String keyword) {
        try {
            String url = UrlBuilder.buildAltUrl("searchFriend", "content", URLEncoder.encode(keyword, "utf-8"));
            if (AppUtils.currentUser != null) {
                url += "&uid=" + AppUtils.currentUser.userId;
            }
            String data = AppUtils.httpGet(url);
            if (data != null && data.contains("\"code\":100")) {
                return new FriendListParser(data);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }
}

/*
 * Turns a ServiceRequest into a filled Message. request.code selects one EcomService call, whose
 * arguments are string values read from request.params. The payload of the parsed response is put
 * in msg.obj. Afterwards msg.arg2 carries a status: 2 when msg.obj is null, or otherwise the
 * response's dataType. GetDataService.executeTask calls this on its worker thread, so every fetch
 * here is a blocking network call. An exception thrown here reaches executeTask, which drops the
 * task without sending the message.
 */
package com.brivovo.business.service;

import android.content.Context;
import android.os.Message;

import com.brivovo.business.custom.Logger;
import com.brivovo.business.custom.NetworkUtils;
import com.brivovo.business.parser.AdvertisementParser;
import com.brivovo.business.parser.BaseResponse;
import com.brivovo.business.parser.BoughtProductParser;
import com.brivovo.business.parser.CategoryParser;
import com.brivovo.business.parser.ConsultListParser;
import com.brivovo.business.parser.ConsumeRecordParser;
import com.brivovo.business.parser.ContactAddressParser;
import com.brivovo.business.parser.DishParser;
import com.brivovo.business.parser.EvaluationListResponse;
import com.brivovo.business.parser.FriendListParser;
import com.brivovo.business.parser.FriendsParser;
import com.brivovo.business.parser.GroupBuyDetailResponse;
import com.brivovo.business.parser.GroupBuyListResponse;
import com.brivovo.business.parser.MessageListResponse;
import com.brivovo.business.parser.MyCardParser;
import com.brivovo.business.parser.OrderDetailParser;
import com.brivovo.business.parser.OrderListParser;
import com.brivovo.business.parser.PromotionDetailParser;
import com.brivovo.business.parser.PromotionListParser;
import com.brivovo.business.parser.PromotionParser;
import com.brivovo.business.parser.SelectionParser;
import com.brivovo.business.parser.StartPageResponse;
import com.brivovo.business.parser.SuggestListParser;
import com.brivovo.business.parser.ItemListHolder;
import com.brivovo.business.region.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DataObjectFactory implements DataFactory 
{	
	@Override
	public final void fillMessage(Context context, ServiceRequest request,Message msg) 
	{	
		// data stays null for codes that are not listed and for case 10. In those cases, if
		// msg.obj is set, arg2 is left unchanged by the status step at the end.
		BaseResponse data = null;
		
		switch (request.code) {
		case 0:
			AdvertisementParser adsResponse = EcomService.getShopIndexAd();			
			data = adsResponse;
			if (adsResponse != null) {
				msg.obj = adsResponse.getAdvertisements();
			}
			break;
		case 1:
			// pageIndex is declared in this unbraced case, so it is in scope for the whole switch.
			// Later cases assign it without declaring it again.
			String pageIndex = (String) request.params.get("pageIndex");
			CategoryParser parser = EcomService.getGoodsTypeByShop();
			data = parser;
			if (parser != null) {
				msg.obj = parser.getCategories();
			}
			break;
		case 3: {
			pageIndex = (String) request.params.get("pageIndex");
			String class1_id = (String) request.params.get("class1_id");
			String class2_id = (String) request.params.get("class2_id");
			
			// The whole response object is the payload here, not a list taken from it.
			data = EcomService.searchProducts((String) request.params.get("type"), 
					(String) request.params.get("keyword"), 
					(String) request.params.get("sortType"),
					class1_id, class2_id, pageIndex);
			if (data != null) {
				msg.obj = data;
			}
			break;
		}
		case 5: {
			PromotionListParser promotionList = EcomService.getActivity(
					(String) request.params.get("current_page"), 
					(String) request.params.get("productId"));
			data = promotionList;
			if (data != null) {
				msg.obj = promotionList.getPage();
			}
			break;
		}
		case 8: {
			pageIndex = (String) request.params.get("pageIndex");
			String type = (String) request.params.get("order_type");
			// Integer.parseInt throws NumberFormatException when pageIndex is missing or not
			// numeric; parseInt(null) throws it as well.
			OrderListParser response = EcomService.getMyOrderList(Integer.parseInt(pageIndex), type);
			data = response;
			if (data != null) {
				// The payload is a two-element list: index 0 holds hasMore and index 1 holds the
				// orders. Receivers read it by position.
				List result = new ArrayList();
				result.add(response.hasMore);
				result.add(response.getOrders());
				msg.obj = result;
			}
			break;
		}
		case 9: {
			OrderDetailParser response = EcomService.getOrderInfo((String) request.params.get("orderId"));
			data = response;
			if (data != null) {
				// The receiver reads the payload by the keys "list" (goods) and "orderdetail" (the
				// order).
				Map result = new HashMap();
				result.put("list", response.getGoods());
				result.put("orderdetail", response.getOrder());
				msg.obj = result;
			}
			break;
		}
		case 10:
			// This case never assigns data. A non-null result therefore gets no dataType in arg2.
			ItemListHolder helpDataResponse = EcomService.getHelper(context);
			if (helpDataResponse != null)
				msg.obj = helpDataResponse.getItems();
			break;
		case 11: {
			SuggestListParser suggestResponse = EcomService.getFeedbackList((String) request.params.get("pageIndex"));
			data = suggestResponse;
			if (suggestResponse != null) {
				msg.obj = suggestResponse.getSuggests();
				// The server time from the response is also saved under the preference
				// "suggest_date".
				PreferenceUtils.save(context, "suggest_date", suggestResponse.getTime());
			}
			break;
		}
		case 14:
			data = EcomService.getBranchInfo();
			if (data != null)
				msg.obj = data;
			break;
		case 15: 
			data = EcomService.getShopNews();
			if (data != null)
				msg.obj = data;
			break;
		case 17: {
			// A network type of 0 counts as no network. The fetch is skipped and msg.obj stays
			// null, so arg2 becomes 2. Cases 18, 33, 36, 39 and 40 follow the same pattern.
			if (NetworkUtils.getNetworkType(context) == 0) {
				msg.obj = null;
				data = null;
			} else {
				MyCardParser card = EcomService.getMyCard((String) request.params.get("uid"));
				data = card;
				if (data != null) {
					msg.obj = card.getCard();
				}
			}
			break;
		}
		case 18: {
		    //判断当前网络可用性
			//如果不可用 设置 data 空
			//如果可用 拉取数据 赋值 data
		    if (NetworkUtils.getNetworkType(context) == 0) {
		    	msg.obj = null;
		    	data = null;
		    } else {
		    	SelectionParser selection = EcomService.getBestGoodsIndex(context);
				data = selection;
				if (selection != null)
					msg.obj = selection.getSelection();		    	
		    }
			
			break;
		}
		case 33: {
			//判断网络 是否可用
			if (NetworkUtils.getNetworkType(context) == 0) {
				msg.obj = null;
				data = null;
			} else {
				PromotionDetailParser privilege = EcomService.getPrivilegeDetail((String) request.params.get("privilegeId"));
				data = privilege;
				if (data != null) 
					msg.obj = privilege.getPromotion();
			}
			break;
		}
		case 34: {
			// An empty list is the fallback payload, so msg.obj is never null for this code and
			// arg2 is never set to 2. Example: if getWelcomeInfo returns null, obj is the empty
			// list, data is null, and arg2 is left unchanged. arg1 is set to 2 only on success.
			ArrayList list = new ArrayList();
			StartPageResponse response = EcomService.getWelcomeInfo();
			data = response;
			if (data != null) {
				msg.obj = response.getPages();
				msg.arg1 = 2;
			} else {
				msg.obj = list;
			}
			break;
		}
		case 36: {
			//判断网络 是否可用
			if (NetworkUtils.getNetworkType(context) == 0) {
				msg.obj = null;
				data = null;
			} else {
				PromotionParser cards = EcomService.getMembershipCard();
				data = cards;
				if (cards != null)
					msg.obj = cards.getItems();
			}
			break;
		}
		case 39: {
			if (NetworkUtils.getNetworkType(context) == 0) {
				msg.obj = null;
				data = null;
			} else {
				ContactAddressParser addresses = EcomService.getContactAddress(
						Integer.parseInt((String) request.params.get("isOnlyDefault")));
				data = addresses;
				if (data != null) {
					msg.obj = addresses.getAddresses();
				}
			}
			break;
		}
		case 40: {
			if (NetworkUtils.getNetworkType(context) == 0) {
				msg.obj = null;
				data = null;
			} else {
				// The parameter keys are the literal strings "KEY_ADDRESS_ID", "KEY_GOODS_JSON"
				// and "KEY_TUAN_JSON".
				ConsumeRecordParser consume = EcomService.getConsumeType(
						(String) request.params.get("KEY_ADDRESS_ID"),
						(String) request.params.get("KEY_GOODS_JSON"),
						(String) request.params.get("KEY_TUAN_JSON"));
				data = consume;
				if (data != null) {
					msg.obj = consume.getRecords();
				}
			}
			break;
		}
		case 41: {
			pageIndex = (String) request.params.get("pageIndex");
			String productId = (String) request.params.get("productId");
			GroupBuyListResponse response = EcomService.getGroupBuyList(Integer.parseInt(pageIndex), productId);
			data = response;
			if (data != null) {
				// The payload has the same [hasMore, items] shape as case 8.
				List result = new ArrayList();
				result.add(response.hasMore);
				result.add(response.getItems());
				msg.obj = result;
			}
			break;
		}
		case 42: {
			GroupBuyDetailResponse response = EcomService.getGroupBuyDetail((String) request.params.get("tuanId"));
			data = response;
			if (data != null) {
				msg.obj = response.getDetail();
			}
			break;
		}
		case 43: {
			pageIndex = (String) request.params.get("pageIndex");
			String productId = (String) request.params.get("productId");
			ConsultListParser response = EcomService.getProductConsult(Integer.parseInt(pageIndex), productId);
			data = response;
			if (data != null) {
				msg.obj = response.getConsults();
			}
			break;
		}
		case 44: {
			BoughtProductParser response = EcomService.getOrderProductInfo((String) request.params.get("orderId"));
			data = response;
			if (data != null) {
				msg.obj = response.getProducts();
			}
			break;
		}
		case 45: {
			pageIndex = (String) request.params.get("pageIndex");
			String productId = (String) request.params.get("productId");
			EvaluationListResponse response = EcomService.getProductEvaluate(Integer.parseInt(pageIndex), productId);
			data = response;
			if (data != null) {
				msg.obj = response.getEvaluations();
			}
			break;
		}
		case 46: {
			FriendsParser friends = EcomService.getFriendList();
			data = friends;
			if (data != null) {
				msg.obj = friends.getFriendGroups();
			}
			break;
		}
		case 47: {
			FriendListParser response = EcomService.searchFriend((String) request.params.get("searchName"));
			data = response;
			if (data != null) {
				msg.obj = response.getFriends();
			}
			break;
		}
		case 48: {
			MessageListResponse response = EcomService.getFriendChat(
					(String) request.params.get("lastMsgId"), (String) request.params.get("friendId"));
			data = response;
			if (data != null) {
				msg.obj = response.getMessages();
			}
			break;
		}
		case 150:
			String dishUrl = (String) request.params.get("dishUrl");
			DishParser response = EcomService.getGoodsSync(dishUrl);
			data = response;
			if (data != null) {
				msg.obj = response.getDishes();
			}
			break;
		}
		
		// Example: for code 46, if getFriendList returns a parser whose getFriendGroups() is null,
		// msg.obj is null and arg2 becomes 2, even though data is not null.
		if ( msg.obj == null )//无数据
			msg.arg2 = 2;

		else if (data != null) 
		{
			msg.arg2 = data.dataType;
            Logger.logVerbose("ObjFatory", "dataState:"+msg.arg2);
		}
	}
  
}

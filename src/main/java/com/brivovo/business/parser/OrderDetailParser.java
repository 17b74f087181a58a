/*
 * Parses an order-detail response into one OrderDetail and a list of OrderDetailItem entries, both
 * filled by parseOrder, which the constructor calls once. Top-level order fields come from "data"
 * and are copied only when present and not null. Each element of "data.goods" becomes one item
 * appended to goods. Parsing stops at the first JSONException, which is printed, so getOrder and
 * getGoods return whatever had been built by then, and getOrder is null when the response has no
 * "data".
 */
package com.brivovo.business.parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.brivovo.business.bean.OrderDetail;
import com.brivovo.business.bean.OrderDetailItem;

public final class OrderDetailParser extends BaseResponse {

    private OrderDetail order;
    private List goods;
    private String json;

    public OrderDetailParser(String json) {
        super(json);
        this.json = json;
        // Created before parsing, so getGoods returns an empty list rather than null when "data"
        // is absent or parsing fails early.
        this.goods = new ArrayList();
        // Runs after json is stored, because parseOrder reads that field rather than a parameter.
        this.parseOrder();
    }

    private void parseOrder() {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            JSONObject data;
            if (!jsonObject.isNull("data")) {
                data = jsonObject.getJSONObject("data");
                OrderDetailItem goods = new OrderDetailItem();
                this.order = new OrderDetail();

                if (!data.isNull("status")) {
                    String status = data.getString("status");
                    // Status arrives as a string and is parsed to an int, so "3" becomes 3;
                    // payment below is handled the same way.
                    order.orderStatus = Integer.parseInt(status);
                }
                if (!data.isNull("orderID")) {
                    order.orderNo = data.getString("orderID");
                }
                if (!data.isNull("price")) {
                    order.price = data.getString("price");
                }
                if (!data.isNull("date")) {
                    order.createTime = data.getString("date");
                }
                if (!data.isNull("count")) {
                    order.goodsCount = data.getInt("count");
                }
                if (!data.isNull("isTuan")) {
                    order.isTuan = data.getBoolean("isTuan");
                }

                if (!data.isNull("images")) {
                    JSONArray images = data.getJSONArray("images");
                    String[] imageUrls = new String[images.length()];
                    for (int i = 0; i < images.length(); i++) {
                        // Here each "images" entry is a plain string URL, unlike goodsImages
                        // below, whose entries are objects with a "url" key.
                        imageUrls[i] = images.getString(i);
                    }
                    order.imageUrls = (imageUrls);

                }
                if (!data.isNull(("time"))) {
                    order.payTime = data.getString("time");
                }
                if (!data.isNull("payment")) {
                    String payment = data.getString("payment");
                    order.payType = Integer.parseInt(payment);
                }
                if (!data.isNull("remark")) {
                    order.remark = data.getString("remark");
                }
                if (!data.isNull("phone")) {
                    order.receiverPhone = data.getString("phone");
                }
                if (!data.isNull("contactName")) {
                    order.contactName = data.getString("contactName");
                }
                if (!data.isNull("consumeType")) {
                    order.consumeType = data.getString("consumeType");
                }
                if (!data.isNull("consumeTypeDesc")) {
                    order.consumeTypeDesc = data.getString("consumeTypeDesc");
                }

                if (!data.isNull("sendAddress")) {
                    order.sendAddress = data.getString("sendAddress");
                }

                if (!data.isNull("deliveryNo")) {
                    order.deliveryNo = data.getString("deliveryNo");
                }

                if (!data.isNull("expressCompanyNameForSearch")) {
                    order.expressCompany = data.getString("expressCompanyNameForSearch");
                }

                if (!data.isNull("allowRefund")) {
                    order.allowRefund = data.getInt("allowRefund");
                }

                if (!data.isNull("goodTotPrice")) {
                    order.goodsTotalPrice = data.getString("goodTotPrice");
                }

                if (!data.isNull("deliveryPrice")) {
                    order.deliveryPrice = data.getString("deliveryPrice");
                }

                // ownDeliveryAddr
                if (!data.isNull("ownDeliveryAddr")) {
                    order.ownDeliveryAddr = data.getString("ownDeliveryAddr");
                }

                // Unlike the fields above, "goods" has no null check. If it is absent or null,
                // getJSONArray throws and the catch prints it, so the order keeps the fields read
                // so far while goods stays empty.
                JSONArray array = data.getJSONArray("goods");
                // Each element yields one new OrderDetailItem appended in array order; a malformed
                // element ends the loop, and the earlier items are kept.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject dataItem = array.getJSONObject(i);
                    OrderDetailItem item = new OrderDetailItem();

                    if (!dataItem.isNull("goodsID")) {
                        String id = dataItem.getString("goodsID");
                        item.productId = id;
                    }

                    if (!dataItem.isNull("goodsName")) {
                        String name = dataItem.getString("goodsName");
                        item.productName = name;
                    }

                    if (!dataItem.isNull("goodsPrice")) {
                        String price = dataItem.getString("goodsPrice");
                        item.productPrice = price;
                    }

                    if (!dataItem.isNull("goodsIntro")) {
                        String content = dataItem.getString("goodsIntro");
                        item.productContent = content;
                    }

                    if (!dataItem.isNull("goodsCount")) {
                        // The count is stored as the string it arrives as, such as "2", not as a
                        // number.
                        String productCount = dataItem.getString("goodsCount");
                        item.productCount = productCount;
                    }

                    if (!dataItem.isNull("goodsImages")) {
                        JSONArray images = dataItem.getJSONArray("goodsImages");
                        String[] imageUrls = new String[images.length()];
                        for (int j = 0; j < images.length(); j++) {
                            // These entries are objects, so a missing "url" key in any of them
                            // throws before the item is added, dropping this item and every later
                            // one.
                            imageUrls[j] = images.getJSONObject(j).getString("url");
                        }
                        item.imageUrls = (imageUrls);
                    }
                    if (!dataItem.isNull("type_desc")) {
                        String desc = dataItem.getString("type_desc");
                        item.typeDesc = desc;
                    }

                    if (!dataItem.isNull("type_json")) {
                        String jsonStr = dataItem.getString("type_json");
                        // type_json is kept as its raw string and is not parsed here.
                        item.typeJson = jsonStr;
                    }
                    this.goods.add(item);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final List getGoods() {
        return goods;
    }

    public final OrderDetail getOrder() {
        return order;
    }

}

/*
 * Shows the products of a PayoffActivity as list rows, reading that activity's products list and
 * cart on each call instead of keeping a copy. getView inflates the row layout only when no
 * recycled view is offered, caches the row's child views in an OrderProductViewHolder stored as
 * the view's tag, and then fills in the title, price, remark, property, count and picture from the
 * CartItem at that position. The property text is left blank when the cart is a group buy.
 */
package com.brivovo.business.activity.pay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovo.business.bean.CartItem;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.region.ImageLoader;
import com.brivovo.business.region.ImageSizer;
import com.brivovo.gongyifang.R;

final class OrderProductAdapter extends BaseAdapter {
    final PayoffActivity activity;

    private ImageSizer imageSizer;
    private ImageLoader imageLoader;

    public OrderProductAdapter(PayoffActivity activity) {
        this.activity = activity;

        imageSizer = new ImageSizer(AppUtils.getScreenWidth(activity.self), AppUtils.getScreenHeight(activity.self));
        imageLoader = new ImageLoader();
    }

    @Override
    public final int getCount() {
        // The count and the items come straight from activity.products, so the rows follow that
        // list as it is at the time of each call.
        return this.activity.products.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.activity.products.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The row position doubles as the id, so an id is not tied to a product and shifts when
        // the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with a null parent means any layout_* attributes on the row's root are
            // ignored.
            convertView = LayoutInflater.from(this.activity).inflate(
                    R.layout.activity_payoff_orderproduct_item, null);
            OrderProductViewHolder holder = new OrderProductViewHolder(this);

            holder.titleView = ((TextView) convertView
                    .findViewById(R.id.orderproduct_title));
            holder.priceView = ((TextView) convertView
                    .findViewById(R.id.orderproduct_price));
            holder.contentView = ((TextView) convertView
                    .findViewById(R.id.shopcart_scroll_item_content));
            holder.imageView = ((ImageView) convertView
                    .findViewById(R.id.img_orderproduct));
            holder.typeView = ((TextView) convertView
                    .findViewById(R.id.tv_shopcart_scroll_item_type));

            holder.numberView = ((TextView) convertView
                    .findViewById(R.id.orderproduct_number));
            convertView.setTag(holder);
        }
        OrderProductViewHolder holder = (OrderProductViewHolder) convertView
                .getTag();
        CartItem product = (CartItem) this.activity.products.get(position);
        holder.titleView.setText(product.getDishName());
        holder.priceView.setText("￥"
                + product.getUnitPrice());
        holder.contentView.setText(product.getRemarkText());// 产品备注
        if (this.activity.cart.isGroupBuy()) {
            // The text is cleared rather than left alone because a recycled row could still hold
            // the property text of a product shown earlier.
            holder.typeView.setText("");
        } else {
            holder.typeView.setText(product
                    .getPropertyText());// 产品属性
        }
        holder.numberView.setText(String.valueOf(product
                .getCount()));
        // The ImageView gets the image URL as its tag before loading, so the tag always names the
        // row's current image.
        String url = product.getPicUrl();
        holder.imageView.setTag(url);
        this.imageLoader.loadImage(url, holder.imageView );
        return convertView;
    }

}

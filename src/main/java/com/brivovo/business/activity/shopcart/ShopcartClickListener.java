/*
 * Handles clicks in the shopping cart fragment. The right button toggles edit mode. The submit
 * button checks that something is selected and that a user is logged in, then gathers the checked
 * items into a CartGroup and opens PayoffActivity with it for a result. Clicks from any other view
 * are ignored.
 */
package com.brivovo.business.activity.shopcart;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;

import com.brivovo.business.activity.pay.PayoffActivity;
import com.brivovo.business.activity.user.LoginActivity;
import com.brivovo.business.bean.CartGroup;
import com.brivovo.business.bean.CartItem;
import com.brivovo.business.custom.AppUtils;

import java.util.ArrayList;
import java.util.List;

final class ShopcartClickListener
  implements View.OnClickListener
{
  final ShopcartFragment fragment;

  ShopcartClickListener(ShopcartFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v)
  {
    if (v == fragment.rightButton)
    {
      fragment.toggleEditMode();
      return;
    }
    if (v != fragment.submitButton)
      return;
    if (fragment.selectedCount == 0)
    {
      AppUtils.showShortToast(fragment.activity, "您还没有选择任何商品哦");
      return;
    }
    // Without a current user, the login screen opens tagged fromShopcart and checkout stops here.
    if (AppUtils.currentUser == null)
    {
      Intent loginIntent = new Intent(fragment.activity, LoginActivity.class);
      loginIntent.putExtra("loginType", "fromShopcart");
      fragment.startActivity(loginIntent);
      return;
    }
    List selectedItems = new ArrayList<CartItem>();
    SparseIntArray checkedStates = fragment.cartAdapter.getCheckedStates();
    for (int i = 0; i < fragment.cartItems.size(); i++)
    {
      // A state of 1 marks a checked row; the state array is matched to cartItems by position
      // index.
      if (checkedStates.get(i) == 1)
        selectedItems.add(fragment.cartItems.get(i));
    }
    CartGroup cart = new CartGroup(selectedItems);
    // Checkout stops with a toast when allItemsCounted is false for the chosen items.
    if (!cart.allItemsCounted())
    {
      AppUtils.showShortToast(fragment.activity, "商品数量不能为0");
      return;
    }
    Intent payIntent = new Intent(fragment.activity, PayoffActivity.class);
    payIntent.putExtra("cart2diinner", cart);
    fragment.startActivityForResult(payIntent, 1);
  }
}

package com.brivovo.business.activity.shopcart;

import android.widget.CompoundButton;

final class ShopcartCheckedListener
  implements CompoundButton.OnCheckedChangeListener
{
  final ShopcartFragment fragment;

  ShopcartCheckedListener(ShopcartFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onCheckedChanged(CompoundButton button, boolean isChecked)
  {
    // While the fragment's applySelectAll flag is false, toggling this box leaves the item
    // selections unchanged.
    if (fragment.applySelectAll)
      fragment.cartAdapter.checkAll(isChecked);
  }
}

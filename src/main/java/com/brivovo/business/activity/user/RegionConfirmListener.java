/*
 * Reads the selected province, city and district from the dialog's spinners and stores them on the
 * activity as regionText joined by "--". It then shows a compact label in cityView and closes the
 * dialog.
 */
package com.brivovo.business.activity.user;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Spinner;

final class RegionConfirmListener implements OnClickListener {
    final RegionPickerClickListener parent;
    private final Spinner provinceSpinner;
    private final Spinner citySpinner;
    private final Spinner zoneSpinner;
    private final Dialog dialog;

    RegionConfirmListener(RegionPickerClickListener parent, Spinner provinceSpinner, Spinner citySpinner, Spinner zoneSpinner, Dialog dialog) {
        this.parent = parent;
        this.provinceSpinner = provinceSpinner;
        this.citySpinner = citySpinner;
        this.zoneSpinner = zoneSpinner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        String province = provinceSpinner.getSelectedItem().toString();
        String city = citySpinner.getSelectedItem().toString();
        String district = zoneSpinner.getSelectedItem().toString();
        parent.activity.regionText = province + "--" + city + "--" + district;
        // The label skips any level whose name repeats the level above, as the "-1" placeholders
        // do. For example, province A, city A and district B shows "AB", while regionText stays
        // "A--A--B".
        String viewText = province;
        if (!city.equals(province)) {
            viewText = viewText + city;
        }	
        if (!district.equals(city)) {
            viewText = viewText + district;
        }

        parent.activity.cityView.setText(viewText);
        dialog.cancel();
    }
}

/*
 * When a province is chosen in the region dialog, loads its cities from regionProvider. It stores
 * the list, names and adapter on AddContactAddressActivity and sets that adapter on the city
 * spinner. A selection on that spinner then drives CitySelectedListener to refill the zones, so
 * the three spinners update in a chain.
 */
package com.brivovo.business.activity.user;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Spinner;

import com.brivovo.business.adapter.StringSpinnerAdapter;
import com.brivovo.business.bean.AddressInfo;

final class ProvinceSelectedListener implements OnItemSelectedListener {
    final RegionPickerClickListener parent;
    private final Spinner citySpinner;

    ProvinceSelectedListener(RegionPickerClickListener parent, Spinner citySpinner) {
        this.parent = parent;
        this.citySpinner = citySpinner;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view,
            int position, long id) {
        parent.activity.cities = parent.activity.regionProvider.getCities(((AddressInfo) parent.activity.provinces.get(position)).id);
        // A province with no cities gets one placeholder with id "-1" and the province's own name.
        // RegionConfirmListener omits the city from the displayed text when it repeats the
        // province.
        if (parent.activity.cities == null || parent.activity.cities.size() == 0) {
            parent.activity.cities.add(new AddressInfo("-1", ((AddressInfo) parent.activity.provinces.get(position)).name));
        }

        parent.activity.cityNames = AddContactAddressActivity.toNameArray(parent.activity.cities);
        parent.activity.cityAdapter = new StringSpinnerAdapter(AddContactAddressActivity.activity, parent.activity.cityNames);
        this.citySpinner.setAdapter(parent.activity.cityAdapter);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}

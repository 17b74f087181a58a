/*
 * When a city is chosen in the region dialog, loads that city's zones from the activity's
 * regionProvider and rebuilds the district names and adapter on AddContactAddressActivity. It then
 * installs that adapter on the zone spinner. RegionConfirmListener later reads whatever zone
 * spinner contents this listener last set.
 */
package com.brivovo.business.activity.user;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Spinner;

import com.brivovo.business.adapter.StringSpinnerAdapter;
import com.brivovo.business.bean.AddressInfo;

final class CitySelectedListener implements OnItemSelectedListener {
    final RegionPickerClickListener parent;
    private final Spinner zoneSpinner;

    CitySelectedListener(RegionPickerClickListener parent, Spinner zoneSpinner) {
        this.parent = parent;
        this.zoneSpinner = zoneSpinner;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view,
            int position, long id) {
        parent.activity.districts = parent.activity.regionProvider.getZones(((AddressInfo) parent.activity.cities.get(position)).id);
        // A city with no zones gets one placeholder entry with id "-1" named after the city
        // itself. RegionConfirmListener then leaves that repeated name out of the displayed text.
        if (parent.activity.districts == null || parent.activity.districts.size() == 0) {
            parent.activity.districts.add(new AddressInfo("-1", ((AddressInfo) parent.activity.cities.get(position)).name));
        }
        
        parent.activity.districtNames = AddContactAddressActivity.toNameArray(parent.activity.districts);
        parent.activity.districtAdapter = new StringSpinnerAdapter(AddContactAddressActivity.activity, parent.activity.districtNames);
        this.zoneSpinner.setAdapter(parent.activity.districtAdapter);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}

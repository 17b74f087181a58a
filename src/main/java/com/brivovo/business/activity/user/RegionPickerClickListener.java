/*
 * Opens the province/city/district picker. It builds a dialog from select_province_city_dialog,
 * seeds its three spinners with the adapters already held on AddContactAddressActivity, shows it,
 * and wires the listeners. ProvinceSelectedListener refills the city spinner, CitySelectedListener
 * refills the zone spinner, and RegionConfirmListener copies the choice back and cancels the
 * dialog. All three reach the activity through this object's activity field.
 */
package com.brivovo.business.activity.user;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Spinner;

import com.brivovo.gongyifang.R;

final class RegionPickerClickListener implements OnClickListener {
    final AddContactAddressActivity activity;

    RegionPickerClickListener(AddContactAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // A new dialog is built on every click, so its spinners start from the activity's current
        // adapters.
        Dialog dialog = new Dialog(AddContactAddressActivity.activity, R.style.blank_dialog);
        LayoutInflater inflater = LayoutInflater.from(AddContactAddressActivity.activity);
        View view = inflater.inflate(R.layout.select_province_city_dialog, null);
        dialog.setContentView(view);
        Spinner provinceSpinner = (Spinner) view.findViewById(R.id.province_spinner);
        Spinner citySpinner = (Spinner) view.findViewById(R.id.city_spinner);
        Spinner zoneSpinner = (Spinner) view.findViewById(R.id.zone_spinner);
        Button save = (Button) view.findViewById(R.id.select_pcz_ok);
        provinceSpinner.setAdapter(activity.provinceAdapter);
        citySpinner.setAdapter(activity.cityAdapter);
        zoneSpinner.setAdapter(activity.districtAdapter);
        dialog.show();
        provinceSpinner.setOnItemSelectedListener(new ProvinceSelectedListener(this, citySpinner));
        citySpinner.setOnItemSelectedListener(new CitySelectedListener(this, zoneSpinner));
        save.setOnClickListener(new RegionConfirmListener(this, provinceSpinner, citySpinner, zoneSpinner, dialog));
    }
}

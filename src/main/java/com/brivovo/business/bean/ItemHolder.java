/*
 * Pairs an Android View with a text label; both fields are public.
 */
package com.brivovo.business.bean;

import android.view.View;

public final class ItemHolder {

	public View view;
	public String label;
}

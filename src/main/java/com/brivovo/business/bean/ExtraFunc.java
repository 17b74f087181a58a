/*
 * Holds an extra function's icon, name and link; toString prints them under different labels.
 */
package com.brivovo.business.bean;

public final class ExtraFunc {
	
	public String funcIcon;
	public String funcName;
	public String funcUrl;

	@Override
	public final String toString() {
		return "GyfExtraFucBean [fucName=" + funcName + ", fucIcon=" + funcIcon
				+ ", fucUrl=" + funcUrl + "]";
	}
}

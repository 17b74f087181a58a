package com.brivovo.business;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Replaces Robolectric's TabHost shadow, which fakes addTab, so the real tab bar is built. */
@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup {
}

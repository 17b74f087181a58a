package com.brivovo.business;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Replaces Robolectric's TabSpec shadow, so indicators and contents are the real ones. */
@Implements(TabHost.TabSpec.class)
public class RealTabSpecShadow {
}

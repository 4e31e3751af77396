/*
 * Subclasses SimpleAdapter without changing its behaviour: the one constructor passes the row
 * maps, the row layout and the key-to-view-id mapping unchanged to SimpleAdapter.
 */
package com.dormetro.KaveriDelta;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * Binds each row's text from the maps of the home list. HomeActivity.IconicAdapter adds the icon.
 */
public class SpecialSimpleAdapter extends SimpleAdapter {

	public SpecialSimpleAdapter(Context context, List<? extends Map<String, ?>> data, int resource,
			String[] from, int[] to) {
		super(context, data, resource, from, to);
	}
}

// Stand-in for Google's map (com.google.android.gms.maps): a fragment whose view is a plain area
// that shows where the map stands, and whose getMap() hands over one GoogleMap stand-in.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MapFragment extends Fragment {
	private final GoogleMap map = new GoogleMap();

	/**
	 * Always returns the same map; Google's getMap could return null until ready.
	 */
	public GoogleMap getMap() {
		return map;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView area = new TextView(inflater.getContext());
		area.setText("Map");
		area.setGravity(Gravity.CENTER);
		area.setTextColor(Color.WHITE);
		area.setBackgroundColor(Color.rgb(46, 125, 50));
		return area;
	}
}

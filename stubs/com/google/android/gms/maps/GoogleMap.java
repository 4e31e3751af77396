// Stand-in for Google's map (com.google.android.gms.maps), which can't be had here: it renders
// nothing and keeps the map type and the markers that the app sets, so they can be read back.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
	public static final int MAP_TYPE_NORMAL = 1;
	public static final int MAP_TYPE_SATELLITE = 2;

	private int mapType = MAP_TYPE_NORMAL;
	private final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();

	public void setMapType(int type) {
		mapType = type;
	}

	public int getMapType() {
		return mapType;
	}

	/**
	 * Returns nothing here; Google's addMarker returns a Marker.
	 */
	public void addMarker(MarkerOptions options) {
		markers.add(options);
	}

	/** The markers added so far, in the order they were added. */
	public List<MarkerOptions> getMarkers() {
		return markers;
	}
}

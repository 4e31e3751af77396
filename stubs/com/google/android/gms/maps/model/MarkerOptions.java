// Stand-in for Google's map (com.google.android.gms.maps): what a marker shows and where.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
	private LatLng position;
	private String title;
	private BitmapDescriptor icon;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	/** Without a call, the marker keeps the default icon and getIcon() is null. */
	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}

	public BitmapDescriptor getIcon() {
		return icon;
	}
}

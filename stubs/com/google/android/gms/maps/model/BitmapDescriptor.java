// Stand-in for Google's map (com.google.android.gms.maps): a marker icon, known by its hue.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
	private final float hue;

	BitmapDescriptor(float hue) {
		this.hue = hue;
	}

	/**
	 * getHue exists only in this stub, not Google's class.
	 */
	public float getHue() {
		return hue;
	}
}

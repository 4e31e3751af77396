// Stand-in for Google's map (com.google.android.gms.maps): default marker icons by hue, in degrees.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
	public static final float HUE_ORANGE = 30.0f;
	public static final float HUE_YELLOW = 60.0f;
	public static final float HUE_GREEN = 120.0f;
	public static final float HUE_AZURE = 210.0f;
	public static final float HUE_ROSE = 330.0f;

	private BitmapDescriptorFactory() {
	}

	/**
	 * Takes any hue; Google's documents 0 to under 360.
	 */
	public static BitmapDescriptor defaultMarker(float hue) {
		return new BitmapDescriptor(hue);
	}
}

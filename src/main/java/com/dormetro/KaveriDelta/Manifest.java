package com.dormetro.KaveriDelta;

/**
 * Holds the MAPS_RECEIVE permission name, prefixed with this app's package.
 */
public final class Manifest {
    /**
     * Inner class that defines the permission
     */
    public static final class permission {
        public static final String MAPS_RECEIVE="com.dormetro.KaveriDelta.permission.MAPS_RECEIVE";
    }
}

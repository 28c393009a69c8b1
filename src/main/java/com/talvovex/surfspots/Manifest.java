package com.talvovex.surfspots;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    /**
     * Permission name string, namespaced under the app package.
     */
    public static final class permission {
        public static final String MAPS_RECEIVE="com.talvovex.surfspots.permission.MAPS_RECEIVE";
    }
}

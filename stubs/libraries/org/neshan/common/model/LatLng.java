/*
 * Small stand-in for org.neshan.common.model.LatLng (Neshan maps SDK), NOT the library:
 * a latitude and longitude pair with only the members the app uses.
 */
package org.neshan.common.model;

public class LatLng {

    private final double latitude;
    private final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}

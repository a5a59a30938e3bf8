/*
 * Package-visible data holder for a direction's name, url, label and start and end coordinates.
 */
package com.calvevel.panoramic;

public class PanoramicDirection {
    String name;
    String url;
    String label;
    double startLatitude;
    double startLongitude;
    double endLatitude;
    double endLongitude;
}

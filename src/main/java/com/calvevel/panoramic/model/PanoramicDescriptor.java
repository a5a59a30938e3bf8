/*
 * A panoramic's descriptor (its id, address, location, orientation and context of nearby
 * panoramics), produced by PanoramicGsonParser and exposed through getters only.
 */
package com.calvevel.panoramic.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PanoramicDescriptor {

    PanoramicAddress address;

    PanoramicContext context;

    String id;

    PanoramicLocation location;

    PanoramicOrientation orientation;

    public PanoramicAddress getAddress() {
        return address;
    }

    public PanoramicContext getContext() {
        return context;
    }

    public String getId() {
        return id;
    }

    public PanoramicLocation getLocation() {
        return location;
    }

    public PanoramicOrientation getOrientation() {
        return orientation;
    }
}

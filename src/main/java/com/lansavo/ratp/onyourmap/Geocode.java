/*
 * Root of a geocode XML reply; it holds one required addresses element and skips unknown ones.
 */
package com.lansavo.ratp.onyourmap;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "geocode", strict = false)
public class Geocode {

    @Element(name = "addresses")
    private Addresses addresses;

    public Addresses getAddresses() {
        return addresses;
    }

}

/*
 * Maps an XML addresses element, through Simple XML annotations, to a list of Address entries;
 * strict = false lets unknown elements be skipped.
 */
package com.lansavo.ratp.onyourmap;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "addresses", strict = false)
public class Addresses {

    @ElementList(entry = "address", inline = true, required = false)
    private List<Address> addresses;

    public Addresses() {
        // Starts empty, so a newly constructed instance returns an empty list rather than null.
        addresses = new ArrayList<>();
    }

    public List<Address> getAddresses() {
        return addresses;
    }
}

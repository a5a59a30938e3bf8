/*
 * Binds the generic enum-set converter to LinkType by passing its class.
 */
package com.cyletec.internal;

public class LinkTypeSetConverter extends EnumSetConverter<LinkType> {

    public LinkTypeSetConverter() {
        super(LinkType.class);
    }
}

package com.cyletec.internal;

import com.cyletec.model.domain.journey.TransitMode;

/**
 * Binds EnumSetConverter to TransitMode by passing its class to the superclass.
 */
public class TransitModeConverter extends EnumSetConverter<TransitMode> {
    public TransitModeConverter() {
        super(TransitMode.class);
    }
}

/*
 * Converts a PriceJson into a CalvevelPrice by copying its value and currency.
 */
package com.calvevel.webservices.resource.model.dao;

import com.calvevel.webservices.resource.json.location.PriceJson;

public final class CalvevelAdditionalInfoKt {
	static final CalvevelPrice toDomain(PriceJson price) {
		return new CalvevelPrice(price.getValue(), price.getCurrency());
	}
}

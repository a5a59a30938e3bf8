package com.cysafen.sdk.ugap.reading.card.apdu.calypso.contract;

import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.ObjectHeader;
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.PrimitiveField;

import org.jetbrains.annotations.Nullable;

/** The PassengerInfo class */
@ObjectHeader(bitmapSize = 2)
public final class ContractPassengerInfo {
	/** Passenger class of contract */
	@PrimitiveField(type = 13, length = 6, position = 0)
	@Nullable
	private Integer contractPassengerClass;
	/** Total number of passengers */
	@PrimitiveField(type = 13, length = 32, position = 1)
	@Nullable
	private Integer contractPassengerTotal;

	/** Get the contractPassengerClass field.
	 * @return The contractPassengerClass
	 */
	@Nullable
	public final Integer getContractPassengerClass() {
		// Position 0, declared length 6. Null until the setter has run.
		return contractPassengerClass;
	}

	/** Set the contractPassengerClass field.
	 * @param contractPassengerClass The contractPassengerClass to set
	 */
	public final void setContractPassengerClass$sdk_ugap_release(@Nullable Integer contractPassengerClass) {
		this.contractPassengerClass = contractPassengerClass;
	}

	/** Get the contractPassengerTotal field.
	 * @return The contractPassengerTotal
	 */
	@Nullable
	public final Integer getContractPassengerTotal() {
		// Declared length 32, held in an Integer like the other type 13 fields in these classes.
		return contractPassengerTotal;
	}

	/** Set the contractPassengerTotal field.
	 * @param contractPassengerTotal The contractPassengerTotal to set
	 */
	public final void setContractPassengerTotal$sdk_ugap_release(@Nullable Integer contractPassengerTotal) {
		// Accepts null, which clears the stored total.
		this.contractPassengerTotal = contractPassengerTotal;
	}
}

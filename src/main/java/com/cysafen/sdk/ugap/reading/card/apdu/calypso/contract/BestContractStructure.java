package com.cysafen.sdk.ugap.reading.card.apdu.calypso.contract;

import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.ObjectField;
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.ObjectHeader;
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.PrimitiveField;

import org.jetbrains.annotations.Nullable;

/** The Best Contract Structure */
@ObjectHeader(bitmapSize = 3)
public final class BestContractStructure {
	/** Defines the Best Contract Tariff header structure */
	@ObjectField(position = 0)
	@Nullable
	private BestContractTariffStructure BestContractTariff;
	/** Indicates the currently used Contract counter. */
	@PrimitiveField(type = 13, length = 5, position = 1)
	@Nullable
	private Integer BestContractPointer;

	/**
	 * Get the BestContractPointer field
	 * @return The BestContractPointer
	 */
	@Nullable
	public final Integer getBestContractPointer() {
		// Null until the setter has run, because the field has no default. The pointer is at
		// position 1, after the tariff object at position 0.
		return BestContractPointer;
	}

	/**
	 * Set the BestContractPointer field
	 * @param BestContractPointer The BestContractPointer to set
	 */
	public final void setBestContractPointer$sdk_ugap_release(@Nullable Integer BestContractPointer) {
		this.BestContractPointer = BestContractPointer;
	}

	/**
	 * Get the BestContractTariff field
	 * @return The BestContractTariff
	 */
	@Nullable
	public final BestContractTariffStructure getBestContractTariff() {
		// Returns the nested tariff header held at position 0, or null if none was set.
		return BestContractTariff;
	}

	/**
	 * Set the BestContractTariff field
	 * @param bestContractTariff The BestContractTariff to set
	 */
	public final void setBestContractTariff$sdk_ugap_release(@Nullable BestContractTariffStructure bestContractTariff) {
		// Replaces the whole nested object; passing null clears it.
		BestContractTariff = bestContractTariff;
	}
}

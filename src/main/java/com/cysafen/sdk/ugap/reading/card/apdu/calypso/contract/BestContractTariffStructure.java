package com.cysafen.sdk.ugap.reading.card.apdu.calypso.contract;

import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.ObjectHeader;
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.PrimitiveField;

import org.jetbrains.annotations.Nullable;

/**
 * Tariff header nested at position 0 of BestContractStructure. Its three fields are at positions 0
 * to 2 of a bitmap of size 12, and their declared lengths add up to 4 + 8 + 4 = 16.
 */
@ObjectHeader(bitmapSize = 12)
public final class BestContractTariffStructure {
	/** Defines the owner of the contract */
	@PrimitiveField(type = 13, length = 4, position = 0)
	@Nullable
	private Integer owner;
	/** Defines the type ID of the contract */
	@PrimitiveField(type = 13, length = 8, position = 1)
	@Nullable
	private Integer contractType;
	/** Defines the priority assigned to the contract */
	@PrimitiveField(type = 13, length = 4, position = 2)
	@Nullable
	private Integer priority;

	/**
	 * Get the contractType field
	 * @return The contractType
	 */
	@Nullable
	public final Integer getContractType() {
		// Position 1, declared length 8, held as an Integer like every type 13 field in these
		// classes.
		return contractType;
	}

	/**
	 * Set the contractType field
	 * @param contractType  The contractType to set
	 */
	public final void setContractType$sdk_ugap_release(@Nullable Integer contractType) {
		this.contractType = contractType;
	}

	/**
	 * Get the owner field
	 * @return  The owner
	 */
	@Nullable
	public final Integer getOwner() {
		// Null until set; no default is applied.
		return owner;
	}

	/**
	 * Set the owner field
	 * @param owner The owner to set
	 */
	public final void setOwner$sdk_ugap_release(@Nullable Integer owner) {
		this.owner = owner;
	}

	/**
	 * Get the priority field
	 * @return The priority
	 */
	@Nullable
	public final Integer getPriority() {
		return priority;
	}

	/**
	 * Set the priority field
	 * @param priority  The priority to set
	 */
	public final void setPriority$sdk_ugap_release(@Nullable Integer priority) {
		this.priority = priority;
	}
}

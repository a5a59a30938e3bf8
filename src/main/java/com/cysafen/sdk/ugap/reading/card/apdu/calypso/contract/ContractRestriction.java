package com.cysafen.sdk.ugap.reading.card.apdu.calypso.contract;

import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.ObjectHeader;
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.PrimitiveField;

import org.jetbrains.annotations.Nullable;

/** The RestrictionInfo class */
@ObjectHeader(bitmapSize = 7)
public final class ContractRestriction {
	/** Start time of contract restrictions */
	@PrimitiveField(type = 2, length = 11, position = 0)
	@Nullable
	private String contractStartTime;

	/** End time of contract restrictions */
	@PrimitiveField(type = 2, length = 11, position = 1)
	@Nullable
	private String contractEndTime;

	/** The specified days that week of a contract */
	@PrimitiveField(type = 13, length = 8, position = 2)
	@Nullable
	private Integer contractRestrictDay;

	/** Time restricted code of a contract */
	@PrimitiveField(type = 13, length = 8, position = 3)
	@Nullable
	private Integer contractRestrictTimeCode;

	/** Contract restriction code */
	@PrimitiveField(type = 13, length = 8, position = 4)
	@Nullable
	private Integer contractRestrictCode;

	/** Product of contract restrictions */
	@PrimitiveField(type = 13, length = 16, position = 5)
	@Nullable
	private Integer contractRestrictProduct;

	/** Location of contract restrictions */
	@PrimitiveField(type = 13, length = 16, position = 6)
	@Nullable
	private Integer contractRestrcitLocation;

	/**
	 * Get the contractEndTime field
	 * @return The contractEndTime
	 */
	@Nullable
	public final String getContractEndTime() {
		// Position 1, declared the same way as the start time at position 0.
		return contractEndTime;
	}

	/**
	 * Set the contractEndTime field
	 * @param contractEndTime The contractEndTime to set
	 */
	public final void setContractEndTime$sdk_ugap_release(@Nullable String contractEndTime) {
		this.contractEndTime = contractEndTime;
	}

	/** Get the contractRestrcitLocation field
	 * @return The contractRestrcitLocation
	 */
	@Nullable
	public final Integer getContractRestrcitLocation() {
		// Position 6, the last of the seven slots declared by bitmapSize 7. All seven lengths add
		// up to 11 + 11 + 8 + 8 + 8 + 16 + 16 = 78.
		return contractRestrcitLocation;
	}

	/**
	 * Set the contractRestrcitLocation field
	 * @param contractRestrcitLocation The contractRestrcitLocation to set
	 */
	public final void setContractRestrcitLocation$sdk_ugap_release(@Nullable Integer contractRestrcitLocation) {
		this.contractRestrcitLocation = contractRestrcitLocation;
	}

	/**
	 * Get the contractRestrictCode field
	 * @return The contractRestrictCode
	 */
	@Nullable
	public final Integer getContractRestrictCode() {
		// Position 4, declared length 8.
		return contractRestrictCode;
	}

	/**
	 * Set the contractRestrictCode field
	 * @param contractRestrictCode The contractRestrictCode to set
	 */
	public final void setContractRestrictCode$sdk_ugap_release(@Nullable Integer contractRestrictCode) {
		this.contractRestrictCode = contractRestrictCode;
	}

	/**
	 * Get the contractRestrictDay field
	 * @return The contractRestrictDay
	 */
	@Nullable
	public final Integer getContractRestrictDay() {
		// Position 2, declared length 8.
		return contractRestrictDay;
	}

	/**
	 * Set the contractRestrictDay field
	 * @param contractRestrictDay The contractRestrictDay to set
	 */
	public final void setContractRestrictDay$sdk_ugap_release(@Nullable Integer contractRestrictDay) {
		this.contractRestrictDay = contractRestrictDay;
	}

	/**
	 * Get the contractRestrictProduct field
	 * @return The contractRestrictProduct
	 */
	@Nullable
	public final Integer getContractRestrictProduct() {
		// Position 5, declared length 16.
		return contractRestrictProduct;
	}

	/**
	 * Set the contractRestrictProduct field
	 * @param contractRestrictProduct The contractRestrictProduct to set
	 */
	public final void setContractRestrictProduct$sdk_ugap_release(@Nullable Integer contractRestrictProduct) {
		this.contractRestrictProduct = contractRestrictProduct;
	}

	/**
	 * Get the contractRestrictTimeCode field
	 * @return The contractRestrictTimeCode
	 */
	@Nullable
	public final Integer getContractRestrictTimeCode() {
		// Position 3, declared length 8.
		return contractRestrictTimeCode;
	}

	/**
	 * Set the contractRestrictTimeCode field
	 * @param contractRestrictTimeCode The contractRestrictTimeCode to set
	 */
	public final void setContractRestrictTimeCode$sdk_ugap_release(@Nullable Integer contractRestrictTimeCode) {
		this.contractRestrictTimeCode = contractRestrictTimeCode;
	}

	/**
	 * Get the contractStartTime field
	 * @return The contractStartTime
	 */
	@Nullable
	public final String getContractStartTime() {
		// Position 0. The start and end times are type 2 fields of length 11 and are kept as
		// String, not parsed. The other five fields are type 13 and are held as Integer.
		return contractStartTime;
	}

	/**
	 * Set the contractStartTime field
	 * @param contractStartTime The contractStartTime to set
	 */
	public final void setContractStartTime$sdk_ugap_release(@Nullable String contractStartTime) {
		// Stores the text as given; no format check is made here.
		this.contractStartTime = contractStartTime;
	}
}

package com.cysafen.sdk.ugap.reading.card.apdu.calypso.contract;

import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.ObjectField;
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.ObjectHeader;
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.PrimitiveField;

import org.jetbrains.annotations.Nullable;

/** The ValidityInfo class */
@ObjectHeader(bitmapSize = 9)
public final class ContractValidityInfo {
	/** Start date of contract */
	@PrimitiveField(type = 1, length = 14, position = 0)
	@Nullable
	private String contractStartDate;
	/** Start time of contract */
	@PrimitiveField(type = 2, length = 11, position = 1)
	@Nullable
	private String contractStartTime;
	/** End date of contract */
	@PrimitiveField(type = 1, length = 14, position = 2)
	@Nullable
	private String contractEndDate;
	/** End time of contract */
	@PrimitiveField(type = 2, length = 11, position = 3)
	@Nullable
	private String contractEndTime;
	/** Contract duration */
	@PrimitiveField(type = 13, length = 8, position = 4)
	@Nullable
	private Integer contractDuration;
	/** Limiting date for journey */
	@PrimitiveField(type = 13, length = 14, position = 5)
	@Nullable
	private Integer contractLimitDate;
	/** Area zones for which the contract is valid */
	@PrimitiveField(type = 11, length = 8, position = 6)
	@Nullable
	private String contractZones;
	/** Authorized number of journeys */
	@ObjectField(position = 7)
	@Nullable
	private ContractValidityJourneys contractValidityJourneys;
	/** Number of journeys per period */
	@PrimitiveField(type = 13, length = 16, position = 8)
	@Nullable
	private Integer contractPeriodJourneys;

	/**
	 * Get the contractDuration field
	 * @return The contractDuration
	 */
	@Nullable
	public final Integer getContractDuration() {
		// Position 4, declared length 8, held as Integer.
		return contractDuration;
	}

	/**
	 * Set the contractDuration field
	 * @param contractDuration The contractDuration to set
	 */
	public final void setContractDuration$sdk_ugap_release(@Nullable Integer contractDuration) {
		this.contractDuration = contractDuration;
	}

	/**
	 * Get the contractEndDate field
	 * @return The contractEndDate
	 */
	@Nullable
	public final String getContractEndDate() {
		// Position 2, declared like the start date.
		return contractEndDate;
	}

	/**
	 * Set the contractEndDate field
	 * @param contractEndDate The contractEndDate to set
	 */
	public final void setContractEndDate$sdk_ugap_release(@Nullable String contractEndDate) {
		this.contractEndDate = contractEndDate;
	}

	/**
	 * Get the contractEndTime field
	 * @return The contractEndTime
	 */
	@Nullable
	public final String getContractEndTime() {
		// Position 3, declared like the start time.
		return contractEndTime;
	}

	/**
	 * Set the contractEndTime field
	 * @param contractEndTime The contractEndTime to set
	 */
	public final void setContractEndTime$sdk_ugap_release(@Nullable String contractEndTime) {
		this.contractEndTime = contractEndTime;
	}

	/**
	 * Get the contractLimitDate field
	 * @return The contractLimitDate
	 */
	@Nullable
	public final Integer getContractLimitDate() {
		// Position 5. Although named a date, it is a type 13 field of length 14. It is therefore
		// held as an Integer, not as a String like the type 1 dates.
		return contractLimitDate;
	}

	/**
	 * Set the contractLimitDate field
	 * @param contractLimitDate The contractLimitDate to set
	 */
	public final void setContractLimitDate$sdk_ugap_release(@Nullable Integer contractLimitDate) {
		this.contractLimitDate = contractLimitDate;
	}

	/**
	 * Get the contractPeriodJourneys field
	 * @return The contractPeriodJourneys
	 */
	@Nullable
	public final Integer getContractPeriodJourneys() {
		// Position 8, the last slot, declared length 16.
		return contractPeriodJourneys;
	}

	/**
	 * Set the contractPeriodJourneys field
	 * @param contractPeriodJourneys The contractPeriodJourneys to set
	 */
	public final void setContractPeriodJourneys$sdk_ugap_release(@Nullable Integer contractPeriodJourneys) {
		this.contractPeriodJourneys = contractPeriodJourneys;
	}

	/**
	 * Get the contractStartDate field
	 * @return The contractStartDate
	 */
	@Nullable
	public final String getContractStartDate() {
		// Position 0. Dates are type 1 with length 14 and times are type 2 with length 11, all
		// held as String. Positions 0 to 8 fill the nine slots of bitmapSize 9.
		return contractStartDate;
	}

	/**
	 * Set the contractStartDate field
	 * @param contractStartDate The contractStartDate to set
	 */
	public final void setContractStartDate$sdk_ugap_release(@Nullable String contractStartDate) {
		this.contractStartDate = contractStartDate;
	}

	/**
	 * Get the contractStartTime field
	 * @return The contractStartTime
	 */
	@Nullable
	public final String getContractStartTime() {
		// Position 1, paired with the start date at position 0.
		return contractStartTime;
	}

	/**
	 * Set the contractStartTime field
	 * @param contractStartTime The contractStartTime to set
	 */
	public final void setContractStartTime$sdk_ugap_release(@Nullable String contractStartTime) {
		this.contractStartTime = contractStartTime;
	}

	/**
	 * Get the contractValidityJourneys field
	 * @return The contractValidityJourneys
	 */
	@Nullable
	public final ContractValidityJourneys getContractValidityJourneys() {
		// Position 7 holds a nested object rather than a primitive. Returns null until one is set.
		return contractValidityJourneys;
	}

	/**
	 * Set the contractValidityJourneys field
	 * @param contractValidityJourneys The contractValidityJourneys to set
	 */
	public final void setContractValidityJourneys$sdk_ugap_release(@Nullable ContractValidityJourneys contractValidityJourneys) {
		this.contractValidityJourneys = contractValidityJourneys;
	}

	/**
	 * Get the contractZones field
	 * @return The contractZones
	 */
	@Nullable
	public final String getContractZones() {
		// Position 6, type 11 with length 8, held as String. It is the only type 11 field among
		// these classes.
		return contractZones;
	}

	/**
	 * Set the contractZones field
	 * @param contractZones The contractZones to set
	 */
	public final void setContractZones$sdk_ugap_release(@Nullable String contractZones) {
		this.contractZones = contractZones;
	}
}

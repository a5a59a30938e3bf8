package com.cysafen.sdk.ugap.reading.card.apdu.calypso.contract;

import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.ObjectHeader;
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.PrimitiveField;

import org.jetbrains.annotations.Nullable;

/** The JourneyData class */
@ObjectHeader(bitmapSize = 8)
public final class ContractJourneyData {
	/** Origin Stop Identification */
	@PrimitiveField(type = 13, length = 16, position = 0)
	@Nullable
	private Integer contractJourneyOrigin;
	/** Destination Stop Identification */
	@PrimitiveField(type = 13, length = 16, position = 1)
	@Nullable
	private Integer contractJourneyDestination;
	/** Identification of route of the trip */
	@PrimitiveField(type = 13, length = 16, position = 2)
	@Nullable
	private Integer contractJourneyRteNmber;
	/** Route variants of the trip */
	@PrimitiveField(type = 13, length = 8, position = 3)
	@Nullable
	private Integer contractRouteVariants;
	/** Identification of the run */
	@PrimitiveField(type = 13, length = 16, position = 4)
	@Nullable
	private Integer contractRun;
	/** Identification of Via */
	@PrimitiveField(type = 13, length = 16, position = 5)
	@Nullable
	private Integer contractVia;
	/** Distance of the complete journey */
	@PrimitiveField(type = 13, length = 16, position = 6)
	@Nullable
	private Integer contractDistance;
	/** Number of interchange on the journey */
	@PrimitiveField(type = 13, length = 8, position = 7)
	@Nullable
	private Integer contractInterchange;

	/**  Get the contractDistance field. 
	 * @return The contractDistance
	 */
	@Nullable
	public final Integer getContractDistance() {
		// Position 6, declared length 16. Like every field here, it is a type 13 field held as an
		// Integer and is null until set.
		return contractDistance;
	}

	/**
	 * Set the contractDistance field
	 * @param contractDistance The contractDistance to set
	 */
	public final void setContractDistance$sdk_ugap_release(@Nullable Integer contractDistance) {
		// Accepts null, which unsets the field again. The value is stored as given, with no check
		// against the declared length.
		this.contractDistance = contractDistance;
	}

	/** Get the contractInterchange field
	 * @return The contractInterchange 
	 */
	@Nullable
	public final Integer getContractInterchange() {
		// Position 7, the last slot of the bitmap and the other field with a declared length of 8.
		return contractInterchange;
	}

	/** Set the contractInterchange field.
	 * @param contractInterchange The contractInterchange to set 
	 */
	public final void setContractInterchange$sdk_ugap_release(@Nullable Integer contractInterchange) {
		this.contractInterchange = contractInterchange;
	}

	/** Get the contractJourneyDestination field.
	 * @return The contractJourneyDestination
	 */
	@Nullable
	public final Integer getContractJourneyDestination() {
		// Position 1, declared length 16, the same as the origin at position 0.
		return contractJourneyDestination;
	}

	/** 
	 * Set the contractJourneyDestination field
	 * @param contractJourneyDestination The contractJourneyDestination to set
	 */
	public final void setContractJourneyDestination$sdk_ugap_release(@Nullable Integer contractJourneyDestination) {
		this.contractJourneyDestination = contractJourneyDestination;
	}

	/** 
	 * Get the contractJourneyOrigin field
	 * @return The contractJourneyOrigin
	 */
	@Nullable
	public final Integer getContractJourneyOrigin() {
		// Positions 0 to 7 fill the eight slots of bitmapSize 8, one field each. Six fields have a
		// declared length of 16 and two have 8, so all eight add up to 112.
		return contractJourneyOrigin;
	}

	/**
	 * Set the contractJourneyOrigin field
	 * @param contractJourneyOrigin  The contractJourneyOrigin to set
	 */
	public final void setContractJourneyOrigin$sdk_ugap_release(@Nullable Integer contractJourneyOrigin) {
		this.contractJourneyOrigin = contractJourneyOrigin;
	}

	/** Get the contractJourneyRteNmber field.
	 * @return The contractJourneyRteNmber
	 */
	@Nullable
	public final Integer getContractJourneyRteNmber() {
		return contractJourneyRteNmber;
	}

	/** Set the contractJourneyRteNmber field. 
	 * @param contractJourneyRteNmber The contractJourneyRteNmber to set
	 */
	public final void setContractJourneyRteNmber$sdk_ugap_release(@Nullable Integer contractJourneyRteNmber) {
		this.contractJourneyRteNmber = contractJourneyRteNmber;
	}

	/** Get the contractRouteVariants field
	 * @return The contractRouteVariants 
	 */
	@Nullable
	public final Integer getContractRouteVariants() {
		// Position 3, one of the two fields with a declared length of 8.
		return contractRouteVariants;
	}

	/** Set the contractRouteVariants field
	 * @param contractRouteVariants The contractRouteVariants to set 
	 */
	public final void setContractRouteVariants$sdk_ugap_release(@Nullable Integer contractRouteVariants) {
		this.contractRouteVariants = contractRouteVariants;
	}

	/** Get the contractRun field
	 * @return The contractRun
	 */
	@Nullable
	public final Integer getContractRun() {
		// Position 4, declared length 16.
		return contractRun;
	}

	/** 
	 * Set the contractRun field
	 * @param contractRun The contractRun to set
	 */
	public final void setContractRun$sdk_ugap_release(@Nullable Integer contractRun) {
		this.contractRun = contractRun;
	}

	/**
	 * Get the contractVia field
	 * @return The contractVia
	 */
	@Nullable
	public final Integer getContractVia() {
		// Position 5, declared length 16.
		return contractVia;
	}

	/**
	 * Set the contractVia field
	 * @param contractVia The contractVia to set
	 */
	public final void setContractVia$sdk_ugap_release(@Nullable Integer contractVia) {
		this.contractVia = contractVia;
	}
}

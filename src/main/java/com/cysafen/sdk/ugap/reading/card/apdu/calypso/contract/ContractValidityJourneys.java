package com.cysafen.sdk.ugap.reading.card.apdu.calypso.contract;

import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.ObjectHeader;
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.PrimitiveField;

import org.jetbrains.annotations.Nullable;

/** Authorized number of journeys */
@ObjectHeader(bitmapSize = 0)
public final class ContractValidityJourneys {
	/** Special bit 15 */
	@PrimitiveField(type = 13, length = 1, position = 0)
	@Nullable
	private Integer bit15;

	/** Structure counter for Store Value */
	@PrimitiveField(type = 13, length = 5, position = 1)
	@Nullable
	private Integer counterStructure;

	/** Reserved field (RUF) */
	@PrimitiveField(type = 13, length = 2, position = 2)
	@Nullable
	private Integer ruf;

	/** Loading unit in which the counter was validated last time */
	@PrimitiveField(type = 13, length = 8, position = 3)
	@Nullable
	private Integer counterLastLoad;

	/** Get the bit15 field */
	@Nullable
	public final Integer getBit15() {
		// Position 0, declared length 1. The four declared lengths add up to 1 + 5 + 2 + 8 = 16.
		// This object sits at position 7 of ContractValidityInfo and declares bitmapSize 0.
		return bit15;
	}

	/** Set the bit15 field */
	public final void setBit15$sdk_ugap_release(@Nullable Integer bit15) {
		this.bit15 = bit15;
	}

	/** Get the counterLastLoad field */
	@Nullable
	public final Integer getCounterLastLoad() {
		return counterLastLoad;
	}

	/** Set the counterLastLoad field */
	public final void setCounterLastLoad$sdk_ugap_release(@Nullable Integer counterLastLoad) {
		this.counterLastLoad = counterLastLoad;
	}

	/** Get the counterStructure field */
	@Nullable
	public final Integer getCounterStructure() {
		// Position 1, declared length 5. Null until set.
		return counterStructure;
	}

	/** Set the counterStructure field */
	public final void setCounterStructure$sdk_ugap_release(@Nullable Integer counterStructure) {
		this.counterStructure = counterStructure;
	}

	/** Get the ruf field */
	@Nullable
	public final Integer getRuf() {
		// Reserved field at position 2, declared length 2. It is still stored and exposed like the
		// other fields.
		return ruf;
	}

	/** Set the ruf field */
	public final void setRuf$sdk_ugap_release(@Nullable Integer ruf) {
		this.ruf = ruf;
	}
}

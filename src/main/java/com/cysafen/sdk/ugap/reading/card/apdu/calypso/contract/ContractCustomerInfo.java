package com.cysafen.sdk.ugap.reading.card.apdu.calypso.contract;

import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.PrimitiveField;
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.Record;

import org.jetbrains.annotations.Nullable;

/** The CustomerInfo class */
@Record(id = 61)
public final class ContractCustomerInfo {
	/** Customer profile */
	@PrimitiveField(type = 13, length = 6, position = 0)
	@Nullable
	private Integer contractCustomerProfile;
	/** Customer number */
	@PrimitiveField(type = 13, length = 32, position = 1)
	@Nullable
	private Integer contractCustomerNumber;

	/** Get the contractCustomerNumber field
	 * @return The contractCustomerNumber */
	@Nullable
	public final Integer getContractCustomerNumber() {
		// Position 1, declared length 32. This class carries a Record id of 61 instead of an
		// object header, so it declares no bitmap size.
		return contractCustomerNumber;
	}

	/**
	 * Set the contractCustomerNumber field
	 * @param contractCustomerNumber The contractCustomerNumber to set
	 */
	public final void setContractCustomerNumber$sdk_ugap_release(@Nullable Integer contractCustomerNumber) {
		this.contractCustomerNumber = contractCustomerNumber;
	}

	/**
	 * Get the contractCustomerProfile field
	 * @return The contractCustomerProfile
	 */
	@Nullable
	public final Integer getContractCustomerProfile() {
		// Position 0, declared length 6; the two declared lengths add up to 6 + 32 = 38. Null
		// until set.
		return contractCustomerProfile;
	}

	/**
	 * Set the contractCustomerProfile field
	 * @param contractCustomerProfile The contractCustomerProfile to set
	 */
	public final void setContractCustomerProfile$sdk_ugap_release(@Nullable Integer contractCustomerProfile) {
		this.contractCustomerProfile = contractCustomerProfile;
	}
}

package com.cysafen.sdk.ugap.reading.card.apdu.calypso.contract;

import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.ObjectHeader;
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.PrimitiveField;

import org.jetbrains.annotations.Nullable;

/** The SaleData class */
@ObjectHeader(bitmapSize = 4)
public final class ContractSaleData {
	/** Sale date of contract */
	@PrimitiveField(type = 1, length = 14, position = 0)
	@Nullable
	private String contractSaleDate;

	/** Sale time of contract */
	@PrimitiveField(type = 2, length = 11, position = 1)
	@Nullable
	private String contractSaleTime;

	/** Id of contract seller */
	@PrimitiveField(type = 13, length = 8, position = 2)
	@Nullable
	private Integer contractSaleAgent;

	/** Selling Device ID */
	@PrimitiveField(type = 13, length = 16, position = 3)
	@Nullable
	private Integer contractSaleDevice;

	/**
	 * Get the contractSaleAgent field
	 * @return The contractSaleAgent
	 */
	@Nullable
	public final Integer getContractSaleAgent() {
		// Position 2, declared length 8, an Integer like the device ID at position 3. Null until
		// set.
		return contractSaleAgent;
	}

	/**
	 * Set the contractSaleAgent field
	 * @param contractSaleAgent The contractSaleAgent to set
	 */
	public final void setContractSaleAgent$sdk_ugap_release(@Nullable Integer contractSaleAgent) {
		this.contractSaleAgent = contractSaleAgent;
	}

	/**
	 * Get the contractSaleDate field
	 * @return The contractSaleDate
	 */
	@Nullable
	public final String getContractSaleDate() {
		// Position 0, type 1 with length 14, kept as String. Positions 0 to 3 fill the four slots
		// of bitmapSize 4, and the lengths add up to 14 + 11 + 8 + 16 = 49.
		return contractSaleDate;
	}

	/**
	 * Set the contractSaleDate field
	 * @param contractSaleDate The contractSaleDate to set
	 */
	public final void setContractSaleDate$sdk_ugap_release(@Nullable String contractSaleDate) {
		this.contractSaleDate = contractSaleDate;
	}

	/**
	 * Get the contractSaleDevice field
	 * @return  The contractSaleDevice
	 */
	@Nullable
	public final Integer getContractSaleDevice() {
		return contractSaleDevice;
	}

	/**
	 * Set the contractSaleDevice field
	 * @param contractSaleDevice The contractSaleDevice to set
	 */
	public final void setContractSaleDevice$sdk_ugap_release(@Nullable Integer contractSaleDevice) {
		this.contractSaleDevice = contractSaleDevice;
	}

	/**
	 * Get the contractSaleTime field
	 * @return The contractSaleTime
	 */
	@Nullable
	public final String getContractSaleTime() {
		// Position 1, type 2 with length 11. This is the same declaration used for the start and
		// end times in the other classes, so it is also a String.
		return contractSaleTime;
	}

	/**
	 * Set the contractSaleTime field
	 * @param contractSaleTime The contractSaleTime to set
	 */
	public final void setContractSaleTime$sdk_ugap_release(@Nullable String contractSaleTime) {
		this.contractSaleTime = contractSaleTime;
	}
}

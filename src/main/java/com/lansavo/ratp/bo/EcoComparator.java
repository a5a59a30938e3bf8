/*
 * Holds two emission figures read from JSON, skipping unknown keys.
 */
package com.lansavo.ratp.bo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)  
public class EcoComparator {
	public double transportEmissions;
	public double personalCarEmissions;
}

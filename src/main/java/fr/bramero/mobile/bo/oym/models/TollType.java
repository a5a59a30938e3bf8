/*
 * Toll kinds whose toString returns their key, e.g. PARTIAL_TOLL prints "PARTIALTOLL".
 */
package fr.bramero.mobile.bo.oym.models;

public enum TollType {

	TOLL ("TOLL"),
	PARTIAL_TOLL ("PARTIALTOLL"),
	USAGE_FEE ("USAGEFEE");
	
	private TollType(String key) {
		this.key = key;
	}
	
	private final String key;

	@Override
	public String toString() {
		return this.key;
	}
}

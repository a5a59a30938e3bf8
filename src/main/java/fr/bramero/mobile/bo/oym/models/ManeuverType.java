/*
 * Pairs each maneuver constant with a string key. parse turns a key back into its constant, and
 * toString returns the key.
 */
package fr.bramero.mobile.bo.oym.models;

public enum ManeuverType {
	
	HEAD ("HEAD"),
	CONTINUE ("CONTINUE"),
	TURN ("TURN"),
	U_TURN ("UTURN"),
	KEEP_LEFT ("KEEPLEFT"),
	KEEP_RIGHT ("KEEPRIGHT"),
	ROUNDABOUT ("ROUNDABOUT"),
	RAMP ("RAMP"),
	MERGE ("MERGE"),
	EXIT ("EXIT"),
	EMBARK ("EMBARK"),
	DISEMBARK ("DISEMBARK"),
	TOLL_BOOTH ("TOLLBOOTH"),
	BOAT_FERRY ("BOATFERRY"),
	RAIL_FERRY ("RAILFERRY"),
	LEAVE_YOUR_CAR ("LEAVEYOURCAR"),
	END ("END");
	
	private ManeuverType(String key) {
		this.key = key;
	}
	
	private final String key;
	
	/**
	 * Scans values() in order and compares keys with equals, so the match is case-sensitive. For
	 * example "UTURN" returns U_TURN, but "U_TURN", an unknown key or null matches nothing and
	 * throws an IllegalArgumentException with no message.
	 */
	public static ManeuverType parse(final String key) throws IllegalArgumentException {
		for(ManeuverType type : values()) {
			if(type.getKey().equals(key)) {
				return type;
			}
		}
		throw new IllegalArgumentException();
	}

	public String getKey() {
		return key;
	}
	
	@Override
	public String toString() {
		return key;
	}
	
}

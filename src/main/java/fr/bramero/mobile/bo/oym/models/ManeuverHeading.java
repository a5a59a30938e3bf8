package fr.bramero.mobile.bo.oym.models;

/** The heading of a maneuver, by the key the routing service writes under "man-heading". */
public enum ManeuverHeading {

	LEFT_SLIGHT ("SLIGHTLEFT"),
	LEFT ("LEFT"),
	LEFT_SHARP ("SHARPLEFT"),
	LEFT_ROUNDABOUT ("LEFTROUNDABOUT"),
	RIGHT_SLIGHT ("SLIGHTRIGHT"),
	RIGHT ("RIGHT"),
	RIGHT_SHARP ("SHARPRIGHT"),
	RIGHT_ROUNDABOUT ("RIGHTROUNDABOUT"),
	CROSS ("CROSS"),
	NORTH ("N"),
	NORTH_EAST ("NE"),
	EAST ("E"),
	SOUTH_EAST ("SE"),
	SOUTH ("S"),
	SOUTH_WEST ("SW"),
	WEST ("W"),
	NORTH_WEST ("NW");

	private ManeuverHeading(String key) {
		this.key = key;
	}

	private final String key;

	/** Matches the key exactly; an unknown key or null throws IllegalArgumentException. */
	public static ManeuverHeading parse(final String key) throws IllegalArgumentException {
		for (ManeuverHeading heading : values()) {
			if (heading.key.equals(key)) {
				return heading;
			}
		}
		throw new IllegalArgumentException();
	}

	@Override
	public String toString() {
		return key;
	}
}

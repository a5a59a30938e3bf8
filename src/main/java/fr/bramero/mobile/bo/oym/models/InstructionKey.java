/*
 * Maps each instruction key constant to its short wire string. toString returns that string rather
 * than the constant name, so concatenating MANEUVER_TYPE yields "man-type". No lookup exists from
 * a string back to a constant; callers only go from constant to key.
 */
package fr.bramero.mobile.bo.oym.models;

public enum InstructionKey {
	
	MANEUVER_TYPE ("man-type"),
	MANEUVER_HEADING ("man-heading"),
	MANEUVER_STREET ("man-rd"),
	MANEUVER_ROAD ("man-rdnr"),
	MANEUVER_DIRECTION ("man-dir"),
	MANEUVER_BRANCH ("man-branch"),
	ADVISORY_EXIT_NUM ("ad-exit-num"),
	ADVISORY_EXIT_STREET ("ad-exit-rd"),
	ADVISORY_EXIT_ROAD ("ad-exit-rdnr"),
	ADVISORY_TOLL ("ad-toll"),
	ADVISORY_PEDESTRIAN ("ad-pedest"),
	ADVISORY_SKIP_ROAD_RIGHT ("ad-skip-road-right"),
	ADVISORY_SKIP_ROAD_LEFT ("ad-skip-road-left"),
	ADVISORY_BRIDGE ("ad-bridge"),
	ADVISORY_ROUNDABOUT ("ad-roundabout"),
	ADVISORY_TUNNEL ("ad-tunnel"),
	ADVISORY_CROSS ("ad-cross"),
	ADVISORY_PASS_BY ("ad-passby"),
	ADVISORY_CONTINUE ("ad-continue"),
	ADVISORY_STAY ("ad-stay"),
	;
	
	private InstructionKey(String key) {
		this.key = key;
	}
	
	private final String key;

	@Override
	public String toString() {
		return this.key;
	}

	public String getKey() {
		return key;
	}
}

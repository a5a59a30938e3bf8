package com.lansavo.ratp.constants;

/**
 * The traffic state of a line. The order is kept: parcels and adapters store the ordinal.
 * The priority is the line state number an itinerary gives a line: 0 no information, 1 normal,
 * 2 disrupted, 3 interrupted.
 */
public enum TRAFFIC_STATE {
    NORMAL(1),
    SLOW(2),
    CRITICAL(3),
    NO_TRAFFIC(0);

    public final int priority;

    TRAFFIC_STATE(int priority) {
        this.priority = priority;
    }

    /** The state of that priority, NORMAL for an unknown one. */
    public static TRAFFIC_STATE getTrafficStateByPriority(int priority) {
        for (TRAFFIC_STATE state : values()) {
            if (state.priority == priority) {
                return state;
            }
        }
        return NORMAL;
    }
}

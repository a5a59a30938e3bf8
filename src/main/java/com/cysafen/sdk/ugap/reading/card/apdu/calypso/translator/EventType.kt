/*
 * Maps a single hex digit string to the kind of journey event.
 */
package com.cysafen.sdk.ugap.reading.card.apdu.calypso.translator

enum class EventType(val value: String) {
    ENTREE("1"),
    SORTIE("2"),
    BORNE_BANAL("3"),
    CORRESSPONDANCE_RER("6"),
    CORRESSPONDANCE_METRO("7"),
    ENTREE_CVP("A"),
    SORTIE_CVP("B");

    companion object {
        /**
         * The match is exact and case-sensitive, so any unmatched string, such as lowercase "a",
         * falls back to ENTREE.
         */
        fun fromValue(value: String): EventType = values().find { it.value == value } ?: ENTREE
    }
}

/*
 * Renders the first byte of a field as "vehicle - event" text, taking the vehicle kind from the
 * leading hex digit and the event from the trailing one.
 */
package com.cysafen.sdk.ugap.reading.card.apdu.calypso.translator

import com.cysafen.sdk.ugap.common.extension.toHex

class EventCodeTranslator : ITranslator {
    override fun translate(value: ByteArray): Any {
        // Only value[0] is read, and an empty array throws; for a two-character hex such as "51",
        // vehicleHex is "5" and eventHex is "1", giving "RER/Train - Entrée".
        val hex = value[0].toHex()
        val vehicleHex = hex.dropLast(1);
        val eventHex = hex.drop(1);

        val vehicle = when(VehiclesType.fromValue(vehicleHex)) {
            VehiclesType.BUS -> "Bus"
            VehiclesType.METRO -> "Métro"
            VehiclesType.TRAM -> "Tramway"
            VehiclesType.RER -> "RER/Train"
        }

        val event = when(EventType.fromValue(eventHex)) {
            EventType.ENTREE -> "Entrée"
            EventType.SORTIE -> "Sortie"
            EventType.BORNE_BANAL -> "Borne Banalisée"
            EventType.CORRESSPONDANCE_RER -> "Correspondance vers RER"
            EventType.CORRESSPONDANCE_METRO -> "Correspondance vers métro"
            EventType.ENTREE_CVP -> "Entrée CVP"
            EventType.SORTIE_CVP -> "Sortie CVP"
        }

        return "$vehicle - $event"
    }
}

/*
 * A filter that exposes a list of Provider values.
 */
package fr.galrotec.domain.itineraries.model

interface MspFilter {
    val providers: List<Provider>
}

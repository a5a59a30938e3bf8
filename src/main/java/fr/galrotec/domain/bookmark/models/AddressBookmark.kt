/*
 * Models a saved place with local and remote ids, a kind, coordinates and an optional postal
 * address, and derives display strings from that address.
 */
package fr.galrotec.domain.bookmark.models

data class AddressBookmark(
    val idLocal: Int = 0,
    val idRemote: String = "",
    val name: String,
    val type: Type,
    val coordinates: Coordinates,
    val address: Address? = null,
    val synchronisationType: SynchronisationType = SynchronisationType.CREATED,
) {
    data class Address(
        val city: String,
        val postalCode: String? = null,
        val streetAddress: String? = null,
        val streetNumber: String? = null
    )

    data class Coordinates(val latitude: Double? = null, val longitude: Double? = null)

    enum class Type {
        HOME,
        WORK,
        OTHER
    }

    /**
     * Only the street number and street name; null or blank parts are dropped, so a null address
     * gives an empty string.
     */
    val concatenatedAddress = listOf(
        address?.streetNumber,
        address?.streetAddress,
    ).filterNot {
        it.isNullOrBlank()
    }.joinToString(", ")

    /**
     * Also adds postal code and city, e.g. "12, Rue Haute, 75001, Lyon".
     */
    val fullAddress: String = listOf(
        address?.streetNumber,
        address?.streetAddress,
        address?.postalCode,
        address?.city
    ).filterNot {
        it.isNullOrBlank()
    }.joinToString(", ")
}

// Stand-in for the Didomi consent SDK (not served by the registry): the user's consent status.

package io.didomi.sdk.models

data class CurrentUserStatus(
    val purposes: Map<String, PurposeStatus>,
    val vendors: Map<String, VendorStatus>,
) {
    data class PurposeStatus(val id: String, val enabled: Boolean)
    data class VendorStatus(val id: String, val enabled: Boolean)
}

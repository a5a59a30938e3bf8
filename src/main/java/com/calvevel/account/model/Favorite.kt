/*
 * Holds one saved place with value equality; poiId and label may be null.
 */
package com.calvevel.account.model

data class Favorite(
    val uuid: String,
    val poiId: String?,
    val label: String?,
    val address: String,
    val showHome: Boolean,
    val type: Type
) {
    enum class Type {
        HOME,
        WORK,
        OTHER
    }
}

/*
 * A closed set of favourite place kinds, each with the same id and name, so a when over them can
 * cover every kind.
 */
package fr.galrotec.domain.poi.models

sealed class UserFavoritePlace {
    abstract val id: Int
    abstract val name: String

    data class Home(override val id: Int, override val name: String) : UserFavoritePlace()
    data class Work(override val id: Int, override val name: String) : UserFavoritePlace()
    data class Other(override val id: Int, override val name: String) : UserFavoritePlace()
}

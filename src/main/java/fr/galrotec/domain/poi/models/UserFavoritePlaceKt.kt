/*
 * Turns an address bookmark into a favourite-place result, putting the remote id on the result and
 * the local id on the nested place.
 */
@file:JvmName("UserFavoritePlaceKt")

package fr.galrotec.domain.poi.models

import fr.galrotec.domain.bookmark.models.AddressBookmark

fun AddressBookmark.toUserFavoritePlaceResult(): UserFavoritePlaceResult = UserFavoritePlaceResult(
    id = idRemote,
    latitude = coordinates.latitude,
    longitude = coordinates.longitude,
    userFavoritePlace = when (type) {
        AddressBookmark.Type.HOME -> UserFavoritePlace.Home(idLocal, name)
        AddressBookmark.Type.WORK -> UserFavoritePlace.Work(idLocal, name)
        AddressBookmark.Type.OTHER -> UserFavoritePlace.Other(idLocal, name)
    }
)

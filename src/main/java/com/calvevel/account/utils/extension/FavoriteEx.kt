/*
 * Picks favorites out of a list by type: the first HOME or WORK entry, or all OTHER entries in
 * order.
 */
package com.calvevel.account.utils.extension

import com.calvevel.account.model.Favorite

/**
 * Returns null on an empty list; any later HOME duplicates are ignored.
 */
fun List<Favorite>.getHome(): Favorite? = firstOrNull { it.type == Favorite.Type.HOME }

fun List<Favorite>.getWork(): Favorite? = firstOrNull { it.type == Favorite.Type.WORK }

fun List<Favorite>.getOthers(): List<Favorite> = filter { it.type == Favorite.Type.OTHER }

/*
 * Parcelable purchase date made of an optional selected day plus optional start and end instants.
 */
package fr.galrotec.feature.tickets.catalog.model

import android.os.Parcelable

import fr.galrotec.library.core.utils.InstantParceler

import kotlin.time.Instant
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith

/**
 * Instant is not Parcelable itself, so each instant field is written and read through
 * InstantParceler.
 */
@Parcelize
data class PurchaseDate(
    val selectedDay: String?,
    val startDate: @WriteWith<InstantParceler> Instant?,
    val endDate: @WriteWith<InstantParceler> Instant?
) : Parcelable

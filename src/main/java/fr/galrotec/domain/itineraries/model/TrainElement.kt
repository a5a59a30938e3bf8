/*
 * Parcelable train makeup: optional number of cars and element infos.
 */
package fr.galrotec.domain.itineraries.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class TrainElement(
  val numberOfCars: Int? = null,
  val elementInfos: List<ElementInfos>? = null
) : Parcelable

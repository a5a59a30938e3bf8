/*
 * Three parcelable groups whose names match the BUS, RAIL and NOCTILIEN plan types.
 */
package fr.galrotec.domain.plan.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class PlansLineGroup : Parcelable { RAIL, BUS, NOCTILIEN; }

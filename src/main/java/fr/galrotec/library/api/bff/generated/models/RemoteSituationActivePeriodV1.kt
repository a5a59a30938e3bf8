/*
 * Time windows a situation can be active in, serialized by constant name.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteSituationActivePeriodV1 {

    ONGOING,
    TODAY,
    THIS_WEEK,
    NEXT_WEEK;

}

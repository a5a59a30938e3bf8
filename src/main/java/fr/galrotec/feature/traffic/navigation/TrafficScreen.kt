/*
 * Defines the traffic feature's screens as a closed set: plain objects, plus data classes keyed by
 * a line id. It also maps each screen class to its generated kotlinx serializer. The companion
 * builds this map once, from its seven listed entries.
 */
package fr.galrotec.feature.traffic.navigation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlin.reflect.KClass

sealed interface TrafficScreen {
    @Serializable
    data object Home : TrafficScreen
    @Serializable
    data object LineSituationSearch : TrafficScreen
    @Serializable
    data class LineSituation(val lineId: String) : TrafficScreen
    @Serializable
    data object AlertsList : TrafficScreen
    @Serializable
    data class AlertConfiguration(val lineId: String) : TrafficScreen
    @Serializable
    data object AlertCreationLineSelection : TrafficScreen
    @Serializable
    data object AlertsConsent : TrafficScreen

    companion object {
        /**
         * The map is built on first read only. Looking up a class that is not listed returns null.
         */
        val serializersBySealedClass: Map<KClass<out TrafficScreen>, KSerializer<out TrafficScreen>> by lazy {
            createSerializersMap()
        }

        private fun createSerializersMap(): Map<KClass<out TrafficScreen>, KSerializer<out TrafficScreen>> {
            return mapOf(
                Home::class to Home.serializer(),
                LineSituationSearch::class to LineSituationSearch.serializer(),
                LineSituation::class to LineSituation.serializer(),
                AlertsList::class to AlertsList.serializer(),
                AlertConfiguration::class to AlertConfiguration.serializer(),
                AlertCreationLineSelection::class to AlertCreationLineSelection.serializer(),
                AlertsConsent::class to AlertsConsent.serializer()
            )
        }
    }
}

/*
 * Stores route mode options in a string set preference, one JSON string per option, and reads them
 * back as a Result. Reading decodes every stored string. If a generic MSP option is present, it is
 * split into bike and kick scooter options and the rewritten list is saved at once, so later reads
 * find no generic option and skip that step. Writing replaces the whole stored set.
 */
package fr.galrotec.data.itineraries.repositories

import fr.galrotec.data.itineraries.ItinerariesDataModule
import fr.galrotec.domain.itineraries.model.RouteModeOption
import fr.galrotec.domain.itineraries.model.RouteModeOption.MspBikeModeOption
import fr.galrotec.domain.itineraries.model.RouteModeOption.MspKickscooterModeOption
import fr.galrotec.domain.itineraries.model.RouteModeOption.MspModeOption
import fr.galrotec.domain.itineraries.repository.SavedRouteModeOptionsRepository
import fr.galrotec.library.core.prefs.StringSetPreference
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import javax.inject.Inject

class SavedRouteModeOptionsRepositoryImpl @Inject constructor(
    @ItinerariesDataModule.RouteModeOptions private val stringSetPreference: StringSetPreference
) : SavedRouteModeOptionsRepository {

    // Replaces a saved generic MSP option by separate bike and kick scooter options and persists the result.
    private suspend fun addMspAlternatives(routeModeOptions: List<RouteModeOption>): List<RouteModeOption> {
        // Only the first generic MSP option supplies the selected flag, while the filter below
        // drops every generic MSP option. For example, [A, Msp(selected = true)] becomes [A,
        // MspBike(true), MspKickscooter(true)].
        val baseMspOption = routeModeOptions.firstOrNull { option -> option is MspModeOption }
        val updatedOptions = routeModeOptions
            .filterNot { option -> option is MspModeOption }
            .toMutableList()
            .apply {
                if (baseMspOption != null) {
                    add(MspBikeModeOption(selected = baseMspOption.selected))
                    add(MspKickscooterModeOption(selected = baseMspOption.selected))
                }
            }
        setRouteModeOptions(updatedOptions)
        return updatedOptions
    }

    private fun hasMspModeOption(routeModeOptions: List<RouteModeOption>): Boolean {
        return routeModeOptions.any { option -> option is MspModeOption }
    }

    override suspend fun getRouteModeOptions(): Result<List<RouteModeOption>> {
        // A missing preference gives a failure Result, while an empty stored set gives success
        // with an empty list.
        return stringSetPreference.get()?.let { routeModeOptions ->
            Result.success(routeModeOptions.map { routeModeOption ->
                Json.decodeFromString(
                    RouteModeOption.serializer(),
                    routeModeOption,
                )
            }.run { if (hasMspModeOption(this)) addMspAlternatives(this) else this })
        } ?: Result.failure(Exception("No Saved Route Mode Options"))
    }

    override suspend fun removeRouteModeOptions() {
        stringSetPreference.remove()
    }

    override suspend fun setRouteModeOptions(routeModeOptions: List<RouteModeOption>) {
        // The explicit RouteModeOption type argument makes the encoder use the base serializer,
        // which matches the RouteModeOption.serializer() used for decoding. Options that encode to
        // the same JSON are stored only once, because the preference holds a set.
        val routeModeOptionsStrings = routeModeOptions.map { routeModeOption ->
            Json.encodeToString<RouteModeOption>(routeModeOption)
        }.toSet()
        stringSetPreference.set(routeModeOptionsStrings)
    }
}

package fr.galrotec.domain.itineraries.repository

import fr.galrotec.domain.itineraries.model.RouteModeOption

/**
 * Setting and removing only signal completion with Unit. Only the read reports failure, by
 * wrapping the saved list in a Result.
 */
interface SavedRouteModeOptionsRepository {
    /**
     * Saves a list of options related to the user's selected travel modes.
     *
     * @param list The list of options to save.
     */
    suspend fun setRouteModeOptions(list: List<RouteModeOption>)

    /**
     * Retrieves the saved mode options from the data source.
     * @return A Result containing the list of options on success, or a failure otherwise.
     */
    suspend fun getRouteModeOptions(): Result<List<RouteModeOption>>

    /**
     * Clears the saved options. Completes with Unit and reports no error through its return value.
     */
    suspend fun removeRouteModeOptions()
}

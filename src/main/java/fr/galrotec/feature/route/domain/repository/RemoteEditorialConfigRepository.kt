package fr.galrotec.feature.route.domain.repository

import fr.galrotec.library.core.domain.models.EditorialConfig

/**
 * Remote source of the editorial configuration; callers must handle a failed Result.
 */
interface RemoteEditorialConfigRepository {
    /**
     * Retrieves the editorial configuration.
     *
     * @return [Result] of [EditorialConfig].
     */
    suspend fun getEditorialConfig(): Result<EditorialConfig>
}

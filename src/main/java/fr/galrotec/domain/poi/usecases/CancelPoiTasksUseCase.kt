package fr.galrotec.domain.poi.usecases

/**
 * Use case to cancel all the POIs tasks
 */
interface CancelPoiTasksUseCase {
    /**
     * Cancels all tasks
     */
    operator fun invoke()
}

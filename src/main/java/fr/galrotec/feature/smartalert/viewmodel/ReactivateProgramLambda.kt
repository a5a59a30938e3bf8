/*
 * Holds what reactivation needs, namely the permissions state and the pause/resume type, and
 * passes both to the view model's reactivationProgram when executed.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package fr.galrotec.feature.smartalert.viewmodel

import com.google.accompanist.permissions.MultiplePermissionsState
import fr.galrotec.domain.smartalert.models.PauseResumeActionType

internal class ReactivateProgramLambda(
    private val model: ConfigurationViewModel,
    private val multiplePermissionsState: MultiplePermissionsState,
    private val type: PauseResumeActionType,
) {
    suspend fun execute() = model.reactivationProgram(multiplePermissionsState, type)
}

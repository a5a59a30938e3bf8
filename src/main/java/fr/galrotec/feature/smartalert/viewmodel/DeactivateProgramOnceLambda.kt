/*
 * Forwards execution to the view model's deactivateProgram call.
 */
package fr.galrotec.feature.smartalert.viewmodel

internal class DeactivateProgramOnceLambda(
    private val model: ConfigurationViewModel,
) {
    suspend fun execute() = model.deactivateProgram()
}

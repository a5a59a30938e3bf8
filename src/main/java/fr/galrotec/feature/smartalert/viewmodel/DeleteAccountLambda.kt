/*
 * Forwards execution to the view model's account deletion call.
 */
package fr.galrotec.feature.smartalert.viewmodel

internal class DeleteAccountLambda(
    private val model: ConfigurationViewModel,
) {
    suspend fun execute() = model.deleteAccount()
}

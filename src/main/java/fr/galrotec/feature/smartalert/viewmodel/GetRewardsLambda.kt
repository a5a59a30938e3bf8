/*
 * Forwards execution to the view model's reward loading call.
 */
package fr.galrotec.feature.smartalert.viewmodel

internal class GetRewardsLambda(
    private val model: ConfigurationViewModel,
) {
    suspend fun execute() = model.getRewards()
}

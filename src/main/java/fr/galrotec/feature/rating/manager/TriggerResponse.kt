/*
 * The four outcomes of checkTrigger, each mapped to an action by showDialogIfTriggerEnabled.
 */
package fr.galrotec.feature.rating.manager

sealed class TriggerResponse {
    object DontTrigger : TriggerResponse()
    object DoTrigger : TriggerResponse()
    object TriggerDetractor : TriggerResponse()
    object TriggerReviewApi : TriggerResponse()
}

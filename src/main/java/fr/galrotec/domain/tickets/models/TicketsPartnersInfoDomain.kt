/*
 * Groups version and identifier strings with a TechnologyPriorityDomain into one value-compared
 * data class; every field is non-null, so each must be supplied at construction.
 */
package fr.galrotec.domain.tickets.models

data class TicketsPartnersInfoDomain(
    val sdkVersion: String,
    val nfcLibVersion: String,
    val melrodexAgentVersion: String,
    val androidId: String,
    val deviceId: String,
    val eseId: String,
    val uiccId: String,
    val melrodexServiceId: String,
    val aomDataFileVersionId: String,
    val aomDataFileVersionComment: String,
    val technologyPriority: TechnologyPriorityDomain,
    val hceId: String,
    val hceLibVersion: String,
    val hceSdkVersion: String,
    val hceWalletVersion: String,
)

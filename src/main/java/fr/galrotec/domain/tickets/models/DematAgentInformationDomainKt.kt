/*
 * Extension isHce returns true only when type equals SourceTypeDomain.HCE.
 */
@file:JvmName("DematAgentInformationDomainKt")

package fr.galrotec.domain.tickets.models

fun DematAgentInformationDomain.isHce(): Boolean = type == SourceTypeDomain.HCE

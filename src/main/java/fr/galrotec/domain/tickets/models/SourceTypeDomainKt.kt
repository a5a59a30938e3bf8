/*
 * isDemat is true for SIM, ESE and HCE, and false only for EXTERNAL_CARD.
 */
@file:JvmName("SourceTypeDomainKt")

package fr.galrotec.domain.tickets.models

fun SourceTypeDomain.isDemat() = (this == SourceTypeDomain.ESE || this == SourceTypeDomain.SIM || this == SourceTypeDomain.HCE)

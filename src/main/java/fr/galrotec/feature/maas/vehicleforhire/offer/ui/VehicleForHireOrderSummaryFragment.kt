package fr.galrotec.feature.maas.vehicleforhire.offer.ui

/**
 * Bundle key for the initialized offer argument.
 */
private const val initializedOfferArgument = "ARG_INITIALIZED_OFFER"

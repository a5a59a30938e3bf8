package fr.galrotec.feature.aroundme.viewmodel

/**
 * File-private, so only code in this file can read it.
 */
private const val defaultItemCount = 20

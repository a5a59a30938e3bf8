/*
 * Holds the 400-millisecond animation duration, visible only within this file.
 */
package fr.galrotec.feature.tickets.readcard.ui

private const val animationDurationMillis = 400L

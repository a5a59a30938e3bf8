/*
 * Holds the nav host transition duration, reachable from Java through TicketsActivityKt.
 */
@file:JvmName("TicketsActivityKt")

package fr.galrotec.feature.tickets.common.ui

const val NAV_HOST_TRANSITION_DURATION = 200

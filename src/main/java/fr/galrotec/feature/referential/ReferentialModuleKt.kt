/*
 * Holds the log prefix used by the referential installer's Timber messages.
 */
@file:JvmName("ReferentialModuleKt")

package fr.galrotec.feature.referential

const val LOG_TAG = "[Referential]"

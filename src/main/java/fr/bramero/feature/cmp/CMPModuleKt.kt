/*
 * Holds the "[CMP]" log tag, exposed to Java through the CMPModuleKt class name.
 */
@file:JvmName("CMPModuleKt")

package fr.bramero.feature.cmp

const val LOG_TAG = "[CMP]"

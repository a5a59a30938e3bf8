/*
 * Declares a file-private string constant, SMART_ALERTS_NAME, for this file's code.
 */
@file:JvmName("SmartAlertActivationUseCaseImplKt")

package fr.galrotec.library.smartalert.usecases

private const val SMART_ALERTS_NAME = "smart_alerts"

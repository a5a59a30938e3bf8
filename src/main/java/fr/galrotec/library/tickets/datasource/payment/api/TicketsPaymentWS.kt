/*
 * Names of custom HTTP headers, shared within this module, that carry OS version and name, device
 * name and ID, target, and UGAP registration ID.
 */
package fr.galrotec.library.tickets.datasource.payment.api

internal const val HEADER_IDFM_OS_VERSION = "X-IDFM-OsVersion"
internal const val HEADER_IDFM_OS_NAME = "X-IDFM-OsName"
internal const val HEADER_IDFM_DEVICE_NAME = "X-IDFM-DeviceName"
internal const val HEADER_IDFM_DEVICE_ID = "X-IDFM-DeviceId"
internal const val HEADER_IDFM_TARGET = "X-IDFM-Target"
internal const val HEADER_UGAP_REGISTRATION_ID = "X-UGAP-RegistrationId"

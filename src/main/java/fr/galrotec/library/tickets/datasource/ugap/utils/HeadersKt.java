/*
 * Shared HTTP header constants for ticket service requests. Two kinds appear: complete header
 * lines that carry both a name and a value, and bare header names that carry no value.
 */
package fr.galrotec.library.tickets.datasource.ugap.utils;

import org.jetbrains.annotations.NotNull;

public final class HeadersKt {
   /**
    * A complete name-and-value line, not a bare name, requesting JSON at version 3.
    */
   @NotNull
   public static final String HEADER_ACCEPT_V3 = "Accept: application/json; version=3";
   @NotNull
   public static final String HEADER_IDFM_REGISTRATION_ID = "X-IDFM-RegistrationId";
   @NotNull
   public static final String HEADER_IDFM_API_KEY = "X-IDFM-ApiKey";
   @NotNull
   public static final String HEADER_IDFM_APPLICATION_ID = "X-IDFM-ApplicationId";
   @NotNull
   public static final String HEADER_IDFM_DEVICE_ID = "X-IDFM-DeviceId";
   @NotNull
   public static final String HEADER_IDFM_IDENTIFICATION = "X-IDFM-Identification";
   @NotNull
   public static final String HEADER_IDFM_OS_NAME = "X-IDFM-OsName";
   @NotNull
   public static final String HEADER_IDFM_OS_VERSION = "X-IDFM-OsVersion";
   @NotNull
   public static final String HEADER_IDFM_DEVICE_NAME = "X-IDFM-DeviceName";
   @NotNull
   public static final String HEADER_IDFM_CORRELATION_ID = "X-IDFM-ext-CorrelationId";
   /**
    * Also a complete line, setting the body type to JPEG.
    */
   @NotNull
   public static final String HEADER_IMAGE_JPEG = "Content-Type: image/jpeg";
   @NotNull
   public static final String HEADER_IDFM_TARGET = "X-IDFM-Target";
}

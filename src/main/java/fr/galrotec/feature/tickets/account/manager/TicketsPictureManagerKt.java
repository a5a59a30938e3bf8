/*
 * Gathers the file name parts, EXIF tag and separator, and size and compression constants for
 * ticket pictures, plus a helper joining them into a JPEG name.
 */
package fr.galrotec.feature.tickets.account.manager;

import org.jetbrains.annotations.NotNull;

public final class TicketsPictureManagerKt {
   @NotNull
   public static final String FILE_PREFIX = "NavigoConnect_";
   @NotNull
   public static final String TEMP_FILE_PREFIX = "NavigoConnectTemp_";
   @NotNull
   private static final String SELECTED_FILE_NAME_BASE = "NavigoConnectSelected";
   /**
    * Spelled out literally rather than built from SELECTED_FILE_NAME_BASE and JPEG_EXTENSION, so
    * editing those leaves it unchanged.
    */
   @NotNull
   public static final String SELECTED_WITH_FORMAT_FILE_NAME = "NavigoConnectSelected.JPEG";
   @NotNull
   private static final String JPEG_EXTENSION = ".JPEG";
   @NotNull
   public static final String EXIF_TAG_DATE = "ImageDescription";
   @NotNull
   public static final String EXIF_DATE_SEPARATOR = ";";
   public static final int PICTURE_TARGET_SIZE = 600;
   public static final int TARGET_COMPRESSION = 80;

   // Builds a picture file name: prefix + name + JPEG extension
   static final String buildFileName(String name) {
      // With name "42" the result is FILE_PREFIX followed by "42.JPEG"; a null name appears as
      // "null".
      return FILE_PREFIX + name + JPEG_EXTENSION;
   }
}

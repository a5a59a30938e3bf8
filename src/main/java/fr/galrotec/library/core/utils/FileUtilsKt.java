package fr.galrotec.library.core.utils;

import org.jetbrains.annotations.NotNull;

/**
 * Each size is in bytes and uses binary multiples, so getAsKB(2) gives 2048 and getAsMB(1) gives
 * 1048576.
 */
public final class FileUtilsKt {
   @NotNull
   public static final FileSize getAsB(int receiver) {
      return getAsB((long)receiver);
   }

   @NotNull
   public static final FileSize getAsKB(int receiver) {
      return getAsKB((long)receiver);
   }

   @NotNull
   public static final FileSize getAsMB(int receiver) {
      return getAsMB((long)receiver);
   }

   @NotNull
   public static final FileSize getAsGB(int receiver) {
      return getAsGB((long)receiver);
   }

   @NotNull
   public static final FileSize getAsB(long receiver) {
      return new FileSize(receiver);
   }

   @NotNull
   public static final FileSize getAsKB(long receiver) {
      return new FileSize(1024L * receiver);
   }

   @NotNull
   public static final FileSize getAsMB(long receiver) {
      return new FileSize(1024L * 1024L * receiver);
   }

   @NotNull
   public static final FileSize getAsGB(long receiver) {
      return new FileSize(1024L * 1024L * 1024L * receiver);
   }
}

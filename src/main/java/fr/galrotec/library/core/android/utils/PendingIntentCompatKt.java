/*
 * Computes PendingIntent flag sets that depend on the running Android version, returning 0 where a
 * flag does not exist yet.
 */
package fr.galrotec.library.core.android.utils;

import android.app.PendingIntent;
import android.os.Build;

public final class PendingIntentCompatKt {
   public static final int getPENDING_INTENT_FLAG_MUTABLE_COMPAT() {
      // FLAG_MUTABLE exists from API 31 (S); below that, 0 leaves any flags it is OR-ed with
      // unchanged.
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
   }

   public static final int getPENDING_INTENT_WIDGET() {
      int sdkInt = Build.VERSION.SDK_INT;
      // On API 34 and later, mutable intents without an explicit target also need
      // FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT; on API 33 only FLAG_MUTABLE is returned, and on API 30
      // the result is 0.
      return sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT : (sdkInt >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
   }
}

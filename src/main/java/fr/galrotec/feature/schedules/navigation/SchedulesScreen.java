/*
 * Serializable navigation destinations for the schedules feature, with Home as a singleton
 * destination. Home's serializer is built lazily on first use and then cached. Deserializing
 * always yields INSTANCE, and equals treats every Home value as equal.
 */
package fr.galrotec.feature.schedules.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

import java.lang.annotation.Annotation;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ObjectSerializer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SchedulesScreen {
  @Serializable
  @StabilityInferred(
      parameters = 0
  )
  public static final class Home {
    public static final int $stable = 8;

    @NotNull
    public static final Home INSTANCE = new Home();

    @NotNull
    private static final Lazy<KSerializer<Object>> $cachedSerializer$delegate;

    private Home() {
    }

    @Override
    @NotNull
    public String toString() {
      return "Home";
    }

    @Override
    public boolean equals(@Nullable Object other) {
      if (this == other) {
        return true;
      }
      // Any Home is equal, so identity with INSTANCE is not required.
      if (!(other instanceof Home)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // A fixed constant, consistent with equals treating all Home values alike.
      return 2131316791;
    }

    @NotNull
    public final KSerializer<Home> serializer() {
      // The lazy value is created on the first call and reused afterwards.
      return (KSerializer) $cachedSerializer$delegate.getValue();
    }

    private static final KSerializer $_serializer_delegate$lambda$0() {
      // The serial name is the fully qualified class name, and the object serializer always
      // decodes to INSTANCE.
      return new ObjectSerializer<Home>("fr.galrotec.feature.schedules.navigation.SchedulesScreen.Home", INSTANCE, new Annotation[0]);
    }

    static {
      // In PUBLICATION mode, racing threads may each build a serializer, but the first stored
      // value is the one every caller gets.
      $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> SchedulesScreen.Home.$_serializer_delegate$lambda$0());
    }
  }
}

/*
 * Contract for reading and updating stored map visual options, either as a Flow of values or
 * through a blocking read. The three setters take a Continuation and return Object, which is how
 * Kotlin suspend functions appear from Java.
 */
package com.calvevel.map.visualoptions.data.db.interfaces;

import com.calvevel.map.visualoptions.domain.model.Layer;
import com.calvevel.map.visualoptions.domain.model.Theme;
import com.calvevel.map.visualoptions.domain.model.VisualOptions;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface VisualOptionsDataStore {
  @NotNull
  Flow<VisualOptions> getVisualOptions(@NotNull String options);

  @NotNull
  VisualOptions getVisualOptionsBlocking(@NotNull String arg);

  Object setLayer(@NotNull Layer value, @NotNull Continuation<? super Unit> arg);

  Object setTheme(@NotNull Theme value, @NotNull Continuation<? super Unit> arg);

  Object setClient(@NotNull String value, @NotNull Continuation<? super Unit> arg);
}

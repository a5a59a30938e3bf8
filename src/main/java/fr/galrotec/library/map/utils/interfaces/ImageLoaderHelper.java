/*
 * Contract for loading an SVG picture from a URL into an ImageView and passing the resulting
 * Drawable to a callback.
 */
package fr.galrotec.library.map.utils.interfaces;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ImageLoaderHelper {
  /**
   * url may be null, and onLoad is a Kotlin function that returns Unit.
   */
  void loadSvgPictureFromUrl(
      @NotNull ImageView imageView, @Nullable String url, @NotNull final Function1<? super Drawable, Unit> onLoad);
}

/*
 * Coil image transformation that passes each loaded bitmap to BitmapXtensionsKt.rotate with a
 * fixed angle, keyed so cached results differ per angle.
 */
package fr.galrotec.designcompose.utils;

import android.graphics.Bitmap;

import androidx.compose.runtime.internal.StabilityInferred;

import coil.size.Size;
import coil.transform.Transformation;

import fr.galrotec.library.design.extension.BitmapXtensionsKt;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class RotationTransformation implements Transformation {
    public static final int $stable = 0;
    @NotNull
    private final String cacheKey;
    private final float degrees;

    public RotationTransformation(float degrees) {
        this.degrees = degrees;
        // Class name plus angle: 90f gives
        // fr.galrotec.designcompose.utils.RotationTransformation90.0, so Coil keeps results for
        // different angles apart while instances sharing an angle share cached output.
        this.cacheKey = RotationTransformation.class.getName() + degrees;
    }

    @Override
    @NotNull
    public String getCacheKey() {
        return this.cacheKey;
    }

    public final float getDegrees() {
        return this.degrees;
    }

    @Override
    @Nullable
    public Object transform(@NotNull Bitmap bitmap, @NotNull Size size, @NotNull Continuation<? super Bitmap> continuation) {
        // Size and continuation go unused; the result of rotate is returned directly without
        // suspending.
        return BitmapXtensionsKt.rotate(bitmap, this.degrees);
    }
}

/*
 * Request options for Glide that keep the GlideOptions type through chained calls. Each instance
 * setter overrides its RequestOptions counterpart and casts the result back, which holds because
 * the parent returns either this object or a clone of it, and clone keeps the runtime class.
 * Static shortcuts start a new GlideOptions and apply one setting; six of them instead build one
 * instance on first use, lock it with autoClone and keep it in a static field, so a later change
 * to that instance returns a copy and the kept one stays as it was.
 */
package fr.galrotec.library.glidehelper;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The Glide Options object that works with the Generated API.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
    /**
     * Kept instances for the six cached shortcuts; each is null until its shortcut is first called
     * and is then returned on every later call.
     */
    private static GlideOptions fitCenterTransformOptions;
    private static GlideOptions centerCropTransformOptions;
    private static GlideOptions centerInsideTransformOptions;
    private static GlideOptions circleCropTransformOptions;
    private static GlideOptions noTransformationOptions;
    private static GlideOptions noAnimationOptions;

    /**
     * Returns a fresh instance on each call, so the result can be changed further without touching
     * anyone else's options; a null drawable is accepted.
     */
    @NonNull
    @CheckResult
    public static GlideOptions errorOf(@Nullable final Drawable errorDrawable) {
        return new GlideOptions().error(errorDrawable);
    }

    @NonNull
    @CheckResult
    public static GlideOptions overrideOf(final int width, final int height) {
        return new GlideOptions().override(width, height);
    }

    @NonNull
    @CheckResult
    public static GlideOptions placeholderOf(@Nullable final Drawable placeholderDrawable) {
        return new GlideOptions().placeholder(placeholderDrawable);
    }

    @NonNull
    @CheckResult
    public static GlideOptions errorOf(@DrawableRes final int errorId) {
        return new GlideOptions().error(errorId);
    }

    @NonNull
    @CheckResult
    public static GlideOptions overrideOf(final int size) {
        return new GlideOptions().override(size);
    }

    @NonNull
    @CheckResult
    public static GlideOptions placeholderOf(@DrawableRes final int placeholderId) {
        return new GlideOptions().placeholder(placeholderId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions apply(@NonNull final BaseRequestOptions<?> other) {
        // Copies the options set on other into this object, with other's values taking precedence
        // where both set one.
        return (GlideOptions) super.apply(other);
    }

    @NonNull
    @Override
    public GlideOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions centerInside() {
        return (GlideOptions) super.centerInside();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions circleCrop() {
        return (GlideOptions) super.circleCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions decode(@NonNull final Class<?> resourceClass) {
        // Limits loading to resources that decode to the given class.
        return (GlideOptions) super.decode(resourceClass);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions disallowHardwareConfig() {
        return (GlideOptions) super.disallowHardwareConfig();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions diskCacheStrategy(@NonNull final DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions dontAnimate() {
        return (GlideOptions) super.dontAnimate();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions dontTransform() {
        return (GlideOptions) super.dontTransform();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions downsample(@NonNull final DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions encodeFormat(@NonNull final Bitmap.CompressFormat format) {
        return (GlideOptions) super.encodeFormat(format);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions encodeQuality(@IntRange(from = 0, to = 100) final int quality) {
        // quality must lie between 0 and 100, as the annotation requires; it applies when bitmaps
        // are encoded.
        return (GlideOptions) super.encodeQuality(quality);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions fitCenter() {
        return (GlideOptions) super.fitCenter();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions format(@NonNull final DecodeFormat format) {
        return (GlideOptions) super.format(format);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions frame(@IntRange(from = 0) final long frameTimeMicros) {
        // Time in microseconds of the video frame to decode; negative values fall outside the
        // annotated range.
        return (GlideOptions) super.frame(frameTimeMicros);
    }

    @NonNull
    @Override
    public GlideOptions lock() {
        // After locking, calling a setter on this object throws IllegalStateException unless
        // autoClone was used; it has no @CheckResult because it changes this object in place.
        return (GlideOptions) super.lock();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions onlyRetrieveFromCache(final boolean value) {
        return (GlideOptions) super.onlyRetrieveFromCache(value);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions optionalCenterCrop() {
        // The optional forms apply the transformation only to resource types that have one
        // registered and skip the others, whereas centerCrop and its siblings fail on an
        // unsupported type.
        return (GlideOptions) super.optionalCenterCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions optionalCircleCrop() {
        return (GlideOptions) super.optionalCircleCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions priority(@NonNull final Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @NonNull
    @CheckResult
    @Override
    public <Y> GlideOptions set(@NonNull final Option<Y> option, @NonNull final Y value) {
        // value must be of the option's type Y; the option is stored on this object and replaces
        // any earlier value for the same option.
        return (GlideOptions) super.set(option, value);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions signature(@NonNull final Key key) {
        // The key becomes part of the cache key, so changing it makes Glide treat the load as
        // different from earlier cached ones.
        return (GlideOptions) super.signature(key);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions sizeMultiplier(@FloatRange(from = 0, to = 1) final float value) {
        // Scales the requested size by value, from 0 to 1; with 0.5 a 200 by 100 target is loaded
        // at 100 by 50.
        return (GlideOptions) super.sizeMultiplier(value);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions skipMemoryCache(final boolean skip) {
        return (GlideOptions) super.skipMemoryCache(skip);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions theme(@Nullable final Resources.Theme theme) {
        return (GlideOptions) super.theme(theme);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions timeout(@IntRange(from = 0) final int timeout) {
        // Timeout in milliseconds for the HTTP connection used to fetch the image; must not be
        // negative.
        return (GlideOptions) super.timeout(timeout);
    }

    @SafeVarargs
    @NonNull
    @CheckResult
    @Override
    @Deprecated
    public final GlideOptions transforms(@NonNull final Transformation<Bitmap>... transforms) {
        return (GlideOptions) super.transforms(transforms);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions useAnimationPool(final boolean value) {
        return (GlideOptions) super.useAnimationPool(value);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions useUnlimitedSourceGeneratorsPool(final boolean flag) {
        return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @CheckResult
    @Override
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions error(@Nullable final Drawable drawable) {
        return (GlideOptions) super.error(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions fallback(@Nullable final Drawable drawable) {
        // Drawable shown when the model passed to the load is null, separate from the error
        // drawable, which covers failed loads.
        return (GlideOptions) super.fallback(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions optionalTransform(@NonNull final Transformation<Bitmap> transformation) {
        // Applies the bitmap transformation where a matching resource type is supported and
        // ignores the others instead of throwing.
        return (GlideOptions) super.optionalTransform(transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions override(final int width, final int height) {
        return (GlideOptions) super.override(width, height);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions placeholder(@Nullable final Drawable drawable) {
        return (GlideOptions) super.placeholder(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions error(@DrawableRes final int resourceId) {
        return (GlideOptions) super.error(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions fallback(@DrawableRes final int resourceId) {
        return (GlideOptions) super.fallback(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public <Y> GlideOptions optionalTransform(@NonNull final Class<Y> resourceClass, @NonNull final Transformation<Y> transformation) {
        // Class-specific form: the transformation is registered only for resources of
        // resourceClass and skipped for other types.
        return (GlideOptions) super.optionalTransform(resourceClass, transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions override(final int size) {
        return (GlideOptions) super.override(size);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions placeholder(@DrawableRes int resourceId) {
        return (GlideOptions) super.placeholder(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions transform(@NonNull final Transformation<Bitmap> transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    @SafeVarargs
    @NonNull
    @CheckResult
    @Override
    public final GlideOptions transform(@NonNull final Transformation<Bitmap>... transformations) {
        return (GlideOptions) super.transform(transformations);
    }

    @NonNull
    @CheckResult
    @Override
    public <Y> GlideOptions transform(@NonNull final Class<Y> resourceClass, @NonNull final Transformation<Y> transformation) {
        return (GlideOptions) super.transform(resourceClass, transformation);
    }

    @NonNull
    @CheckResult
    public static GlideOptions bitmapTransform(@NonNull final Transformation<Bitmap> transform) {
        return new GlideOptions().transform(transform);
    }

    @NonNull
    @CheckResult
    public static GlideOptions centerCropTransform() {
        // Only the first call builds the instance; later callers share it, and since it was made
        // with autoClone any change they make yields a copy, so the kept object always holds just
        // the center crop.
        if (centerCropTransformOptions == null) {
            centerCropTransformOptions = new GlideOptions().centerCrop().autoClone();
        }
        return centerCropTransformOptions;
    }

    @NonNull
    @CheckResult
    public static GlideOptions centerInsideTransform() {
        // Same lazy sharing as centerCropTransform, holding only the center-inside transformation.
        if (centerInsideTransformOptions == null) {
            centerInsideTransformOptions = new GlideOptions().centerInside().autoClone();
        }
        return centerInsideTransformOptions;
    }

    @NonNull
    @CheckResult
    public static GlideOptions circleCropTransform() {
        // Same lazy sharing, holding only the circle crop, which cuts the image to a circle.
        if (circleCropTransformOptions == null) {
            circleCropTransformOptions = new GlideOptions().circleCrop().autoClone();
        }
        return circleCropTransformOptions;
    }

    @NonNull
    @CheckResult
    public static GlideOptions decodeTypeOf(@NonNull final Class<?> clazz) {
        return new GlideOptions().decode(clazz);
    }

    @NonNull
    @CheckResult
    public static GlideOptions diskCacheStrategyOf(@NonNull final DiskCacheStrategy strategy) {
        return new GlideOptions().diskCacheStrategy(strategy);
    }

    @NonNull
    @CheckResult
    public static GlideOptions downsampleOf(@NonNull final DownsampleStrategy strategy) {
        return new GlideOptions().downsample(strategy);
    }

    @NonNull
    @CheckResult
    public static GlideOptions encodeFormatOf(@NonNull final Bitmap.CompressFormat format) {
        return new GlideOptions().encodeFormat(format);
    }

    @NonNull
    @CheckResult
    public static GlideOptions encodeQualityOf(@IntRange(from = 0, to = 100) final int quality) {
        return new GlideOptions().encodeQuality(quality);
    }

    @NonNull
    @CheckResult
    public static GlideOptions fitCenterTransform() {
        // Same lazy sharing, holding only the fit-center transformation.
        if (fitCenterTransformOptions == null) {
            fitCenterTransformOptions = new GlideOptions().fitCenter().autoClone();
        }
        return fitCenterTransformOptions;
    }

    @NonNull
    @CheckResult
    public static GlideOptions formatOf(@NonNull final DecodeFormat format) {
        return new GlideOptions().format(format);
    }

    @NonNull
    @CheckResult
    public static GlideOptions frameOf(@IntRange(from = 0) final long value) {
        return new GlideOptions().frame(value);
    }

    @NonNull
    @CheckResult
    public static GlideOptions noAnimation() {
        // Cached instance that turns off the transition animation shown when the image is
        // displayed.
        if (noAnimationOptions == null) {
            noAnimationOptions = new GlideOptions().dontAnimate().autoClone();
        }
        return noAnimationOptions;
    }

    @NonNull
    @CheckResult
    public static GlideOptions noTransformation() {
        // Cached instance that removes every transformation, including ones set earlier, so images
        // are shown as decoded.
        if (noTransformationOptions == null) {
            noTransformationOptions = new GlideOptions().dontTransform().autoClone();
        }
        return noTransformationOptions;
    }

    @NonNull
    @CheckResult
    public static <T> GlideOptions option(@NonNull final Option<T> option, @NonNull final T value) {
        // Sets one arbitrary Glide option on a fresh instance; value must match the option's type
        // T.
        return new GlideOptions().set(option, value);
    }

    @NonNull
    @CheckResult
    public static GlideOptions priorityOf(@NonNull final Priority priority) {
        return new GlideOptions().priority(priority);
    }

    @NonNull
    @CheckResult
    public static GlideOptions signatureOf(@NonNull final Key signature) {
        return new GlideOptions().signature(signature);
    }

    @NonNull
    @CheckResult
    public static GlideOptions sizeMultiplierOf(@FloatRange(from = 0, to = 1) final float value) {
        // Fresh instance with the size multiplier set; value must lie between 0 and 1.
        return new GlideOptions().sizeMultiplier(value);
    }

    @NonNull
    @CheckResult
    public static GlideOptions skipMemoryCacheOf(final boolean skipMemoryCache) {
        return new GlideOptions().skipMemoryCache(skipMemoryCache);
    }

    @NonNull
    @CheckResult
    public static GlideOptions timeoutOf(@IntRange(from = 0) final int value) {
        // Fresh instance with the HTTP timeout in milliseconds set; value must not be negative.
        return new GlideOptions().timeout(value);
    }
}

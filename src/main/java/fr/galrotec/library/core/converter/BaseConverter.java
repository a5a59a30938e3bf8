/*
 * Base class for one-way conversion from S to D, where subclasses implement only doConversion.
 * convert wraps the outcome in a ConversionResult, and convertOrNull returns null on failure. Both
 * catch any Exception and log it with the source at debug level through Timber. convertUnchecked
 * lets exceptions propagate.
 */
package fr.galrotec.library.core.converter;

import androidx.annotation.VisibleForTesting;

import java.io.UnsupportedEncodingException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

public abstract class BaseConverter<S, D> {

    @NotNull
    public final ConversionResult<D> convert(S source) {
        try {
            return new ConversionResult.Success<D>(doConversion(source));
        } catch (Exception e) {
            Timber.Forest.d(e, "[Converter] Conversion of %s failed", source);
            return new ConversionResult.Error(e);
        }
    }

    @Nullable
    public final D convertOrNull(S source) {
        try {
            // If doConversion returns null, callers cannot tell it apart from a failed conversion.
            return doConversion(source);
        } catch (Exception e) {
            Timber.Forest.d(e, "[Converter] Conversion of %s failed", source);
            return null;
        }
    }

    @VisibleForTesting
    public final D convertUnchecked(S source) throws UnsupportedEncodingException {
        return doConversion(source);
    }

    protected abstract D doConversion(S source) throws UnsupportedEncodingException;
}

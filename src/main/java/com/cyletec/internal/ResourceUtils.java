package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * It contains a set of utility / convenience methods to perform operations on resources.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ResourceUtils {

    private static final String TAG = ResourceUtils.class.getSimpleName();

    private ResourceUtils() {
    }

    /**
     * Allocates a temporary file that will contain a copy of a given resource. The file is marked to be deleted on VM
     * exit. If an error occurs while copying the file, null is returned.
     *
     * @param resource The name of the resource to copy to a temporary file.
     * @return The temporary file or null if the resource is missing or an exception occurred.
     */
    @Nullable
    public static File copyResourceToTempFile(@NonNull final String resource) {
        try {
            // The last segment of the resource name becomes the file suffix, so the temp file keeps
            // the resource's extension. The file is created before the resource is known to exist.
            final File result = File.createTempFile("temp", resource.substring(resource.lastIndexOf('/') + 1));
            // This is registered before any copying, so the file is scheduled for deletion on
            // every path, including the null returns below.
            result.deleteOnExit();
            // Resources close in reverse order. The output stream is opened, truncating the new
            // file, before the resource is checked for null.
            try (final FileOutputStream out = new FileOutputStream(result); final InputStream in = openResource(resource)) {
                if (in == null) {
                    return null;
                }
                StreamUtils.copy(in, out);
                return result;
            }
        } catch (final IOException ex) {
            // Failures while creating, copying or closing all end up here, so a null result does
            // not tell a missing resource from an I/O failure.
            return null;
        }
    }

    /**
     * Opens the specified resource as a stream using the classloader that was used to load this class. If such a
     * classloader is missing, this method returns null.
     *
     * @param resource The name of the resource to open as a stream.
     * @return The stream associated with the resource or null, if anything went wrong or the classloader is missing.
     */
    @Nullable
    public static InputStream openResource(@NonNull final String resource) {
        // A class loaded by the bootstrap loader has no class loader object, which is why the null
        // case is handled.
        final ClassLoader loader = ResourceUtils.class.getClassLoader();
        if (loader == null) {
            return null;
        }
        // Returns null when no resource of that name is visible to this loader.
        return loader.getResourceAsStream(resource);
    }

    /**
     * Reads the specified resource as a string using UTF-8.
     *
     * @param resource The resource to read as a string.
     * @return A string representation of the specified resource or an empty string if the resource is missing or
     * empty or an I/O error occurs.
     */
    @NonNull
    public static String readResourceAsString(@NonNull final String resource) {
        try (final InputStream in = openResource(resource)) {
            if (in == null) {
                return "";
            }
            // "\\A" matches the beginning of the input, so the whole stream is read as one token
            try (final Scanner s = new Scanner(in, StandardCharsets.UTF_8.toString()).useDelimiter("\\A")) {
                // An empty resource yields no token, so the empty string is returned.
                return s.hasNext() ? s.next() : "";
            }
        } catch (final IOException ex) {
            // Scanner swallows read errors and treats them as end of input. Only a failure while
            // closing the stream reaches this handler.
            return "";
        }
    }

    /**
     * Reads the given resource as a JSON formatted string containing an object of type {@link T} and performs the
     * deserialization using Jackson.
     *
     * @param resource The name of the resource to use; may not be {@code null}.
     * @param clazz    The class whose instances should be deserialized; may not be {@code null}.
     * @param <T>      The type of instance that will be returned from deserialization.
     * @param mapper   An intialized, non-{@code null} object mapper to be used for deserialization.
     * @return A non-{@code null} instance, if possible, containing the deserialized value.
     * @throws IOException If for any reason it is not possible to perform deserialization of the given resource.
     */
    @NonNull
    public static <T> T readJsonResource(@NonNull final String resource, @NonNull final Class<T> clazz, @NonNull final ObjectMapper mapper) throws IOException {
        // Both the reader and the stream are closed on every path. Jackson parse errors are
        // IOExceptions and propagate to the caller.
        final InputStream stream = openResource(resource);
        if (stream == null) {
            throw new IOException("Resource not found: " + resource);
        }
        try (final InputStream is = stream; final InputStreamReader rdr = new InputStreamReader(is, StandardCharsets.UTF_8)) {
            return mapper.readValue(rdr, clazz);
        }
    }
}

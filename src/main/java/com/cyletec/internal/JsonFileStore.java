/*
 * Supplies FileCache2 with the byte sources and sinks for one file, whose path gets a .json suffix
 * when it is built from a directory and a base name. Reads and writes go through streams, which
 * are marked deprecated, or through NIO file channels that need API level 26.
 */
package com.cyletec.internal;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

import lombok.SneakyThrows;

import org.jetbrains.annotations.VisibleForTesting;

public final class JsonFileStore<T> extends FileCache2<T> {

    static final String JSON_EXTENSION = ".json";

    public JsonFileStore(File baseDir, String fileName, Class<T> type, ObjectMapper objectMapper) {
        // For example, directory dir and fileName feed give dir/feed.json.
        this(new File(baseDir, fileName + JsonFileStore.JSON_EXTENSION), type, objectMapper);
    }

    @VisibleForTesting
    public JsonFileStore(File file, Class<T> type, ObjectMapper objectMapper) {
        super(file, type, objectMapper);
    }

    @Deprecated
    @Override
    @SneakyThrows
    public InputStream openInput(File file) {
        // SneakyThrows lets the FileNotFoundException for a missing file pass up unchecked, even
        // though the override declares no checked exception.
        return new FileInputStream(file);
    }

    @Deprecated
    @Override
    public OutputStream openOutput(File file) throws FileNotFoundException {
        return new FileOutputStream(file);
    }

    @RequiresApi(Build.VERSION_CODES.O)
    @Override
    @SneakyThrows
    public ReadableByteChannel openReadChannel(Path path) {
        // Opens the file read-only, so a missing file fails at open and SneakyThrows passes that
        // IOException up unchecked.
        return FileChannel.open(path, StandardOpenOption.READ);
    }

    @RequiresApi(Build.VERSION_CODES.O)
    @Override
    public WritableByteChannel openWriteChannel(Path path) throws IOException {
        // TRUNCATE_EXISTING is given, so an existing file's old contents are discarded before
        // writing.
        return FileChannel.open(path, StandardOpenOption.WRITE, StandardOpenOption.CREATE,
                StandardOpenOption.TRUNCATE_EXISTING);
    }

}

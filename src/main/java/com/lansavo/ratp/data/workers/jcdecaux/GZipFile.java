package com.lansavo.ratp.data.workers.jcdecaux;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;

/** Unpacks a gzip file. */
public class GZipFile {

    /** Writes the content of the gzip file at in to the file at out; false when it can't be read or written. */
    public boolean gunzipIt(String in, String out) {
        try (InputStream fileInput = new FileInputStream(in);
             InputStream input = new GZIPInputStream(fileInput);
             OutputStream output = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) > 0) {
                output.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}

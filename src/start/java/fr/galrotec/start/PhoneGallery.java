/*
 * Serves one fixed picture file through a content provider: query describes it in a single row,
 * getType calls it a JPEG and openFile hands out a read-only descriptor on it. No method reads the
 * URI, so any address under the authority gives the same file. Writes change nothing: insert
 * returns null, and delete and update report zero rows.
 */
package fr.galrotec.start;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import java.io.File;
import java.io.FileNotFoundException;

/**
 * The phone's gallery: its one picture, stubs/gallery/photo.jpg, handed out as a content: address (AUTHORITY) that a
 * content resolver describes (display name, size, type) and opens, as a phone's media provider does.
 */
public class PhoneGallery extends ContentProvider {
  public static final String AUTHORITY = "host.gallery";
  public static final Uri PHOTO = Uri.parse("content://" + AUTHORITY + "/images/photo.jpg");
  /**
   * Resolved against the process's working directory when the class loads, so the file is found
   * only when the process starts in the folder that holds stubs.
   */
  static final File FILE = new File("stubs/gallery/photo.jpg").getAbsoluteFile();

  @Override
  public boolean onCreate() {
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
    // With no projection, the row carries the two columns a resolver reads for an openable file.
    // Any other requested column comes back null, so a projection of an id column and SIZE gives a
    // row of null and the file length.
    String[] columns = projection != null ? projection : new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
    MatrixCursor cursor = new MatrixCursor(columns);
    Object[] row = new Object[columns.length];
    for (int i = 0; i < columns.length; i++) {
      row[i] = OpenableColumns.DISPLAY_NAME.equals(columns[i]) ? FILE.getName()
          : OpenableColumns.SIZE.equals(columns[i]) ? FILE.length() : null;
    }
    cursor.addRow(row);
    return cursor;
  }

  @Override
  public String getType(Uri uri) {
    return "image/jpeg";
  }

  @Override
  public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
    return ParcelFileDescriptor.open(FILE, ParcelFileDescriptor.MODE_READ_ONLY);
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] args) {
    return 0;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] args) {
    return 0;
  }
}

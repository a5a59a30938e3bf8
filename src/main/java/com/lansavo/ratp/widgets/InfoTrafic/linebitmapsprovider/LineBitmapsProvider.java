/*
 * Renders line status icons into PNG files in the app cache and serves them through content URIs.
 * getLineBlocBitmapURI maps a line and its state to a cache file, draws and writes the icon when
 * that file is not readable, and returns a content URI carrying the encoded line code and the
 * state's unique string. openFile turns that path back into the same file name and opens the file;
 * every other provider operation throws. The URI state string uses '-' as its separator, file
 * names use '_' and are lowercased, so both directions must follow the same NAMING rules.
 */
package com.lansavo.ratp.widgets.InfoTrafic.linebitmapsprovider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.lansavo.ratp.R;
import com.lansavo.ratp.util.Logs;
import com.lansavo.ratp.widgets.InfoTrafic.InfoTraficWidget;

import fr.bramero.mobile.tools.utils.GraphicUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class LineBitmapsProvider
extends ContentProvider {
    public static final String AUTHORITY = ".widgets.InfoTrafic.linebitmapsprovider";

    /**
     * Null state data falls back to DEFAULT_LINEDATASTATEOBJ, so every line without status shares
     * the default icon file. An existing readable file is reused without redrawing, so the file
     * name must change whenever a state's drawing should change; null is returned when the file
     * cannot be written.
     */
    public static Uri getLineBlocBitmapURI(Context context, InfoTraficWidget.LineDefinition lineDef, InfoTraficWidget.LineDataStateObj lineData){
        InfoTraficWidget.LineDataStateObj data = lineData != null ? lineData : InfoTraficWidget.LineDataStateObj.DEFAULT_LINEDATASTATEOBJ;
        // true creates the icons directory so the write below has a parent.
        File f = LineBitmapsProvider.getFileForLine(context, lineDef.lineCode, data, true);
        Log.d("LineBitmapsProvider", "getBitmap : "+ Uri.fromFile(f).toString());
        Uri uri = null;
        if(f == null || !f.canRead()){
            Bitmap bmp = LineBitmapsProvider.createDrawable(context, lineDef.pictureRef, data);
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(f);
                // PNG is lossless, so the quality value 100 has no effect.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
            }
            catch (FileNotFoundException e) {
                Logs.e(new Object(){}, "Erreur : le fichier spécifié est introuvable", e);
                return uri;
            }
            catch (IOException e) {
                Logs.e(new Object(){}, "Erreur lors du vidage ou de la fermeture du stream", e);
                return uri;
            }
            uri = LineBitmapsProvider.getUriForLine(lineDef.lineCode, data);
        } else {
            uri = LineBitmapsProvider.getUriForLine(lineDef.lineCode, data);
        }
        return uri;
    }
    /**
     * Draws a 32dp square: a stroked rectangle whose width and colour come from the state-indexed
     * STATE_STROKELENGTH and STATE_COLORS arrays, the line picture inset by 4dp, and, when there
     * is works, a badge inset by 16dp at top and left and 4dp at right and bottom. On the 32dp
     * canvas, the line picture spans 4 to 28dp (a 24dp square) and the badge spans 16 to 28dp, a
     * 12dp square in the lower-right corner.
     */
    private static Bitmap createDrawable(Context context, int lineImageId, InfoTraficWidget.LineDataStateObj lineData) {
        ShapeDrawable contour = new ShapeDrawable(new RectShape());
        contour.getPaint().setStyle(Paint.Style.STROKE);
        // state is used as an array index, so it must stay within both arrays' bounds; null data
        // means state 0.
        int stateNb = lineData == null ? 0 : lineData.state;
        contour.getPaint().setStrokeWidth(GraphicUtils.dpToPx(InfoTraficWidget.STATE_STROKELENGTH[stateNb]));
        contour.getPaint().setColor(ContextCompat.getColor(context, InfoTraficWidget.STATE_COLORS[stateNb]));
        BitmapDrawable linePic = new BitmapDrawable(context.getResources(), BitmapFactory.decodeResource(context.getResources(), lineImageId));
        BitmapDrawable worksPic = lineData != null && lineData.hasTravaux ? new BitmapDrawable(context.getResources(), BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_travaux)) : null;
        // Later layers draw on top, so the badge covers the line picture; the inset indices 1 and
        // 2 below refer to these positions.
        Drawable[] drawables = lineData != null && lineData.hasTravaux ? new Drawable[]{contour, linePic, worksPic} : new Drawable[]{contour, linePic};
        LayerDrawable d = new LayerDrawable(drawables);
        int dp4 = GraphicUtils.dpToPx(4);
        int dp16 = GraphicUtils.dpToPx(16);
        d.setLayerInset(1, dp4, dp4, dp4, dp4);
        if (lineData != null && lineData.hasTravaux) {
            d.setLayerInset(2, dp16, dp16, dp4, dp4);
        }
        int dimension = GraphicUtils.dpToPx(32);
        Bitmap res = Bitmap.createBitmap(dimension, dimension, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(res);
        // Bounds must be set before drawing; each layer takes them minus its inset.
        d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        d.draw(canvas);
        return res;
    }


    private static Uri getUriForLine(String lineCode, InfoTraficWidget.LineDataStateObj lineData) {
        InfoTraficWidget.LineDataStateObj data = lineData != null ? lineData : InfoTraficWidget.LineDataStateObj.DEFAULT_LINEDATASTATEOBJ;
        // The line code is percent-encoded so it occupies a single path segment; the state string
        // joins its parts with '-'.
        String path = Uri.encode(lineCode) + NAMING.SEPARATOR_DIR + data.toUniqueURI(NAMING.SEPARATOR);
        Uri uri = new Uri.Builder().scheme("content").authority(AUTHORITY).encodedPath(path).build();
        return uri;
    }
    private static File getFileForUri(Context context, Uri uri) {
        File res = null;
        // The built path is absolute, so splitting on '/' gives an empty first element, then the
        // line code, then the state; any further segments are ignored.
        String[] datas = uri.getEncodedPath().split(NAMING.SEPARATOR_DIR);
        // Expected path: "/<lineCode>/<state>"
        if (datas.length < 3) {
            return res;
        }
        String lineCode = Uri.decode(datas[1]);
        InfoTraficWidget.LineDataStateObj stateObj = InfoTraficWidget.LineDataStateObj.fromUniqueURI(datas[2], NAMING.SEPARATOR);
        // false: reading never creates the directory; a missing file then fails when it is opened.
        res = LineBitmapsProvider.getFileForLine(context, lineCode, stateObj, false);
        return res;
    }
    private static File getFileForLine(Context context, String lineCode, InfoTraficWidget.LineDataStateObj lineData, boolean isDirCreationNeeded) {
        String fileName = LineBitmapsProvider.getFileNameForLine(lineCode, lineData);
        File cacheDir = context.getCacheDir();
        File cacheIconsDir = new File(cacheDir, NAMING.DIR_LINES_ICONS);
        if (isDirCreationNeeded) {
            cacheIconsDir.mkdir();
        }
        // Lowercased, so line codes that differ only in case share one file.
        return new File(cacheIconsDir, fileName.toLowerCase());
    }
    private static String getFileNameForLine(String lineCode, InfoTraficWidget.LineDataStateObj lineData) {
        // For example, line code A yields wit_A_ followed by the state string with '_' separators
        // and .png; the caller then lowercases the whole name.
        return NAMING.FILE_PREFIX + lineCode + "_" + lineData.toUniqueURI(NAMING.SEPARATOR_FILE) + ".png";
    }

    /**
     * Separators differ by place: '-' inside URI state strings, '_' in file names, '/' between URI
     * path segments.
     */
    private static class NAMING {
        public static final String SEPARATOR = "-";
        public static final String SEPARATOR_FILE = "_";
        public static final String SEPARATOR_DIR = "/";
        public static final String FILE_PREFIX = "wit_";
        public static final String FILE_FORMAT = ".png";
        public static final String DIR_LINES_ICONS = "lines_icons";
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    @Nullable
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only file access is offered; every table operation here and below throws.
        throw new UnsupportedOperationException("No external queries");
    }

    @Override
    @Nullable
    public String getType(Uri uri) {
        throw new UnsupportedOperationException("No external type information");
    }

    @Override
    @Nullable
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external deletes");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }

    @Override
    @Nullable
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The requested mode is not consulted; a URI with fewer than three path parts yields null
        // and therefore a FileNotFoundException.
        File file = LineBitmapsProvider.getFileForUri(this.getContext(), uri);
        if (file == null) {
            throw new FileNotFoundException();
        }
        // Throws FileNotFoundException itself when the icon was never written or has been removed
        // from the cache.
        return ParcelFileDescriptor.open(file, 0x10000000);
    }
}

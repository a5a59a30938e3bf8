/*
 * Supplies cube-face panorama tiles to a PanoramicProviderAbstract viewer. Each tile URL is built
 * from the configured panoramic base URL, the tile key, and the square's face, level and position.
 * BitmapDownloader then fetches the tile, and the result is forwarded to the caller's listener.
 * The callback wrapper for each request is kept per listener so that cancelBitmap and release can
 * cancel it. release nulls the shared state, so it must be the last call.
 */
package com.calvevel.panoramic;

import android.content.Context;
import android.graphics.Bitmap;

import com.calvevel.services.utils.PlatformConfig;
import com.fenvaro.PanoramicProviderAbstract;
import com.fenvaro.SquarePosition;
import com.fenvaro.utils.BitmapDownloader;
import com.fenvaro.utils.BitmapDownloader.ListenerCloseableReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OutdoorPanoramicProvider extends PanoramicProviderAbstract {

    private static final int initialLevel = 0;

    /**
     * The list index is the level number. For each entry, getChildCountWidth returns its sequence,
     * getChildCountHeight returns its count, and the label names the z_ folder in the tile URL.
     */
    private List<ZoomLevel2> levels = new ArrayList<>();

    /**
     * Holds one downloader reference per listener. A repeated listener replaces its earlier entry.
     */
    private Map<PanoramicProviderListener, ListenerCloseableReference> listenerReferences = new HashMap<>();

    private Context context;
    private String baseUrl;
    private String tileKey;

    public OutdoorPanoramicProvider(Context context, String tileKey) {
        super();

        this.context = context;
        this.tileKey = tileKey;
        this.baseUrl = PlatformConfig.getUrlPanoramic();

        initLevels();

    }

    private void initLevels() {
        levels.add(new ZoomLevel2(1, 1, "p"));
        levels.add(new ZoomLevel2(2, 2, "1"));
    }

    private String buildTileUrl(SquarePosition currentSquarePosition) {
        // Splits the first nine characters of the key into three folder names, so "abcdefghij"
        // gives abc, def and ghi. A key shorter than nine characters throws
        // StringIndexOutOfBoundsException.
        String s1 = tileKey.substring(0, 3);
        String s2 = tileKey.substring(3, 6);
        String s3 = tileKey.substring(6, 9);

        String faceCode = CubeFaceNames.faceToCode(currentSquarePosition.getFace());
        // Joins Y and then X with no separator, so y=1 and x=0 give "10".
        String positionStrx = currentSquarePosition.getY() + Integer.toString(currentSquarePosition.getX());

        // A level outside 0..1 throws IndexOutOfBoundsException.
        String level = levels.get(currentSquarePosition.getLevel()).label;

        // For example, this yields base/abc/def/ghi/abcdefghij/<faceCode>/z_1/10.jpg.
        return String.format("%s/%s/%s/%s/%s/%s/z_%s/%s.jpg", baseUrl, s1, s2, s3, tileKey, faceCode, level, positionStrx);
    }


    @Override
    public void getBitmap(SquarePosition squarePosition, final PanoramicProviderListener listener) {
        ListenerCloseableReference listenerRef = new ListenerCloseableReference() {

            @Override
            public void onBitmapFailed() {
                listener.onBitmapFailed();
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                listener.onBitmapLoaded(bitmap);
            }
        };

        // The reference is stored before the download starts so that a cancel can find it.
        listenerReferences.put(listener, listenerRef);

        BitmapDownloader.with(context)
                .load(buildTileUrl(squarePosition))
                .into(listenerRef);
    }

    @Override
    public void cancelBitmap(PanoramicProviderListener listener) {
        // Removing the entry also drops the map's hold on this listener.
        BitmapDownloader.cancel(listenerReferences.remove(listener));
    }

    @Override
    public int getInitialLevel() {
        return initialLevel;
    }

    @Override
    public boolean hasNextLevel(int currentLevel) {
        // With two levels, level 0 has a next level and level 1 does not.
        return currentLevel + 1 < levels.size();
    }

    @Override
    public int getChildCountWidth(int currentLevel) {
        if (currentLevel < 0 || currentLevel >= levels.size()) {
            throw new IllegalArgumentException("Invalid level " + currentLevel + ". Should be in [0;" + levels.size() + "].");
        }
        return levels.get(currentLevel).sequence;
    }

    @Override
    public int getChildCountHeight(int currentLevel) {
        if (currentLevel < 0 || currentLevel >= levels.size()) {
            throw new IllegalArgumentException("Invalid level " + currentLevel + ". Should be in [0;" + levels.size() + "].");
        }
        return levels.get(currentLevel).count;
    }
    @Override
    public void release() {
        // Cancels every stored download. After this, listenerReferences is null, so getBitmap or
        // cancelBitmap throws NullPointerException.
        context = null;
        baseUrl = null;
        tileKey = null;
        if (listenerReferences != null) {
            for (ListenerCloseableReference ref : listenerReferences.values()) {
                BitmapDownloader.cancel(ref);
            }
            listenerReferences.clear();
            listenerReferences = null;
        }
        levels.clear();
    }

}

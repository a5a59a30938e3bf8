/*
 * Reads a directions-style response and turns each entry of its routes array into a WalkingPath. A
 * path is made of the route's bounding box and the point list decoded from its overview_polyline
 * string. Routes lacking either part are dropped. Among the rest, the one with the fewest points
 * is returned, ignoring empty lists, or null when none qualifies. Each helper opens its object,
 * takes the fields it needs, skips every other member and closes it, so the reader ends up just
 * after the object it read.
 */
package fr.bramero.mobile.data.parsers.json;

import android.util.JsonReader;
import android.util.JsonToken;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.PolyUtil;

import fr.bramero.mobile.data.models.walkingpath.WalkingPath;
import fr.bramero.mobile.data.parsers.AbstractParser;

import java.io.IOException;
import java.util.List;

public class WalkingPathParser extends AbstractParser<WalkingPath> {

  @Override
  public WalkingPath parse(final JsonReader reader) throws Exception {
    clear();

    reader.beginObject();
    while (reader.hasNext()) {
      final String name = reader.nextName();
      // A null routes value fails this test and is consumed by the else branch.
      if (name.equals("routes") && reader.peek() != JsonToken.NULL) {
        reader.beginArray();
        while (reader.hasNext()) {
          final WalkingPath walkingPath = readRoute(reader);
          if (walkingPath != null) {
            addListValue(name, walkingPath);
          }
        }
        reader.endArray();
      } else {
        reader.skipValue();
      }
    }
    reader.endObject();

    return selectBestWalkingPath(getList("routes"));
  }

  /**
   * Keeps the first route with the smallest non-empty point list. With sizes 0, 120, 80 and 80,
   * the empty one is ignored and 120 is taken, then replaced by the first 80; the second 80 is not
   * strictly smaller and is not taken.
   */
  private WalkingPath selectBestWalkingPath(final List<WalkingPath> walkingPaths) {
    WalkingPath bestWalkingPath = null;

    for (final WalkingPath walkingPath : walkingPaths) {
      if (!walkingPath.pointList.isEmpty() && (bestWalkingPath == null
          || bestWalkingPath.pointList.size() > walkingPath.pointList.size())) {
        bestWalkingPath = walkingPath;
      }
    }

    return bestWalkingPath;
  }

  private WalkingPath readRoute(final JsonReader reader)
      throws IOException
  {
      LatLngBounds bounds = null;
      List<LatLng> pointList = null;
      reader.beginObject();
      while (reader.hasNext()) {
        final String name = reader.nextName();
        if (name.equals("bounds") && reader.peek() != JsonToken.NULL) {
          bounds = readBounds(reader);
        } else if (name.equals("overview_polyline") && reader.peek() != JsonToken.NULL) {
          pointList = readOverviewPolyline(reader);
        } else {
          reader.skipValue();
        }
      }
      reader.endObject();

      // A route is built only when both its bounds and its decoded points were found; otherwise
      // null tells the caller not to add it.
      return bounds != null && pointList != null ?
          new WalkingPath(bounds, pointList) : null;
  }

  private List<LatLng> readOverviewPolyline(final JsonReader reader)
      throws IOException
  {
    List<LatLng> pointList = null;

    reader.beginObject();
    while (reader.hasNext()) {
      final String name = reader.nextName();
      if (name.equals("points") && reader.peek() != JsonToken.NULL) {
        final String encodedPath = reader.nextString();
        // PolyUtil.decode turns the encoded polyline string into LatLng points; if points appears
        // more than once, the last one wins.
        pointList = PolyUtil.decode(encodedPath);
      } else {
        reader.skipValue();
      }
    }
    reader.endObject();

    return pointList;
  }

  private LatLngBounds readBounds(final JsonReader reader)
      throws IOException
  {
    LatLng northeast = null;
    LatLng southwest = null;

    reader.beginObject();
    while (reader.hasNext()) {
      final String name = reader.nextName();
      if (name.equals("northeast") && reader.peek() != JsonToken.NULL) {
        northeast = readLatLng(reader);
      } else if (name.equals("southwest") && reader.peek() != JsonToken.NULL) {
        southwest = readLatLng(reader);
      } else {
        reader.skipValue();
      }
    }
    reader.endObject();

    // LatLngBounds takes southwest first, then northeast; a missing corner makes the whole bounds
    // null, which in turn drops the route.
    return southwest != null && northeast != null ?
        new LatLngBounds(southwest, northeast) : null;
  }

  private LatLng readLatLng(final JsonReader reader)
      throws IOException
  {
    // Zero serves as the not-read marker: a lat or lng that is missing, null or exactly 0 makes
    // this return null, and the enclosing bounds become null too.
    double lat = 0;
    double lng = 0;

    reader.beginObject();
    while (reader.hasNext()) {
      final String name = reader.nextName();
      if (name.equals("lat") && reader.peek() != JsonToken.NULL) {
        lat = reader.nextDouble();
      } else if (name.equals("lng") && reader.peek() != JsonToken.NULL) {
        lng = reader.nextDouble();
      } else {
        reader.skipValue();
      }
    }
    reader.endObject();

    return lat != 0 && lng != 0 ? new LatLng(lat, lng) : null;
  }
}

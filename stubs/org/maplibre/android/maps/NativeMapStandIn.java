// Stand-in for MapLibre's native map (NativeMapView, whose renderer is native code that can't load on the JVM): keeps
// in memory what the map's Java side sets and reads (camera, bounds, padding, style with its sources, layers and
// images, annotations) and projects with a plain Web-Mercator over the MapView's size, in its pixels. Of the style it
// renders the lines of its line layers over GeoJSON lines and the icons of its symbol layers over GeoJSON points, and of the
// annotations the polygons (drawn by MapView; the icons found by queryRenderedFeatures).
package org.maplibre.android.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.maplibre.android.annotations.Marker;
import org.maplibre.android.annotations.Polygon;
import org.maplibre.android.annotations.Polyline;
import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.geometry.ProjectedMeters;
import org.maplibre.android.style.expressions.Expression;
import org.maplibre.android.style.layers.CannotAddLayerException;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.layers.LineLayer;
import org.maplibre.android.style.layers.Property;
import org.maplibre.android.style.layers.PropertyValue;
import org.maplibre.android.style.layers.SymbolLayer;
import org.maplibre.android.style.layers.TransitionOptions;
import org.maplibre.android.style.light.Light;
import org.maplibre.android.style.sources.CannotAddSourceException;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.android.style.sources.Source;
import org.maplibre.geojson.CoordinateContainer;
import org.maplibre.geojson.Feature;
import org.maplibre.geojson.Geometry;
import org.maplibre.geojson.GeometryCollection;
import org.maplibre.geojson.LineString;
import org.maplibre.geojson.Point;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class NativeMapStandIn implements NativeMap {

    private static final double TILE_SIZE = 512;
    private static final double EARTH_RADIUS = 6378137;
    private static final double MAX_LATITUDE = 85.051128779806604;

    private final MapView mapView;
    private final float pixelRatio;
    private LatLng target = new LatLng(0, 0);
    private double zoom;
    private double pitch;
    private double bearing;
    private double[] padding = new double[4];
    private double minZoom = 0;
    private double maxZoom = 25.5;
    private double minPitch = 0;
    private double maxPitch = 60;
    @Nullable
    private LatLngBounds cameraBounds;
    private String styleUri = "";
    private String styleJson = "";
    private boolean styleLoaded;
    private final List<Layer> layers = new ArrayList<>();
    private final List<Source> sources = new ArrayList<>();
    private final Map<String, Image> images = new HashMap<>();
    private TransitionOptions transitionOptions = new TransitionOptions(300, 0);
    private final Map<Long, Marker> markers = new HashMap<>();
    private final Map<Long, Polygon> polygons = new LinkedHashMap<>();
    private long nextAnnotationId = 1;
    private boolean debug;
    private boolean prefetchTiles = true;
    private int prefetchZoomDelta = 4;
    private boolean tileCacheEnabled = true;
    private boolean destroyed;

    NativeMapStandIn(@NonNull MapView mapView, float pixelRatio) {
        this.mapView = mapView;
        this.pixelRatio = pixelRatio;
    }

    // --- camera

    @Override
    public void jumpTo(LatLng latLng, double zoom, double pitch, double bearing, double[] padding) {
        setCamera(latLng, zoom, pitch, bearing, padding);
        mapView.onCameraDidChange(false);
    }

    @Override
    public void easeTo(LatLng latLng, double zoom, double bearing, double pitch, double[] padding, long duration,
                       boolean easingInterpolator) {
        setCamera(latLng, zoom, pitch, bearing, padding);
        mapView.onCameraDidChange(duration > 0);
    }

    @Override
    public void flyTo(LatLng latLng, double zoom, double bearing, double pitch, double[] padding, long duration) {
        // As in easeTo, there is no flight path: the camera jumps straight to the end position,
        // where the native map flies there over the duration.
        setCamera(latLng, zoom, pitch, bearing, padding);
        mapView.onCameraDidChange(duration > 0);
    }

    /** As the native map: -1 keeps a value, a null padding keeps the padding. */
    private void setCamera(@Nullable LatLng latLng, double zoom, double pitch, double bearing, @Nullable double[] padding) {
        // The bounds stored by setLatLngBounds are never applied here, while the native map keeps
        // the camera inside them. Only latitude, zoom and pitch are clamped.
        if (latLng != null) {
            double latitude = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latLng.getLatitude()));
            target = new LatLng(latitude, latLng.getLongitude()).wrap();
        }
        if (zoom != -1) {
            this.zoom = Math.max(minZoom, Math.min(maxZoom, zoom));
        }
        if (pitch != -1) {
            this.pitch = Math.max(minPitch, Math.min(maxPitch, pitch));
        }
        if (bearing != -1) {
            this.bearing = ((bearing % 360) + 360) % 360;
        }
        if (padding != null) {
            this.padding = padding.clone();
        }
    }

    private void change(long duration) {
        mapView.onCameraDidChange(duration > 0);
    }

    @Override
    public void moveBy(double dx, double dy, long duration) {
        PointF center = center();
        target = latLngForPixel(new PointF((float) (center.x - dx), (float) (center.y - dy)));
        change(duration);
    }

    @Override
    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom, pitch, bearing, padding.clone());
    }

    @Override
    public CameraPosition getCameraForLatLngBounds(LatLngBounds bounds, int[] padding, double bearing, double pitch) {
        double[] world0 = project(new LatLng(bounds.getLatNorth(), bounds.getLonWest()), 0);
        double[] world1 = project(new LatLng(bounds.getLatSouth(), bounds.getLonEast()), 0);
        double width = mapView.getWidth() - padding[0] - padding[2];
        double height = mapView.getHeight() - padding[1] - padding[3];
        double spanX = Math.max(Math.abs(world1[0] - world0[0]), 1e-9);
        double spanY = Math.max(Math.abs(world1[1] - world0[1]), 1e-9);
        double fitZoom = Math.log(Math.min(width / spanX, height / spanY)) / Math.log(2);
        double newZoom = Math.max(minZoom, Math.min(maxZoom, fitZoom));
        double scale = Math.pow(2, newZoom);
        // the bounds' center goes to the center of the area the padding leaves, the target to the camera's own
        double offsetX = ((padding[0] - padding[2]) - (this.padding[0] - this.padding[2])) / 2;
        double offsetY = ((padding[1] - padding[3]) - (this.padding[1] - this.padding[3])) / 2;
        double centerX = (world0[0] + world1[0]) / 2 * scale - offsetX;
        double centerY = (world0[1] + world1[1]) / 2 * scale - offsetY;
        return new CameraPosition(unproject(centerX, centerY, newZoom), newZoom, pitch, bearing);
    }

    @Override
    public CameraPosition getCameraForGeometry(Geometry geometry, int[] padding, double bearing, double pitch) {
        List<Point> points = new ArrayList<>();
        collectPoints(geometry, points);
        if (points.isEmpty()) {
            return getCameraPosition();
        }
        double north = -90, south = 90, east = -180, west = 180;
        for (Point point : points) {
            north = Math.max(north, point.latitude());
            south = Math.min(south, point.latitude());
            east = Math.max(east, point.longitude());
            west = Math.min(west, point.longitude());
        }
        return getCameraForLatLngBounds(LatLngBounds.from(north, east, south, west), padding, bearing, pitch);
    }

    private static void collectPoints(Object shape, List<Point> points) {
        if (shape instanceof Point) {
            points.add((Point) shape);
        } else if (shape instanceof List) {
            for (Object item : (List<?>) shape) {
                collectPoints(item, points);
            }
        } else if (shape instanceof GeometryCollection) {
            collectPoints(((GeometryCollection) shape).geometries(), points);
        } else if (shape instanceof CoordinateContainer) {
            collectPoints(((CoordinateContainer<?>) shape).coordinates(), points);
        }
    }

    @Override
    public void resetPosition() {
        setCamera(new LatLng(0, 0), 0, 0, 0, null);
        change(0);
    }

    @Override
    public void setLatLng(LatLng latLng, long duration) {
        setCamera(latLng, -1, -1, -1, null);
        change(duration);
    }

    @Override
    public LatLng getLatLng() {
        return target;
    }

    @Override
    public void setLatLngBounds(LatLngBounds latLngBounds) {
        cameraBounds = latLngBounds;
    }

    @Override
    public void setVisibleCoordinateBounds(LatLng[] coordinates, RectF padding, double direction, long duration) {
        LatLngBounds bounds = new LatLngBounds.Builder().includes(java.util.Arrays.asList(coordinates)).build();
        int[] insets = {(int) padding.left, (int) padding.top, (int) padding.right, (int) padding.bottom};
        CameraPosition camera = getCameraForLatLngBounds(bounds, insets, direction, pitch);
        setCamera(camera.target, camera.zoom, -1, direction, null);
        change(duration);
    }

    @Override
    public void setPitch(double pitch, long duration) {
        setCamera(null, -1, pitch, -1, null);
        change(duration);
    }

    @Override
    public double getPitch() {
        return pitch;
    }

    /** Zooms about the focal point: the place under it stays under it. */
    @Override
    public void setZoom(double zoom, PointF focalPoint, long duration) {
        LatLng focus = latLngForPixel(focalPoint);
        setCamera(null, zoom, -1, -1, null);
        keepUnder(focus, focalPoint);
        change(duration);
    }

    private void keepUnder(LatLng place, PointF point) {
        PointF now = pixelForLatLng(place);
        PointF center = center();
        target = latLngForPixel(new PointF(center.x + now.x - point.x, center.y + now.y - point.y));
    }

    @Override
    public double getZoom() {
        return zoom;
    }

    @Override
    public void setMinZoom(double zoom) {
        minZoom = zoom;
    }

    @Override
    public double getMinZoom() {
        return minZoom;
    }

    @Override
    public void setMaxZoom(double zoom) {
        maxZoom = zoom;
    }

    @Override
    public double getMaxZoom() {
        return maxZoom;
    }

    @Override
    public void setMinPitch(double pitch) {
        minPitch = pitch;
    }

    @Override
    public double getMinPitch() {
        return minPitch;
    }

    @Override
    public void setMaxPitch(double pitch) {
        maxPitch = pitch;
    }

    @Override
    public double getMaxPitch() {
        return maxPitch;
    }

    @Override
    public void resetZoom() {
        setCamera(null, minZoom, -1, -1, null);
        change(0);
    }

    @Override
    public void rotateBy(double startX, double startY, double endX, double endY, long duration) {
        PointF center = center();
        double start = Math.atan2(startY - center.y, startX - center.x);
        double end = Math.atan2(endY - center.y, endX - center.x);
        setCamera(null, -1, -1, bearing - Math.toDegrees(end - start), null);
        change(duration);
    }

    @Override
    public void setBearing(double degrees, long duration) {
        setCamera(null, -1, -1, degrees, null);
        change(duration);
    }

    @Override
    public void setBearing(double degrees, double focalX, double focalY, long duration) {
        PointF focalPoint = new PointF((float) focalX, (float) focalY);
        LatLng focus = latLngForPixel(focalPoint);
        setCamera(null, -1, -1, degrees, null);
        keepUnder(focus, focalPoint);
        change(duration);
    }

    @Override
    public double getBearing() {
        return bearing;
    }

    @Override
    public void resetNorth() {
        setBearing(0, 0);
    }

    @Override
    public void cancelTransitions() {
        // camera changes are made at once: no transition is ever running
    }

    @Override
    public void setContentPadding(double[] padding) {
        this.padding = padding.clone();
    }

    @Override
    public double[] getContentPadding() {
        return padding.clone();
    }

    // --- projection: Web-Mercator, a world of TILE_SIZE * 2^zoom logical pixels, turned by the bearing

    private double[] project(LatLng latLng, double atZoom) {
        double worldSize = TILE_SIZE * Math.pow(2, atZoom) * pixelRatio;
        double latitude = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latLng.getLatitude()));
        double sin = Math.sin(Math.toRadians(latitude));
        double x = (latLng.getLongitude() + 180) / 360 * worldSize;
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
        return new double[] {x, y};
    }

    private LatLng unproject(double x, double y, double atZoom) {
        double worldSize = TILE_SIZE * Math.pow(2, atZoom) * pixelRatio;
        double longitude = x / worldSize * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI - 2 * Math.PI * y / worldSize)));
        return new LatLng(latitude, longitude);
    }

    /** Where the target shows: the middle of the view less the padding. */
    private PointF center() {
        float x = (float) (padding[0] + (mapView.getWidth() - padding[0] - padding[2]) / 2);
        float y = (float) (padding[1] + (mapView.getHeight() - padding[1] - padding[3]) / 2);
        return new PointF(x, y);
    }

    @Override
    public PointF pixelForLatLng(LatLng latLng) {
        // Pitch plays no part here: the world is projected flat and only turned by the bearing,
        // whereas the native map tilts it in perspective. With a pitch above zero, these pixels
        // differ from the library's.
        double[] point = project(latLng, zoom);
        double[] middle = project(target, zoom);
        double dx = point[0] - middle[0];
        double dy = point[1] - middle[1];
        double angle = Math.toRadians(-bearing);
        PointF center = center();
        return new PointF((float) (center.x + dx * Math.cos(angle) - dy * Math.sin(angle)),
                (float) (center.y + dx * Math.sin(angle) + dy * Math.cos(angle)));
    }

    @Override
    public LatLng latLngForPixel(PointF pixel) {
        PointF center = center();
        double sx = pixel.x - center.x;
        double sy = pixel.y - center.y;
        double angle = Math.toRadians(bearing);
        double[] middle = project(target, zoom);
        return unproject(middle[0] + sx * Math.cos(angle) - sy * Math.sin(angle),
                middle[1] + sx * Math.sin(angle) + sy * Math.cos(angle), zoom);
    }

    @Override
    public void pixelsForLatLngs(double[] input, double[] output) {
        for (int i = 0; i + 1 < input.length; i += 2) {
            PointF point = pixelForLatLng(new LatLng(input[i], input[i + 1]));
            output[i] = point.x;
            output[i + 1] = point.y;
        }
    }

    @Override
    public void latLngsForPixels(double[] input, double[] output) {
        for (int i = 0; i + 1 < input.length; i += 2) {
            LatLng latLng = latLngForPixel(new PointF((float) input[i], (float) input[i + 1]));
            output[i] = latLng.getLatitude();
            output[i + 1] = latLng.getLongitude();
        }
    }

    /** North, east, south and west of what the view shows. */
    @Override
    public void getVisibleCoordinateBounds(double[] output) {
        float width = mapView.getWidth();
        float height = mapView.getHeight();
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(latLngForPixel(new PointF(0, 0))).include(latLngForPixel(new PointF(width, 0)))
                .include(latLngForPixel(new PointF(0, height))).include(latLngForPixel(new PointF(width, height)))
                .build();
        output[0] = bounds.getLatNorth();
        output[1] = bounds.getLonEast();
        output[2] = bounds.getLatSouth();
        output[3] = bounds.getLonWest();
    }

    @Override
    public double getMetersPerPixelAtLatitude(double latitude) {
        return Math.cos(Math.toRadians(latitude)) * 2 * Math.PI * EARTH_RADIUS
                / (TILE_SIZE * Math.pow(2, zoom)) / pixelRatio;
    }

    @Override
    public ProjectedMeters projectedMetersForLatLng(LatLng latLng) {
        double latitude = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latLng.getLatitude()));
        double northing = EARTH_RADIUS * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
        return new ProjectedMeters(northing, EARTH_RADIUS * Math.toRadians(latLng.getLongitude()));
    }

    @Override
    public LatLng latLngForProjectedMeters(ProjectedMeters meters) {
        double latitude = Math.toDegrees(2 * Math.atan(Math.exp(meters.getNorthing() / EARTH_RADIUS)) - Math.PI / 2);
        return new LatLng(latitude, Math.toDegrees(meters.getEasting() / EARTH_RADIUS));
    }

    @Override
    public List<Feature> queryRenderedFeatures(PointF point, String[] layerIds, Expression filter) {
        return queryRenderedFeatures(new RectF(point.x, point.y, point.x, point.y), layerIds, filter);
    }

    /** As the renderer: the features of the given layers (all when none) drawn over the box, topmost first. */
    @Override
    public List<Feature> queryRenderedFeatures(RectF box, String[] layerIds, Expression filter) {
        List<String> wanted = layerIds == null ? new ArrayList<>() : java.util.Arrays.asList(layerIds);
        List<Feature> found = new ArrayList<>();
        // Only the icons of symbol layers are searched, so features of line and other layers are
        // never found. The native renderer returns every rendered feature under the box.
        for (Symbol symbol : symbols()) {
            if ((wanted.isEmpty() || wanted.contains(symbol.layerId))
                    && symbol.box.left <= box.right && box.left <= symbol.box.right
                    && symbol.box.top <= box.bottom && box.top <= symbol.box.bottom
                    && (filter == null || Boolean.TRUE.equals(evaluate(filter, symbol.feature)))) {
                found.add(0, symbol.feature);
            }
        }
        return found;
    }

    // --- the symbols the style renders: a symbol layer's icon at each point of its GeoJSON source

    /** A drawn icon: its feature, its layer, its image and where it shows on the view, in pixels. */
    static final class Symbol {
        final Feature feature;
        final String layerId;
        final Bitmap icon;
        final RectF box;

        Symbol(Feature feature, String layerId, Bitmap icon, RectF box) {
            this.feature = feature;
            this.layerId = layerId;
            this.icon = icon;
            this.box = box;
        }
    }

    /** The icons of the loaded style's visible symbol layers that show on the view, bottom layer first. */
    List<Symbol> symbols() {
        List<Symbol> out = new ArrayList<>();
        if (!styleLoaded) {
            return out;
        }
        RectF view = new RectF(0, 0, mapView.getWidth(), mapView.getHeight());
        for (Layer layer : layers) {
            Source source = getSource(layer.getSourceId());
            if (!(layer instanceof SymbolLayer) || !(source instanceof GeoJsonSource)
                    || Property.NONE.equals(layer.getVisibility().getValue())
                    || zoom < layer.getMinZoom() || zoom >= layer.getMaxZoom()) {
                continue;
            }
            SymbolLayer symbolLayer = (SymbolLayer) layer;
            for (Feature feature : ((GeoJsonSource) source).getFeatures().features()) {
                if (!(feature.geometry() instanceof Point)
                        || layer.getFilter() != null && !Boolean.TRUE.equals(evaluate(layer.getFilter(), feature))) {
                    continue;
                }
                Object name = value(symbolLayer.getIconImage(), feature);
                Object opacity = value(symbolLayer.getIconOpacity(), feature);
                Image image = name == null ? null : images.get(name.toString());
                if (image == null || opacity instanceof Number && ((Number) opacity).floatValue() <= 0) {
                    continue;
                }
                Object size = value(symbolLayer.getIconSize(), feature);
                float scale = (size instanceof Number ? ((Number) size).floatValue() : 1f) * pixelRatio
                        / (float) imageField(image, "pixelRatio");
                float width = (int) imageField(image, "width") * scale;
                float height = (int) imageField(image, "height") * scale;
                Point point = (Point) feature.geometry();
                PointF at = pixelForLatLng(new LatLng(point.latitude(), point.longitude()));
                float[] offset = offset(value(symbolLayer.getIconOffset(), feature));
                Object anchor = value(symbolLayer.getIconAnchor(), feature);
                String where = anchor == null ? Property.ICON_ANCHOR_CENTER : anchor.toString();
                float left = at.x + offset[0] * scale - (where.endsWith("left") ? 0 : where.endsWith("right") ? width : width / 2);
                float top = at.y + offset[1] * scale - (where.startsWith("top") ? 0 : where.startsWith("bottom") ? height : height / 2);
                RectF box = new RectF(left, top, left + width, top + height);
                if (RectF.intersects(box, view)) {
                    out.add(new Symbol(feature, layer.getId(), getImage(name.toString()), box));
                }
            }
        }
        return out;
    }

    /** The lines of the loaded style's visible line layers over GeoJSON lines, bottom layer first: colour, width, opacity. */
    void drawLines(Canvas canvas) {
        if (!styleLoaded) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        for (Layer layer : layers) {
            Source source = getSource(layer.getSourceId());
            if (!(layer instanceof LineLayer) || !(source instanceof GeoJsonSource)
                    || Property.NONE.equals(layer.getVisibility().getValue())
                    || zoom < layer.getMinZoom() || zoom >= layer.getMaxZoom()) {
                continue;
            }
            LineLayer lineLayer = (LineLayer) layer;
            for (Feature feature : ((GeoJsonSource) source).getFeatures().features()) {
                if (!(feature.geometry() instanceof LineString)
                        || layer.getFilter() != null && !Boolean.TRUE.equals(evaluate(layer.getFilter(), feature))) {
                    continue;
                }
                Object color = value(lineLayer.getLineColor(), feature);
                Object width = value(lineLayer.getLineWidth(), feature);
                Object opacity = value(lineLayer.getLineOpacity(), feature);
                paint.setColor(color(color));
                if (opacity instanceof Number) {
                    paint.setAlpha(Math.round(Color.alpha(paint.getColor()) * ((Number) opacity).floatValue()));
                }
                paint.setStrokeWidth((width instanceof Number ? ((Number) width).floatValue() : 1f) * pixelRatio);
                Path path = new Path();
                for (Point point : ((LineString) feature.geometry()).coordinates()) {
                    PointF at = pixelForLatLng(new LatLng(point.latitude(), point.longitude()));
                    if (path.isEmpty()) {
                        path.moveTo(at.x, at.y);
                    } else {
                        path.lineTo(at.x, at.y);
                    }
                }
                canvas.drawPath(path, paint);
            }
        }
    }

    /** A colour as the style gives it: a colour int, "#rrggbb" or "rgba(r, g, b, a)". */
    private static int color(@Nullable Object value) {
        if (value instanceof Integer) {
            return (Integer) value;
        }
        String text = value == null ? "" : value.toString().trim();
        if (text.startsWith("rgba(") && text.endsWith(")")) {
            String[] part = text.substring(5, text.length() - 1).split(",");
            return Color.argb(Math.round(Float.parseFloat(part[3].trim()) * 255), Math.round(Float.parseFloat(part[0].trim())),
                    Math.round(Float.parseFloat(part[1].trim())), Math.round(Float.parseFloat(part[2].trim())));
        }
        return text.startsWith("#") ? Color.parseColor(text) : Color.BLACK;
    }

    /** The polygon annotations, the first added lowest: filled in their colour at their opacity, holes left out, outlined in their stroke colour. */
    void drawPolygons(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (Polygon polygon : polygons.values()) {
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            List<List<LatLng>> rings = new ArrayList<>(polygon.getHoles());
            rings.add(0, polygon.getPoints());
            for (List<LatLng> ring : rings) {
                for (int i = 0; i < ring.size(); i++) {
                    PointF at = pixelForLatLng(ring.get(i));
                    if (i == 0) {
                        path.moveTo(at.x, at.y);
                    } else {
                        path.lineTo(at.x, at.y);
                    }
                }
                path.close();
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(polygon.getFillColor());
            paint.setAlpha(Math.round(Color.alpha(polygon.getFillColor()) * polygon.getAlpha()));
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(polygon.getStrokeColor());
            canvas.drawPath(path, paint);
        }
    }

    void drawSymbols(Canvas canvas) {
        for (Symbol symbol : symbols()) {
            canvas.drawBitmap(symbol.icon, null, symbol.box, null);
        }
    }

    /** A layer property's value for a feature: a constant (a text's {name} tokens filled in) or an expression. */
    @Nullable
    private static Object value(PropertyValue<?> property, Feature feature) {
        if (property == null || property.value == null) {
            return null;
        }
        if (property.isExpression()) {
            return evaluate(property.getExpression(), feature);
        }
        if (property.value instanceof String) {
            String text = (String) property.value;
            for (Map.Entry<String, JsonElement> entry : feature.properties() == null
                    ? new java.util.HashSet<Map.Entry<String, JsonElement>>() : feature.properties().entrySet()) {
                text = text.replace("{" + entry.getKey() + "}", entry.getValue().isJsonPrimitive()
                        ? entry.getValue().getAsString() : entry.getValue().toString());
            }
            return text;
        }
        return property.value;
    }

    /** The expressions the style's symbol and line layers use, worked out as the native style does: get, literal, match, ==, !=, rgba, all. */
    @Nullable
    private static Object evaluate(Object expression, Feature feature) {
        Object e = expression instanceof Expression ? ((Expression) expression).toArray() : expression;
        if (!(e instanceof Object[]) || ((Object[]) e).length == 0 || !(((Object[]) e)[0] instanceof String)) {
            return e;
        }
        Object[] a = (Object[]) e;
        switch ((String) a[0]) {
            case "literal":
                return a[1];
            case "get":
                JsonElement v = feature.getProperty(String.valueOf(evaluate(a[1], feature)));
                if (v == null || v.isJsonNull()) {
                    return null;
                }
                if (!v.isJsonPrimitive()) {
                    return v;
                }
                JsonPrimitive p = v.getAsJsonPrimitive();
                return p.isBoolean() ? (Object) p.getAsBoolean() : p.isNumber() ? (Object) p.getAsDouble() : p.getAsString();
            case "match":
                Object input = evaluate(a[1], feature);
                for (int i = 2; i + 1 < a.length; i += 2) {
                    if (same(input, evaluate(a[i], feature))) {
                        return evaluate(a[i + 1], feature);
                    }
                }
                return evaluate(a[a.length - 1], feature);
            case "==":
                return same(evaluate(a[1], feature), evaluate(a[2], feature));
            case "!=":
                return !same(evaluate(a[1], feature), evaluate(a[2], feature));
            case "rgba":
                return Color.argb(Math.round(((Number) evaluate(a[4], feature)).floatValue() * 255),
                        ((Number) evaluate(a[1], feature)).intValue(), ((Number) evaluate(a[2], feature)).intValue(),
                        ((Number) evaluate(a[3], feature)).intValue());
            case "all":
                for (int i = 1; i < a.length; i++) {
                    if (!Boolean.TRUE.equals(evaluate(a[i], feature))) {
                        return false;
                    }
                }
                return true;
            // Any other operator gives null here, where the native style evaluates the full
            // expression language. A layer filter that uses one therefore hides every feature,
            // since only Boolean.TRUE passes.
            default:
                return null;
        }
    }

    private static boolean same(@Nullable Object a, @Nullable Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return Objects.equals(a, b);
    }

    private static float[] offset(@Nullable Object value) {
        if (value instanceof JsonArray && ((JsonArray) value).size() == 2) {
            return new float[] {((JsonArray) value).get(0).getAsFloat(), ((JsonArray) value).get(1).getAsFloat()};
        }
        if (value instanceof Object[] && ((Object[]) value).length == 2) {
            Object[] xy = (Object[]) value;
            return new float[] {((Number) xy[0]).floatValue(), ((Number) xy[1]).floatValue()};
        }
        return new float[] {0, 0};
    }

    // --- style: a new URL or JSON starts an empty style, loaded on the main looper as the native map does

    @Override
    public void setStyleUri(String uri) {
        styleUri = uri;
        styleJson = "";
        loadStyle();
    }

    @Override
    public String getStyleUri() {
        return styleUri;
    }

    @Override
    public void setStyleJson(String json) {
        styleJson = json;
        styleUri = "";
        loadStyle();
    }

    @Override
    public String getStyleJson() {
        return styleJson;
    }

    private void loadStyle() {
        styleLoaded = false;
        // The URL or JSON is never fetched or parsed: the style starts with no layers, sources or
        // images, while the native map builds them from the style document.
        layers.clear();
        sources.clear();
        images.clear();
        mapView.onWillStartLoadingMap();
        mapView.postStyleLoaded();
    }

    void onStyleLoaded() {
        styleLoaded = true;
    }

    @Override
    public boolean isFullyLoaded() {
        return styleLoaded;
    }

    @Override
    public void addLayer(Layer layer) {
        addLayerAt(layer, layers.size());
    }

    /** As the native style: a layer below or above one it lacks goes on top. */
    @Override
    public void addLayerBelow(Layer layer, String below) {
        int index = indexOfLayer(below);
        addLayerAt(layer, index < 0 ? layers.size() : index);
    }

    @Override
    public void addLayerAbove(Layer layer, String above) {
        int index = indexOfLayer(above);
        addLayerAt(layer, index < 0 ? layers.size() : index + 1);
    }

    @Override
    public void addLayerAt(Layer layer, int index) {
        if (indexOfLayer(layer.getId()) >= 0) {
            throw new CannotAddLayerException("Layer " + layer.getId() + " already exists");
        }
        if (index < 0 || index > layers.size()) {
            throw new CannotAddLayerException("Layer index " + index + " is out of bounds");
        }
        layers.add(index, layer);
    }

    private int indexOfLayer(@Nullable String id) {
        for (int i = 0; i < layers.size(); i++) {
            if (layers.get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public List<Layer> getLayers() {
        return new ArrayList<>(layers);
    }

    @Override
    public Layer getLayer(String id) {
        int index = indexOfLayer(id);
        return index < 0 ? null : layers.get(index);
    }

    @Override
    public boolean removeLayer(String id) {
        int index = indexOfLayer(id);
        return index >= 0 && removeLayerAt(index);
    }

    @Override
    public boolean removeLayer(Layer layer) {
        return removeLayer(layer.getId());
    }

    @Override
    public boolean removeLayerAt(int index) {
        if (index < 0 || index >= layers.size()) {
            return false;
        }
        layers.remove(index);
        return true;
    }

    @Override
    public void addSource(Source source) {
        if (getSource(source.getId()) != null) {
            throw new CannotAddSourceException("Source " + source.getId() + " already exists");
        }
        sources.add(source);
    }

    @Override
    public List<Source> getSources() {
        return new ArrayList<>(sources);
    }

    @Override
    public Source getSource(String id) {
        for (Source source : sources) {
            if (source.getId().equals(id)) {
                return source;
            }
        }
        return null;
    }

    @Override
    public boolean removeSource(String id) {
        Source source = getSource(id);
        return source != null && sources.remove(source);
    }

    @Override
    public boolean removeSource(Source source) {
        return removeSource(source.getId());
    }

    @Override
    public void setTransitionOptions(TransitionOptions options) {
        // Kept only to be read back: style changes here take effect at once, with no transition,
        // unlike the native map.
        transitionOptions = options;
    }

    @Override
    public TransitionOptions getTransitionOptions() {
        return transitionOptions;
    }

    @Override
    public void addImages(Image[] images) {
        for (Image image : images) {
            this.images.put((String) imageField(image, "name"), image);
        }
    }

    /** The image as the style holds it (Image keeps its pixels in private fields, read as the native side does). */
    @Override
    public Bitmap getImage(String name) {
        Image image = images.get(name);
        if (image == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap((int) imageField(image, "width"), (int) imageField(image, "height"),
                Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap((byte[]) imageField(image, "buffer")));
        return bitmap;
    }

    private static Object imageField(Image image, String name) {
        try {
            Field field = Image.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(image);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void removeImage(String name) {
        images.remove(name);
    }

    @Override
    public Light getLight() {
        // Always null, where the native style returns its light.
        return null;
    }

    // --- annotations: kept by id; markers are found by where they show

    @Override
    public long addMarker(Marker marker) {
        long id = nextAnnotationId++;
        markers.put(id, marker);
        return id;
    }

    @Override
    public long[] addMarkers(List<Marker> markers) {
        long[] ids = new long[markers.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = addMarker(markers.get(i));
        }
        return ids;
    }

    @Override
    public long addPolyline(Polyline polyline) {
        // Only an id is handed out; the polyline is neither kept nor drawn, unlike the native map.
        return nextAnnotationId++;
    }

    @Override
    public long[] addPolylines(List<Polyline> polylines) {
        long[] ids = new long[polylines.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = nextAnnotationId++;
        }
        return ids;
    }

    @Override
    public long addPolygon(Polygon polygon) {
        polygons.put(nextAnnotationId, polygon);
        return nextAnnotationId++;
    }

    @Override
    public long[] addPolygons(List<Polygon> polygons) {
        long[] ids = new long[polygons.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = addPolygon(polygons.get(i));
        }
        return ids;
    }

    @Override
    public void updateMarker(Marker marker) {
        markers.put(marker.getId(), marker);
    }

    @Override
    public void updatePolygon(Polygon polygon) {
        polygons.put(polygon.getId(), polygon);
    }

    @Override
    public void updatePolyline(Polyline polyline) {
    }

    @Override
    public void removeAnnotation(long id) {
        markers.remove(id);
        polygons.remove(id);
    }

    @Override
    public void removeAnnotations(long[] ids) {
        for (long id : ids) {
            removeAnnotation(id);
        }
    }

    @Override
    public double getTopOffsetPixelsForAnnotationSymbol(String symbolName) {
        return 0;
    }

    /**
     * Ignored: the native map keeps the icon to draw markers with, but nothing is stored here.
     */
    @Override
    public void addAnnotationIcon(String symbol, int width, int height, float scale, byte[] pixels) {
    }

    @Override
    public void removeAnnotationIcon(String symbol) {
    }

    @Override
    public long[] queryPointAnnotations(RectF rect) {
        List<Long> found = new ArrayList<>();
        for (Map.Entry<Long, Marker> entry : markers.entrySet()) {
            PointF point = pixelForLatLng(entry.getValue().getPosition());
            if (rect.contains(point.x, point.y)) {
                found.add(entry.getKey());
            }
        }
        long[] ids = new long[found.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = found.get(i);
        }
        return ids;
    }

    @Override
    public long[] queryShapeAnnotations(RectF rect) {
        // Always empty: polygons and polylines are never hit-tested here, while the native map
        // returns the ids of the shapes in the rectangle.
        return new long[0];
    }

    @Override
    public RectF getDensityDependantRectangle(RectF rectangle) {
        return new RectF(rectangle.left / pixelRatio, rectangle.top / pixelRatio, rectangle.right / pixelRatio,
                rectangle.bottom / pixelRatio);
    }

    // --- the rest of the native map's state

    @Override
    public void resizeView(int width, int height) {
        // the projection reads the view's size as it is
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void destroy() {
        // Only marks the map as destroyed; the native map also frees its native peer.
        destroyed = true;
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * The listener is dropped and never called, since no frames are rendered.
     */
    @Override
    public void setOnFpsChangedListener(MapLibreMap.OnFpsChangedListener listener) {
    }

    @Override
    public void setDebug(boolean debug) {
        // Stored only: no debug overlay is drawn, unlike the native map.
        this.debug = debug;
    }

    @Override
    public boolean getDebug() {
        return debug;
    }

    @Override
    public void setReachability(boolean status) {
    }

    @Override
    public void setApiBaseUrl(String baseUrl) {
    }

    @Override
    public void setPrefetchTiles(boolean enable) {
        prefetchTiles = enable;
    }

    @Override
    public boolean getPrefetchTiles() {
        return prefetchTiles;
    }

    @Override
    public void setPrefetchZoomDelta(int delta) {
        prefetchZoomDelta = delta;
    }

    @Override
    public int getPrefetchZoomDelta() {
        return prefetchZoomDelta;
    }

    @Override
    public void setTileCacheEnabled(boolean enabled) {
        tileCacheEnabled = enabled;
    }

    @Override
    public boolean getTileCacheEnabled() {
        return tileCacheEnabled;
    }

    @Override
    public void setGestureInProgress(boolean inProgress) {
    }

    @Override
    public float getPixelRatio() {
        return pixelRatio;
    }

    @Override
    public void triggerRepaint() {
    }

    @Override
    public void setSwapBehaviorFlush(boolean flush) {
    }

    @Override
    public long getNativePtr() {
        // 0, as there is no native peer; the real class returns the address of its native object.
        return 0;
    }

    /** A snapshot of a map that draws nothing: a blank picture of the view's size. */
    @Override
    public void addSnapshotCallback(MapLibreMap.SnapshotReadyCallback callback) {
        // Calls back at once, on the calling thread, with a blank bitmap, where the native map
        // renders the map and calls back when the snapshot is ready.
        callback.onSnapshotReady(Bitmap.createBitmap(Math.max(1, mapView.getWidth()), Math.max(1, mapView.getHeight()),
                Bitmap.Config.ARGB_8888));
    }
}

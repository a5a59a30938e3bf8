// Stand-in for MapLibre's MapView (served, but its renderer is native code that can't load on the JVM): a FrameLayout
// that builds the served MapLibreMap over NativeMapStandIn, as the served MapView does once its surface is made, calls
// getMapAsync's callbacks on the main looper, and hands the map's events (style loaded, frame rendered, camera changed)
// to the listeners the code adds. Of the map it draws only the style's symbol icons (NativeMapStandIn.symbols).
package org.maplibre.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import org.maplibre.android.annotations.Annotation;
import org.maplibre.android.constants.MapLibreConstants;
import org.maplibre.android.gestures.AndroidGesturesManager;
import org.maplibre.android.location.LocationComponent;
import org.maplibre.android.maps.widgets.CompassView;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MapLibreMapOptions options;
    private final List<OnMapReadyCallback> mapReadyCallbacks = new ArrayList<>();
    private final CameraChangeDispatcher cameraDispatcher = new CameraChangeDispatcher();
    private final List<OnDidFinishLoadingStyleListener> styleListeners = new ArrayList<>();
    private final List<OnDidFinishRenderingFrameListener> frameListeners = new ArrayList<>();
    private final List<OnWillStartLoadingMapListener> willLoadListeners = new ArrayList<>();
    private final List<OnWillStartRenderingMapListener> willRenderListeners = new ArrayList<>();
    private final List<OnDidFinishRenderingMapListener> renderedListeners = new ArrayList<>();
    private final List<OnDidFailLoadingMapListener> failListeners = new ArrayList<>();
    private final List<OnCameraDidChangeListener> cameraListeners = new ArrayList<>();
    @Nullable
    private NativeMapStandIn nativeMap;
    @Nullable
    private MapLibreMap maplibreMap;
    @Nullable
    private MapGestureDetector gestureDetector;
    @Nullable
    private Bundle savedInstanceState;
    private boolean initialising;
    private boolean destroyed;

    public MapView(@NonNull Context context) {
        this(context, MapLibreMapOptions.createFromAttributes(context));
    }

    public MapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        options = MapLibreMapOptions.createFromAttributes(context, attrs);
    }

    public MapView(@NonNull Context context, @Nullable MapLibreMapOptions options) {
        super(context);
        this.options = options == null ? MapLibreMapOptions.createFromAttributes(context) : options;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.getBoolean(MapLibreConstants.STATE_HAS_SAVED_STATE)) {
            this.savedInstanceState = savedInstanceState;
        }
    }

    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (maplibreMap != null) {
            outState.putBoolean(MapLibreConstants.STATE_HAS_SAVED_STATE, true);
            maplibreMap.onSaveInstanceState(outState);
        }
    }

    public void onStart() {
        if (maplibreMap != null) {
            maplibreMap.onStart();
        }
    }

    /**
     * Does nothing here, while the served MapView resumes its renderer, which this class lacks.
     */
    public void onResume() {
    }

    /**
     * Does nothing here, while the served MapView pauses its renderer.
     */
    public void onPause() {
    }

    public void onStop() {
        if (maplibreMap != null) {
            gestureDetector.cancelAnimators();
            maplibreMap.onStop();
        }
    }

    public void onDestroy() {
        destroyed = true;
        mapReadyCallbacks.clear();
        if (maplibreMap != null) {
            maplibreMap.onDestroy();
        }
        if (nativeMap != null) {
            nativeMap.destroy();
            nativeMap = null;
        }
    }

    /**
     * Does nothing here, while the served MapView passes the low-memory signal on to its native
     * map.
     */
    public void onLowMemory() {
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public float getPixelRatio() {
        float pixelRatio = options.getPixelRatio();
        return pixelRatio != 0 ? pixelRatio : getResources().getDisplayMetrics().density;
    }

    /** Calls back with the map at once when it is made, else on the main looper once it is. */
    public void getMapAsync(@NonNull OnMapReadyCallback callback) {
        if (maplibreMap != null) {
            callback.onMapReady(maplibreMap);
            return;
        }
        mapReadyCallbacks.add(callback);
        // Only the first waiting call posts initialiseMap, and later ones just queue their
        // callback. The served MapView builds the map once its surface is made, but this class
        // builds none until getMapAsync is called.
        if (!initialising) {
            initialising = true;
            handler.post(this::initialiseMap);
        }
    }

    /** The served MapView's initialiseMap, over the stand-in of the native map. */
    private void initialiseMap() {
        if (destroyed || maplibreMap != null) {
            return;
        }
        Context context = getContext();
        nativeMap = new NativeMapStandIn(this, getPixelRatio());
        Projection projection = new Projection(nativeMap, this);
        UiSettings uiSettings = new UiSettings(projection, point -> {
            if (gestureDetector != null) {
                gestureDetector.setFocalPoint(point);
            }
        }, getPixelRatio(), this);
        LongSparseArray<Annotation> annotationsArray = new LongSparseArray<>();
        IconManager iconManager = new IconManager(nativeMap);
        AnnotationManager annotationManager = new AnnotationManager(this, annotationsArray, iconManager,
                new AnnotationContainer(nativeMap, annotationsArray),
                new MarkerContainer(nativeMap, annotationsArray, iconManager),
                new PolygonContainer(nativeMap, annotationsArray), new PolylineContainer(nativeMap, annotationsArray),
                new ShapeAnnotationContainer(nativeMap, annotationsArray));
        Transform transform = new Transform(this, nativeMap, cameraDispatcher);
        List<MapLibreMap.OnDeveloperAnimationListener> animationListeners = new ArrayList<>();
        maplibreMap = new MapLibreMap(nativeMap, transform, uiSettings, projection, new GesturesListener(),
                cameraDispatcher, animationListeners);
        maplibreMap.injectAnnotationManager(annotationManager);
        gestureDetector = new MapGestureDetector(context, transform, projection, uiSettings, annotationManager,
                cameraDispatcher);
        maplibreMap.injectLocationComponent(new LocationComponent(maplibreMap, transform, animationListeners));
        setClickable(true);
        setLongClickable(true);
        if (savedInstanceState == null) {
            maplibreMap.initialise(context, options);
        } else {
            maplibreMap.onRestoreInstanceState(savedInstanceState);
        }
        maplibreMap.onPreMapReady();
        List<OnMapReadyCallback> callbacks = new ArrayList<>(mapReadyCallbacks);
        mapReadyCallbacks.clear();
        for (OnMapReadyCallback callback : callbacks) {
            callback.onMapReady(maplibreMap);
        }
        maplibreMap.onPostMapReady();
        maplibreMap.onStart();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector == null) {
            return super.onTouchEvent(event);
        }
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    protected CompassView initialiseCompassView() {
        CompassView compassView = new CompassView(getContext());
        addView(compassView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return compassView;
    }

    protected ImageView initialiseAttributionView() {
        ImageView attributionView = new ImageView(getContext());
        addView(attributionView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return attributionView;
    }

    protected ImageView initialiseLogoView() {
        ImageView logoView = new ImageView(getContext());
        addView(logoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return logoView;
    }

    /** The native map's events of a loaded style, in the order the served MapView hands them on. */
    void onStyleLoaded() {
        if (destroyed || maplibreMap == null || nativeMap == null) {
            return;
        }
        nativeMap.onStyleLoaded();
        maplibreMap.onFinishLoadingStyle();
        for (OnDidFinishLoadingStyleListener listener : new ArrayList<>(styleListeners)) {
            listener.onDidFinishLoadingStyle();
        }
        maplibreMap.onUpdateRegionChange();
        for (OnWillStartRenderingMapListener listener : new ArrayList<>(willRenderListeners)) {
            listener.onWillStartRenderingMap();
        }
        maplibreMap.onUpdateFullyRendered();
        for (OnDidFinishRenderingFrameListener listener : new ArrayList<>(frameListeners)) {
            // Every frame is reported fully rendered with zero encoding and rendering times, where
            // the served map passes on what its renderer measured.
            listener.onDidFinishRenderingFrame(true, 0, 0);
        }
        for (OnDidFinishRenderingMapListener listener : new ArrayList<>(renderedListeners)) {
            listener.onDidFinishRenderingMap(true);
        }
    }

    /** The native map's event of a style starting to load: at once, as a style is set (before it loads). */
    void onWillStartLoadingMap() {
        if (destroyed || maplibreMap == null) {
            return;
        }
        for (OnWillStartLoadingMapListener listener : new ArrayList<>(willLoadListeners)) {
            listener.onWillStartLoadingMap();
        }
    }

    /** The style's lines, the polygon annotations and symbol icons under the view's own widgets, as the renderer's surface lies under them. */
    @Override
    protected void dispatchDraw(@NonNull Canvas canvas) {
        if (nativeMap != null) {
            nativeMap.drawLines(canvas);
            nativeMap.drawPolygons(canvas);
            nativeMap.drawSymbols(canvas);
        }
        super.dispatchDraw(canvas);
    }

    /** The native map's camera-changed event: animated ones come on the main looper, as at an animation's end. */
    void onCameraDidChange(boolean animated) {
        if (animated) {
            handler.post(() -> dispatchCameraDidChange(true));
        } else {
            dispatchCameraDidChange(false);
        }
    }

    private void dispatchCameraDidChange(boolean animated) {
        if (destroyed || maplibreMap == null) {
            return;
        }
        maplibreMap.onUpdateRegionChange();
        for (OnCameraDidChangeListener listener : new ArrayList<>(cameraListeners)) {
            listener.onCameraDidChange(animated);
        }
    }

    /** The native map loads a style in the background (here from its cache): its events are the main looper's next. */
    void postStyleLoaded() {
        handler.postAtFrontOfQueue(this::onStyleLoaded);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (nativeMap != null) {
            nativeMap.resizeView(w, h);
        }
    }

    public void addOnDidFinishLoadingStyleListener(@NonNull OnDidFinishLoadingStyleListener listener) {
        styleListeners.add(listener);
    }

    public void removeOnDidFinishLoadingStyleListener(@NonNull OnDidFinishLoadingStyleListener listener) {
        styleListeners.remove(listener);
    }

    public void addOnDidFinishRenderingFrameListener(@NonNull OnDidFinishRenderingFrameListener listener) {
        frameListeners.add(listener);
    }

    public void removeOnDidFinishRenderingFrameListener(@NonNull OnDidFinishRenderingFrameListener listener) {
        frameListeners.remove(listener);
    }

    public void addOnWillStartLoadingMapListener(@NonNull OnWillStartLoadingMapListener listener) {
        willLoadListeners.add(listener);
    }

    public void removeOnWillStartLoadingMapListener(@NonNull OnWillStartLoadingMapListener listener) {
        willLoadListeners.remove(listener);
    }

    public void addOnWillStartRenderingMapListener(@NonNull OnWillStartRenderingMapListener listener) {
        willRenderListeners.add(listener);
    }

    public void removeOnWillStartRenderingMapListener(@NonNull OnWillStartRenderingMapListener listener) {
        willRenderListeners.remove(listener);
    }

    public void addOnDidFinishRenderingMapListener(@NonNull OnDidFinishRenderingMapListener listener) {
        renderedListeners.add(listener);
    }

    public void removeOnDidFinishRenderingMapListener(@NonNull OnDidFinishRenderingMapListener listener) {
        renderedListeners.remove(listener);
    }

    /**
     * This class keeps these listeners but never calls them, while the served MapView calls them
     * when loading a style fails.
     */
    public void addOnDidFailLoadingMapListener(@NonNull OnDidFailLoadingMapListener listener) {
        failListeners.add(listener);
    }

    public void removeOnDidFailLoadingMapListener(@NonNull OnDidFailLoadingMapListener listener) {
        failListeners.remove(listener);
    }

    public void addOnCameraDidChangeListener(@NonNull OnCameraDidChangeListener listener) {
        cameraListeners.add(listener);
    }

    public void removeOnCameraDidChangeListener(@NonNull OnCameraDidChangeListener listener) {
        cameraListeners.remove(listener);
    }

    /** The map's gesture listeners go to the served gesture detector, as in the served MapView. */
    private class GesturesListener implements MapLibreMap.OnGesturesManagerInteractionListener {
        @Override
        public void onAddMapClickListener(MapLibreMap.OnMapClickListener listener) {
            gestureDetector.addOnMapClickListener(listener);
        }

        @Override
        public void onRemoveMapClickListener(MapLibreMap.OnMapClickListener listener) {
            gestureDetector.removeOnMapClickListener(listener);
        }

        @Override
        public void onAddMapLongClickListener(MapLibreMap.OnMapLongClickListener listener) {
            gestureDetector.addOnMapLongClickListener(listener);
        }

        @Override
        public void onRemoveMapLongClickListener(MapLibreMap.OnMapLongClickListener listener) {
            gestureDetector.removeOnMapLongClickListener(listener);
        }

        @Override
        public void onAddFlingListener(MapLibreMap.OnFlingListener listener) {
            gestureDetector.addOnFlingListener(listener);
        }

        @Override
        public void onRemoveFlingListener(MapLibreMap.OnFlingListener listener) {
            gestureDetector.removeOnFlingListener(listener);
        }

        @Override
        public void onAddMoveListener(MapLibreMap.OnMoveListener listener) {
            gestureDetector.addOnMoveListener(listener);
        }

        @Override
        public void onRemoveMoveListener(MapLibreMap.OnMoveListener listener) {
            gestureDetector.removeOnMoveListener(listener);
        }

        @Override
        public void onAddRotateListener(MapLibreMap.OnRotateListener listener) {
            gestureDetector.addOnRotateListener(listener);
        }

        @Override
        public void onRemoveRotateListener(MapLibreMap.OnRotateListener listener) {
            gestureDetector.removeOnRotateListener(listener);
        }

        @Override
        public void onAddScaleListener(MapLibreMap.OnScaleListener listener) {
            gestureDetector.addOnScaleListener(listener);
        }

        @Override
        public void onRemoveScaleListener(MapLibreMap.OnScaleListener listener) {
            gestureDetector.removeOnScaleListener(listener);
        }

        @Override
        public void onAddShoveListener(MapLibreMap.OnShoveListener listener) {
            gestureDetector.addShoveListener(listener);
        }

        @Override
        public void onRemoveShoveListener(MapLibreMap.OnShoveListener listener) {
            gestureDetector.removeShoveListener(listener);
        }

        @Override
        public AndroidGesturesManager getGesturesManager() {
            return gestureDetector.getGesturesManager();
        }

        @Override
        public void setGesturesManager(AndroidGesturesManager manager, boolean attachDefaultListeners,
                                       boolean setDefaultMutuallyExclusives) {
            gestureDetector.setGesturesManager(getContext(), manager, attachDefaultListeners,
                    setDefaultMutuallyExclusives);
        }

        @Override
        public void cancelAllVelocityAnimations() {
            gestureDetector.cancelAnimators();
        }
    }

    public interface OnDidFinishLoadingStyleListener {
        void onDidFinishLoadingStyle();
    }

    public interface OnDidFinishRenderingFrameListener {
        void onDidFinishRenderingFrame(boolean fully, double frameEncodingTime, double frameRenderingTime);
    }

    public interface OnDidFailLoadingMapListener {
        void onDidFailLoadingMap(String errorMessage);
    }

    public interface OnWillStartRenderingMapListener {
        void onWillStartRenderingMap();
    }

    public interface OnDidFinishRenderingMapListener {
        void onDidFinishRenderingMap(boolean fully);
    }

    public interface OnWillStartLoadingMapListener {
        void onWillStartLoadingMap();
    }

    public interface OnCameraDidChangeListener {
        void onCameraDidChange(boolean animated);
    }
}

// Stand-in for MapLibre's MapView (served, but its renderer is native code that can't load on the JVM): a plain
// FrameLayout that holds no map; getMapAsync never calls back, so no listener is ever called either.
package org.maplibre.android.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MapView extends FrameLayout {

    public MapView(@NonNull Context context) {
        super(context);
    }

    public MapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(@NonNull Context context, @Nullable MapLibreMapOptions options) {
        super(context);
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
    }

    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    /** No map is ever made, so the callback is never called. */
    public void getMapAsync(@NonNull OnMapReadyCallback callback) {
    }

    public void addOnDidFinishLoadingStyleListener(@NonNull OnDidFinishLoadingStyleListener listener) {
    }

    public void removeOnDidFinishLoadingStyleListener(@NonNull OnDidFinishLoadingStyleListener listener) {
    }

    public void addOnDidFinishRenderingFrameListener(@NonNull OnDidFinishRenderingFrameListener listener) {
    }

    public void removeOnDidFinishRenderingFrameListener(@NonNull OnDidFinishRenderingFrameListener listener) {
    }

    public void addOnWillStartLoadingMapListener(@NonNull OnWillStartLoadingMapListener listener) {
    }

    public void removeOnWillStartLoadingMapListener(@NonNull OnWillStartLoadingMapListener listener) {
    }

    public void addOnWillStartRenderingMapListener(@NonNull OnWillStartRenderingMapListener listener) {
    }

    public void removeOnWillStartRenderingMapListener(@NonNull OnWillStartRenderingMapListener listener) {
    }

    public void addOnDidFinishRenderingMapListener(@NonNull OnDidFinishRenderingMapListener listener) {
    }

    public void removeOnDidFinishRenderingMapListener(@NonNull OnDidFinishRenderingMapListener listener) {
    }

    public void addOnDidFailLoadingMapListener(@NonNull OnDidFailLoadingMapListener listener) {
    }

    public void removeOnDidFailLoadingMapListener(@NonNull OnDidFailLoadingMapListener listener) {
    }

    public void addOnCameraDidChangeListener(@NonNull OnCameraDidChangeListener listener) {
    }

    public void removeOnCameraDidChangeListener(@NonNull OnCameraDidChangeListener listener) {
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

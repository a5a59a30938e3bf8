// Stand-in for MapLibre's Source (served, but its state lives in the native style, which can't load on the JVM): keeps
// the source's id in memory for NativeMapStandIn's style.
package org.maplibre.android.style.sources;

import androidx.annotation.NonNull;

public abstract class Source {

    private final String id;
    protected boolean detached;

    protected Source(@NonNull String id) {
        this.id = id;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public void setDetached() {
        detached = true;
    }
}

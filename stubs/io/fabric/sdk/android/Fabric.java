// Stand-in for Fabric (not served): keeps the kits it is given, which start nothing.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public final class Fabric {

    private static Fabric sInstance;
    private final List<Kit> mKits;

    private Fabric(List<Kit> kits) {
        mKits = kits;
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        sInstance = new Fabric(Arrays.asList(kits));
        return sInstance;
    }
}

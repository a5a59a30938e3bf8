package androidx.camera.camera2.impl;

import android.hardware.camera2.params.OutputConfiguration;
import android.util.Size;

public final class OutputConfigurations {

    /**
     * Creates a new {@link OutputConfiguration}.
     *
     * @param format The format constant.
     * @param size   The surface size defined by {@code Size}.
     */
    public static OutputConfiguration createOutputConfiguration(
            int format, Size size) {
        // No Surface is given here; only the format and size describe this output.
        return new OutputConfiguration(format, size);
    }
}

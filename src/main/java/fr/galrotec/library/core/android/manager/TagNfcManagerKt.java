package fr.galrotec.library.core.android.manager;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public final class TagNfcManagerKt {
    @NotNull
    private static final String TAG = "TagNfcManager";
    
    /**
     * The tag must support IsoDep, because IsoDep.get returns null otherwise and close() then
     * throws NullPointerException.
     */
    static final void closeTag(Tag $this$closeTag) throws IOException {
        IsoDep.get($this$closeTag).close();
    }
}

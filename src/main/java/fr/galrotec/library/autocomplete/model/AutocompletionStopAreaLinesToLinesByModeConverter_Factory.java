/*
 * Supplies AutocompletionStopAreaLinesToLinesByModeConverter instances through Dagger; the
 * converter takes no dependencies, so each get simply constructs a new one.
 */
package fr.galrotec.library.autocomplete.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AutocompletionStopAreaLinesToLinesByModeConverter_Factory implements Factory<AutocompletionStopAreaLinesToLinesByModeConverter> {
    @Override
    public AutocompletionStopAreaLinesToLinesByModeConverter get() {
        return newInstance();
    }

    public static AutocompletionStopAreaLinesToLinesByModeConverter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static AutocompletionStopAreaLinesToLinesByModeConverter newInstance() {
        return new AutocompletionStopAreaLinesToLinesByModeConverter();
    }

    /**
     * The single stateless factory instance is created when create first touches this holder
     * class, and the JVM's class initialization makes that thread-safe without locks.
     */
    private static final class InstanceHolder {
        private static final AutocompletionStopAreaLinesToLinesByModeConverter_Factory INSTANCE = new AutocompletionStopAreaLinesToLinesByModeConverter_Factory();
    }
}

package androidx.lifecycle;

/**
 * A MutableLiveData whose setValue goes through an overridable onSetValue. It is Java so that a
 * Kotlin subclass overrides onSetValue only: setValue stays a Java method, and Kotlin callers keep
 * writing {@code live.value = x}.
 *
 * setValue and postValue (which ends in setValue on the main thread) both pass through onSetValue,
 * so a subclass can act on every new value before observers are notified.
 */
public class KotlinSetValueOverrideLiveData<T> extends MutableLiveData<T> {

    @Override
    public final void setValue(T value) {
        onSetValue(value);
    }

    protected void onSetValue(T value) {
        super.setValue(value);
    }
}

/*
 * Builds a proxy of type T whose calls, passed to dispatch, go either to a primary or a fallback
 * implementation. Each call re-runs the supplied test through a deferred Single and blocks on it,
 * so the choice can change from one call to the next, the calling thread waits for the test, and
 * an error from the test is rethrown by blockingGet.
 */
package com.cyletec.internal;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Supplier;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SwitchableProxy<T> {

    private final T primary;
    private final T fallback;
    private final T proxy;
    Single<Boolean> useprimary;

    public SwitchableProxy(Class<T> type, T primary, T fallback, Supplier<Single<Boolean>> test) {
        this.primary = primary;
        this.fallback = fallback;

        useprimary = Single.defer(test);

        this.proxy = ProxyFactory.createProxy(type, this::dispatch);
    }

    private Object dispatch(Method m, Object... o) throws IllegalAccessException,
            InvocationTargetException {
        boolean useprimary = this.useprimary.blockingGet();
        if (useprimary) {
            return ProxyFactory.invokeMethod(primary, m, o);
        }
        return ProxyFactory.invokeMethod(fallback, m, o);
    }

    public T getProxy() {
        return proxy;
    }
}

/*
 * Hands out one proxy whose calls all go through invoke to whichever delegate is current, so the
 * target can be swapped without giving callers a new reference. invoke and setDelegate both lock
 * on this. As a result, each call runs wholly against one delegate, calls run one at a time, and a
 * swap waits for any running call.
 */
package com.cyletec.internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;

public class SwappableProxy<T> {
    private static final String TAG = "jb";

    protected T delegate;
    private final T proxy;

    public SwappableProxy(final T delegate) {
        this.delegate = delegate;
        this.proxy = ProxyFactory.createProxy(delegate, SwappableProxy.this::invoke);
    }

    public void setDelegate(final T delegate) {
        // Rejects null before taking the lock.
        Objects.requireNonNull(delegate);
        synchronized (this) {
            this.delegate = delegate;
        }
    }

    public T getProxy() {
        return proxy;
    }

    public Object invoke(final Method method, final Object... args)
            throws IllegalAccessException, InvocationTargetException {
        synchronized (this) {
            return ProxyFactory.invokeMethod(delegate, method, args);
        }
    }
}

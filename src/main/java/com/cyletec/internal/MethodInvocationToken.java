/*
 * Holds one reflective method call with its arguments so it can run later against an API instance,
 * or be cancelled first. invoke runs the call at most once and keeps any VibeApiCancellationToken
 * it returns. cancel reports an InterruptedException to the first VibeApiErrorCallback argument
 * and forwards to the kept token. Both methods change the method, arguments and cancelled flag
 * while holding the object's lock.
 */
package com.cyletec.internal;

import com.cyletec.model.api.VibeApiCancellationToken;
import com.cyletec.model.api.VibeApiCompletableCallback;
import com.cyletec.model.api.VibeApiErrorCallback;

import java.lang.reflect.Method;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

/**
 * Wrapper around Java reflection method, supports async cancellation
 *
 */
public class MethodInvocationToken<T> implements VibeApiCancellationToken {
    private final String methodName;

    private VibeApiCancellationToken delegateToken;

    private Method method;
    private Object[] args;

    private boolean cancelled;

    public MethodInvocationToken(Method method, Object... args) {
        this.methodName = method.getName();
        this.method = method;
        // The array is copied so later changes to the caller's array don't alter the call; a null
        // array stays null.
        this.args = args == null ? null : Arrays.copyOf(args, args.length);

        // Return types other than void or VibeApiCancellationToken are rejected here, at
        // construction.
        if (void.class != method.getReturnType()
            && VibeApiCancellationToken.class != method.getReturnType()
        ) {
            throw new IllegalArgumentException(
                "Method " + methodName + " has unsupported return type "
                + method.getReturnType().getName() + ", only void and VibeApiCancellationToken are supported");
        }
    }

    public void invoke(T apiInstance) throws IllegalAccessException, InvocationTargetException {
        synchronized (this) {
            if (isCancelled() || method == null) {
                return;
            }
            try {
                // Null arguments are passed as an empty array.
                Object result = method.invoke(apiInstance, null == args ? new Object[0] : args);
                if (result instanceof VibeApiCancellationToken) {
                    delegateToken = (VibeApiCancellationToken) result;
                }
            }
            catch (Exception e) {
                // Failures from the reflective call go to the error callback argument, and
                // handleError throws IllegalStateException when there is none.
                handleError(e);
            }
            finally {
                // Clearing the method makes any later invoke return without calling again.
                // Clearing args means a later cancel finds no error callback.
                method = null;
                args = null;
            }
        }
    }

    @Override
    public void cancel(VibeApiCompletableCallback callback) {
        synchronized (this) {
            if (cancelled) {
                callback.onComplete();
                // already cancelled
                return;
            }
            try {
                // Before invoke, args still hold the error callback, which learns of the
                // cancellation. After invoke, args are null, and the resulting
                // IllegalStateException is ignored.
                handleError(new InterruptedException("Call was cancelled"));
            }
            catch (IllegalStateException ignored) {
                // no error callback to notify
            }
            method = null;
            args = null;
            cancelled = true;
        }
        // When the invoked method returned a token, that token reports completion to the callback;
        // otherwise completion is reported here.
        if (null == delegateToken) {
            callback.onComplete();
        }
        else {
            delegateToken.cancel(callback);
            delegateToken = null;
        }
    }

    @Override
    public boolean isCancelled() {
        synchronized (this) {
            return cancelled;
        }
    }

    public void handleError(Throwable exception) {
        // Only the first VibeApiErrorCallback among the arguments is notified. With no such
        // argument, or null args, an IllegalStateException wrapping the original is thrown.
        if (null == args) {
            throw new IllegalStateException("Failed to invoke method " + methodName + " and no error callback instance provided",
                exception);
        }
        Arrays.stream(args)
            .filter(o -> o instanceof VibeApiErrorCallback)
            .map(o -> (VibeApiErrorCallback) o)
            .findFirst()
            .orElseThrow(() -> new IllegalStateException(
                "Failed to invoke method " + methodName + " and no error callback instance provided", exception))
            .onError(exception);
    }

    public String getMethodName() {
        return methodName;
    }

}

/*
 * Builds dynamic JDK proxies whose every call is handed to a caller-supplied Invoker, and offers a
 * helper that invokes a reflected method, making it accessible first if needed. The proxied
 * interfaces come from getProxyInterfaces. It takes an interface as is, or gathers the interfaces
 * of a class and its superclasses.
 */
package com.cyletec.internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Factory that creates a proxy for a provided interface.
 */
public final class ProxyFactory {

    private ProxyFactory() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T createProxy(final T implementation, final Invoker invoker) {
        return (T) Proxy.newProxyInstance(
            implementation.getClass().getClassLoader(),
            getProxyInterfaces(implementation.getClass()),
            (proxy, method, args) -> invoker.invoke(method, args)
        );
    }

    /**
     * Given an interface class, the proxy implements exactly that interface.
     */
    public static <T> T createProxy(final Class<T> clazz, final Invoker invoker) {
        return (T) Proxy.newProxyInstance(
            clazz.getClassLoader(),
            getProxyInterfaces(clazz),
            (proxy, method, args) -> invoker.invoke(method, args)
        );
    }

    public static <T> Object invokeMethod(final T object, final Method method, final Object... args) throws IllegalAccessException, InvocationTargetException {
        // An inaccessible method is made accessible inside doPrivileged and then invoked with the
        // same target and arguments.
        if (method.isAccessible()) {
            return method.invoke(object, args);
        } else {
            return AccessController.doPrivileged(new PrivilegedAction<Method>() {
                @Override
                public Method run() {
                    method.setAccessible(true);
                    return method;
                }
            }).invoke(object, args);
        }
    }

    private static Class<?>[] getProxyInterfaces(final Class<?> implementation) {
        final Class<?>[] proxyInterfaces;
        // an interface is proxied as itself
        if (implementation.isInterface()) {
            proxyInterfaces = new Class<?>[]{implementation};
        } else {
            // all implemented interfaces are collected from implementation and its superclasses
            final Set<Class<?>> interfaces = new HashSet<>(List.of(implementation.getInterfaces()));
            Class<?> superClass = implementation.getSuperclass();
            // Only each class's directly declared interfaces are added; the set removes
            // duplicates, so the array order is unspecified.
            while (null != superClass) {
                interfaces.addAll(List.of(superClass.getInterfaces()));
                superClass = superClass.getSuperclass();
            }
            proxyInterfaces = interfaces.toArray(new Class<?>[0]);
        }
        return proxyInterfaces;
    }

    public interface Invoker {
        Object invoke(Method method, Object... args) throws IllegalAccessException, InvocationTargetException;
    }
}

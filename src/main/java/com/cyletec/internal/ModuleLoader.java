/*
 * Keeps one process-wide ModuleLoader, built together with its DependencyContainer and
 * AppComponent by the first getOrCreate call while holding the class lock. That same call starts
 * plugin setup on the io scheduler and does not wait for it. Initializer2 implementations are
 * found through ServiceLoader, with one retry after a second if none are found. Each concrete
 * class is registered once in a concurrent map, and the Completables from initialize run merged. A
 * one-count latch opens once the instance exists, so getWithTimeout subscribers that arrived
 * earlier block until then, and registered plugins can then be looked up by class.
 */
package com.cyletec.internal;

import android.content.Context;

import androidx.annotation.RestrictTo;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import org.jetbrains.annotations.VisibleForTesting;

/**
 * The ModuleLoader is the entry point for all modules: it holds the shared singleton instance
 * and loads and initializes every plugin found through the ServiceLoader.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ModuleLoader {
    private static final String TAG = "kt";

    /**
     * Assigned once by getOrCreate; it is read and written only while holding the ModuleLoader
     * class lock.
     */
    private static ModuleLoader instance;
    private static final CountDownLatch initLatch = new CountDownLatch(1);
    /**
     * Each subscription re-reads the instance; if it is still null, whichever thread subscribed
     * blocks on initLatch until getOrCreate releases it or the subscription is disposed.
     */
    private static final Single<ModuleLoader> instanceSingle = Single.<ModuleLoader>create(emitter -> {
        final ModuleLoader current;
        synchronized (ModuleLoader.class) {
            current = ModuleLoader.instance;
        }
        if (current == null) {
            // disposing the subscription while it waits interrupts the wait and frees the thread
            final Thread waiter = Thread.currentThread();
            // The one-element array gives the cancel lambda a mutable flag; locking on it means an
            // interrupt is sent only while the thread is still inside await, not after it has
            // moved on.
            final boolean[] waiting = {true};
            emitter.setCancellable(() -> {
                synchronized (waiting) {
                    if (waiting[0]) {
                        waiter.interrupt();
                    }
                }
            });
            try {
                // wait outside the lock so that getOrCreate can finish
                try {
                    initLatch.await();
                } finally {
                    synchronized (waiting) {
                        waiting[0] = false;
                    }
                }
                // A disposed subscriber gets no signal, even if the latch opened in time.
                if (emitter.isDisposed()) {
                    // clear an interrupt raised after the latch was already released
                    Thread.interrupted();
                    return;
                }
                final ModuleLoader created;
                synchronized (ModuleLoader.class) {
                    created = ModuleLoader.instance;
                }
                emitter.onSuccess(created);
            } catch (InterruptedException e) {
                // Interrupts caused by disposal are dropped; only an interrupt from elsewhere
                // reaches a live subscriber as an error.
                if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            }
        } else {
            emitter.onSuccess(current);
        }
    });

    private final AppComponent dispatcher;
    private final DependencyContainer settings;
    /**
     * Keyed by each plugin's concrete class, so a second instance of an already registered class
     * is neither initialized nor stored.
     */
    private final Map<Class<? extends Initializer2>, Initializer2> plugins = new ConcurrentHashMap<>();

    private ModuleLoader(
            ServiceConnector serviceConnector,
            String clientId,
            boolean isDebug,
            String backendEnv,
            LocationStatus locationStatus,
            UserStateSource userStateSource,
            TransitionStore campaignSource,
            UploadAction uploadAction
    ) {
        this.settings = new DependencyContainer(
                serviceConnector,
                clientId,
                isDebug,
                backendEnv,
                locationStatus,
                userStateSource
        );

        this.dispatcher = new AppComponent(
                serviceConnector,
                campaignSource,
                this.settings,
                uploadAction
        );
    }

    /**
     * Returns true for every throwable, so onErrorComplete in getOrCreate turns any plugin setup
     * error into plain completion and nothing is reported.
     */
    private static boolean isRecoverable(Throwable throwable) {
        return true;
    }

    public static boolean isInitialized() {
        synchronized (ModuleLoader.class) {
            return instance != null;
        }
    }

    public AppComponent getDispatcher() {
        return this.dispatcher;
    }

    private Initializer2 getPlugin(Class c) {
        return plugins.get(c);
    }

    public DependencyContainer getSettings() {
        return settings;
    }

    private static Completable initPlugins(Context context, ModuleLoader moduleLoader, boolean allowRetry) {
        return Completable.defer(() ->
                loadAndInitPlugins(allowRetry, context, moduleLoader)
        );
    }

    /**
     * Example: the first pass finds no plugins with allowRetry true, so it waits one second and
     * runs again with allowRetry false; if that pass is also empty, an empty list goes on and the
     * merge completes at once.
     */
    private static CompletableSource loadAndInitPlugins(boolean allowRetry, Context context, ModuleLoader moduleLoader) {
        final List<Initializer2> pluginsLoaded = StreamSupport
                .stream(ServiceLoader.load(Initializer2.class, ModuleLoader.class.getClassLoader()).spliterator(), true)
                .collect(Collectors.toList());

        if (pluginsLoaded.isEmpty() && allowRetry) {
            return Completable
                    .timer(1, TimeUnit.SECONDS)
                    .andThen(Completable.defer(
                            () -> initPlugins(context, moduleLoader, false)
                    ));
        } else {
            pluginsLoaded.isEmpty();
            pluginsLoaded.size();
            return moduleLoader.initPluginList(context, pluginsLoaded);
        }
    }

    private static void noOp() { }

    public static ModuleLoader getOrCreate(
            ServiceConnector serviceConnector,
            String clientId,
            boolean isDebug,
            String backendEnv,
            LocationStatus locationStatus,
            UserStateSource userStateSource,
            TransitionStore campaignSource,
            UploadAction uploadAction
    ) {
        synchronized (ModuleLoader.class) {
            // Only the first caller constructs; arguments of later calls are ignored and the
            // existing instance is returned.
            if (null == instance) {
                instance = new ModuleLoader(
                    serviceConnector,
                    clientId,
                    isDebug,
                    backendEnv,
                    locationStatus,
                    userStateSource,
                    campaignSource,
                    uploadAction
                );

                // This is subscribed without being awaited, so the instance is returned before any
                // plugin is registered, and getPluginMaybe may find nothing until setup reaches
                // that plugin.
                initPlugins(
                    serviceConnector.getContext(),
                    instance,
                    true
                ).doOnComplete(ModuleLoader::noOp)
                        .onErrorComplete(ModuleLoader::isRecoverable)
                        .subscribeOn(Schedulers.io())
                        .subscribe();

                // Released after instance is assigned and while still holding the lock, so waiters
                // woken by it always read a non-null instance.
                initLatch.countDown();
            }
            return instance;
        }
    }

    public static Single<ModuleLoader> getWithTimeout(long timeout, TimeUnit unit) {
        // If no instance appears within the timeout, the Single fails and disposes the waiting
        // subscription, which interrupts the blocked thread.
        return instanceSingle.timeout(timeout, unit, AxonExecutors.getTimeoutScheduler());
    }

    @VisibleForTesting
    public Completable initPluginList(Context context, List<Initializer2> plugins) {
        return Completable.defer(() -> initAll(plugins, context));
    }

    private CompletableSource initAll(List<Initializer2> plugins, Context context) {
        final var progressList = new ArrayList<Completable>();

        plugins.forEach(plugin ->
                initPlugin(progressList, context, plugin)
        );

        progressList.size();

        // The merged Completables run together; the result completes when all have completed and
        // fails on the first error.
        return Completable.merge(progressList);
    }

    private void initPlugin(List<Completable> progressList, Context context, Initializer2 plugin) {
        // computeIfAbsent calls initialize only for a class not seen before, inside the mapping
        // function, and appends its Completable to progressList as a side effect.
        plugins.computeIfAbsent(plugin.getClass(), p -> initAndRegister(plugin, progressList, context, p));
    }

    private Initializer2 initAndRegister(
            Initializer2 plugin,
            List<Completable> progressList,
            Context context,
            Class pluginClass
    ) {
        plugin.getClass();

        // initialize runs now, while the list is being built; the Completable it returns is
        // subscribed only later, by the merge in initAll.
        progressList.add(plugin.initialize(context, this));
        return plugin;
    }

    public <T extends Initializer2> Maybe<T> getPluginMaybe(Class<T> clazz) {
        // Looks up the exact class key, so asking for an interface or superclass of a registered
        // plugin finds nothing; the cast is unchecked.
        return RxOperators.toMaybe(() -> (T) getPlugin(clazz));
    }
}

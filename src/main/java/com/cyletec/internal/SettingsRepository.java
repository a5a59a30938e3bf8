/*
 * Serves monitoring settings from a Cache2 store of AppConfig2, passing AppConfig2.EMPTY as the
 * fallback whenever it loads or updates. Each getter loads the config and exposes one field as a
 * Maybe, which completes empty when that field is null. observeEvents shares a single stream that
 * reloads on every store timestamp and replays the latest config to new subscribers. Writes go
 * through store.update: reset drops the active interval and clears the store if that update fails,
 * while RepositoryEditor collects edits and merges them over the stored config when apply runs.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;
import androidx.annotation.RestrictTo;

import com.cyletec.model.api.data.MonitoringStrategy;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * An implementation of {@link MonitoringConfig} backed by the persisted
 * {@link AppConfig2}, with an editor for writing updated values.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class SettingsRepository implements MonitoringConfig
{
    private static final String TAG = "io";
    public static final int INITIAL_VERSION = 0;
    /**
     * Handed to every getOrLoad and update call as the fallback, so loads and merges have a config
     * to work on when none is stored.
     */
    private final Callable<AppConfig2> defaultState = SettingsRepository::createDefaultState;
    private final Cache2<AppConfig2> store;
    /**
     * Built once and shared: refCount(1) connects on the first subscriber and disconnects when the
     * last one leaves, and replay(1) hands late subscribers the most recent config.
     */
    private final Flowable<AppConfig2> states;
    
    public SettingsRepository(final Cache2<AppConfig2> store)
    {
        this.store = store;
        // Every timestamp from the store triggers a fresh load. distinctUntilChanged relies on
        // AppConfig2 equality to drop reloads that changed nothing.
        states = store.observeTimestamps()
            .flatMapSingle(runtimeId -> loadState(store, runtimeId))
            .distinctUntilChanged()
            .doOnNext(SettingsRepository::logChanged)
            .replay(1)
            .refCount(1);
    }
    
    private static void logChanged(final AppConfig2 change)
    {
    }
    
    /**
     * Default value used when no settings are stored.
     */
    private static AppConfig2 createDefaultState()
    {
        return AppConfig2.EMPTY;
    }
    
    /**
     * The timestamp only decides when a reload happens; the load itself reads whatever the store
     * holds at that moment.
     */
    private SingleSource<AppConfig2> loadState(final Cache2<AppConfig2> settings,
                                                   final Instant runtimeId)
    {
        return settings.getOrLoad(defaultState).doOnSuccess(SettingsRepository::logLoaded);
    }
    
    private static void logLoaded(final AppConfig2 values)
    {
    }
    
    @Override
    public MonitoringConfig.MonitoringConfigEditor edit()
    {
        return new RepositoryEditor();
    }
    
    @Override
    public Maybe<String> getApiKey()
    {
        return store.getOrLoad(defaultState).flatMapMaybe(SettingsRepository::apiKeyOf);
    }
    
    @Override
    public Single<MonitoringStrategy> getStrategy()
    {
        // A stored config without a strategy reads as NO_MONITORING, so unlike the other getters
        // this result is never empty.
        return store.getOrLoad(defaultState)
            .flatMapMaybe(SettingsRepository::strategyOf)
            .defaultIfEmpty(MonitoringStrategy.NO_MONITORING);
    }
    
    @Override
    public Maybe<String> getSessionId()
    {
        return store.getOrLoad(defaultState).flatMapMaybe(SettingsRepository::pushTokenOf);
    }
    
    @Override
    @CheckResult
    public Completable reset()
    {
        // A failed update falls back to clearing the whole store, so the returned Completable
        // fails only if clear also fails.
        return store.update(defaultState, SettingsRepository::withoutActiveWindow)
            .onErrorResumeNext(this::clearOnError);
    }
    
    @Override
    public Maybe<Instant> getStartedAt()
    {
        return store.getOrLoad(defaultState).flatMapMaybe(SettingsRepository::intervalStartOf);
    }
    
    @Override
    public Maybe<Instant> getEndedAt()
    {
        return store.getOrLoad(defaultState).flatMapMaybe(SettingsRepository::intervalEndOf);
    }
    
    @Override
    public Flowable<AppConfig2> observeEvents()
    {
        return states;
    }
    
    /**
     * Keeps every field except the two interval instants, which become null; the database password
     * is carried over unchanged.
     */
    private static AppConfig2 withoutActiveWindow(final AppConfig2 from)
    {
        return new AppConfig2(
            null,
            null,
            from.getApiKey(),
            from.getMonitoringStrategy(),
            from.getDatabasePassword(),
            from.getPushToken());
    }
    
    private static MaybeSource<String> apiKeyOf(final AppConfig2 values)
    {
        return RxOperators.toMaybe(values::getApiKey);
    }
    
    private static MaybeSource<MonitoringStrategy> strategyOf(final AppConfig2 values)
    {
        return RxOperators.toMaybe(values::getMonitoringStrategy);
    }
    
    private static MaybeSource<String> pushTokenOf(final AppConfig2 values)
    {
        return RxOperators.toMaybe(values::getPushToken);
    }
    
    private CompletableSource clearOnError(final Throwable error)
    {
        return store.clear();
    }
    
    private static MaybeSource<Instant> intervalStartOf(final AppConfig2 state)
    {
        return RxOperators.toMaybe(state::getActiveIntervalStart);
    }
    
    private static MaybeSource<Instant> intervalEndOf(final AppConfig2 state)
    {
        return RxOperators.toMaybe(state::getActiveIntervalEnd);
    }
    
    public class RepositoryEditor implements MonitoringConfig.MonitoringConfigEditor
    {
        // Each *Set flag stays true while its value has not been edited; then the stored value is kept.
        private Instant startTime;
        /**
         * startTime is the value merge passes right after start; when it is unedited, merge fills
         * it from the stored getActiveIntervalEnd.
         */
        private boolean startSet = true;
        private String name;
        private boolean nameSet = true;
        private MonitoringStrategy strategy;
        private boolean strategySet = true;
        private boolean active;
        private boolean activeSet = true;
        private String label;
        private boolean labelSet = true;
        
        private RepositoryEditor() {}
        
        @Override
        public Completable apply()
        {
            // merge runs against the currently stored config inside the store update, so every
            // value that was not edited keeps its stored value.
            return store.update(defaultState, this::merge);
        }
        
        @Override
        public MonitoringConfig.MonitoringConfigEditor setEnabled(final boolean enabled)
        {
            active = enabled;
            activeSet = false;
            return this;
        }
        
        @Override
        public MonitoringConfig.MonitoringConfigEditor setStartTime(final Instant startedAt)
        {
            // Truncating to whole seconds matches the truncated now that merge uses; a null
            // argument clears the value.
            startTime = (startedAt != null) ? startedAt.truncatedTo(ChronoUnit.SECONDS) : null;
            startSet = false;
            return this;
        }
        
        @Override
        public MonitoringConfig.MonitoringConfigEditor setWindow(final Instant startedAt, final Duration duration)
        {
            // The window end goes into startTime, e.g. 10:00:00 plus a 30 minute duration stores
            // 10:30:00; a null instant or duration throws NullPointerException.
            final Instant endedAt = startedAt.plus(duration);
            return setStartTime(endedAt);
        }
        
        @Override
        public MonitoringConfig.MonitoringConfigEditor setStrategy(final MonitoringStrategy strategy)
        {
            this.strategy = strategy;
            strategySet = false;
            return this;
        }
        
        @Override
        public MonitoringConfig.MonitoringConfigEditor setSessionId(final String label)
        {
            this.label = label;
            labelSet = false;
            return this;
        }
        
        @Override
        public MonitoringConfig.MonitoringConfigEditor setApiKey(final String name)
        {
            this.name = name;
            nameSet = false;
            return this;
        }
        
        private AppConfig2 merge(final AppConfig2 settings)
        {
            final Instant start;
            if (startSet) {
                // An unedited startTime takes the stored interval end, so an apply with no time
                // edit keeps that end.
                startTime = settings.getActiveIntervalEnd();
            }
            if (activeSet) {
                // With no setEnabled call, the stored active flag stays; an active config keeps
                // its start, or gets the current second if it has none.
                active = settings.isActive();
                if (active) {
                    start = Objects.requireNonNullElseGet(
                        settings.getActiveIntervalStart(),
                        () -> Instant.now()
                            .truncatedTo(ChronoUnit.SECONDS));
                } else {
                    start = null;
                }
            } else if (active) {
                // Explicitly enabled: a window already running keeps its stored start, otherwise
                // it starts now; e.g. a stored inactive config with start 09:00 still gets the
                // current time.
                final Instant now = Instant.now().truncatedTo(ChronoUnit.SECONDS);
                start = settings.isActive() ? Objects.requireNonNullElse(settings.getActiveIntervalStart(),
                    now) : now;
            } else {
                // Explicitly disabled: both instants become null, overriding any setStartTime or
                // setWindow edit made on this editor.
                start = null;
                startTime = null;
            }
            if (nameSet) {
                name = settings.getApiKey();
            }
            if (strategySet) {
                strategy = settings.getMonitoringStrategy();
            }
            if (labelSet) {
                label = settings.getPushToken();
            }
            // The database password is always copied from the stored config, since the editor has
            // no setter for it.
            return new AppConfig2(
                start,
                startTime,
                name,
                strategy,
                settings.getDatabasePassword(),
                label);
        }
    }
}

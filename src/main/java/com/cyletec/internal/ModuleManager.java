/*
 * Starts and stops a fixed list of SyncTask components according to a set of enabled names, and
 * remembers which ones were started. clearKeys starts each component named in the set and stops
 * the rest, all merged so they run concurrently. clearCache then restarts, and clearAll flushes,
 * only the components recorded by the latest clearKeys, ignoring per-component errors. Every
 * operation is deferred, so the snapshot and the work both happen at subscription time.
 */
package com.cyletec.internal;

import android.content.Context;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.VisibleForTesting;

public class ModuleManager implements CacheCleaner {
  private static final String TAG = "oh";
  private final List<SyncTask> components = new ArrayList<>();
  /**
   * Holds the components chosen by the most recent clearKeys, guarded by its own monitor. It is
   * rebuilt from empty on every clearKeys.
   */
  private final List<SyncTask> startedComponents = new ArrayList<>();

  public ModuleManager(List<SyncTask> componentList) {
    if (componentList != null) {
      components.addAll(componentList);
    }
  }

  private static boolean isEnabled(SyncTask component) {
    // blockingGet blocks the calling thread on the status source. A component counts as enabled
    // unless its status is DISABLED.
    return ServiceState.DISABLED != component.getStatus().blockingGet();
  }

  @NonNull
  @Override
  public Completable clearKeys(@NonNull Set<String> enabledComponents) {
    return Completable.defer(() -> startComponents(enabledComponents));
  }

  @NonNull
  @Override
  public Completable clearCache(@NonNull Context context) {
    return Completable.defer(this::stopStarted);
  }

  @NonNull
  @Override
  public Completable clearAll() {
    return Completable.defer(this::flushStarted);
  }

  @NonNull
  private CompletableSource startComponents(@NonNull Set<String> enabledComponents) {
    Arrays.toString(enabledComponents.stream().sorted().toArray());
    synchronized (startedComponents) {
      // Clearing first means the list reflects only the latest requested set, not a union with
      // earlier ones.
      startedComponents.clear();
      // The stream runs eagerly inside the lock, so the additions made by startIfRequested are
      // guarded. mergeArray subscribes to all start and stop Completables together and fails on
      // the first error.
      return Completable.mergeArray(
          components.stream()
              .map(component -> startIfRequested(enabledComponents, component))
              .toArray(Completable[]::new)
      ).doOnComplete(this::logEnabledNames);
    }
  }

  @NonNull
  private Completable startIfRequested(@NonNull Set<String> requestedComponents, SyncTask component) {
    // Names must match exactly. A component is recorded before its start Completable is
    // subscribed, so it stays recorded even if starting fails.
    if (requestedComponents.contains(component.getName())) {
      startedComponents.add(component);
      return component.start();
    }
    return component.stop();
  }

  @NonNull
  private CompletableSource stopStarted() {
    synchronized (startedComponents) {
      startedComponents.size();
      // fromIterable iterates only at subscription, after the lock is released, so it iterates a
      // copy rather than the live list.
      return Observable.fromIterable(List.copyOf(startedComponents))
          .flatMapCompletable(ModuleManager::stopComponent);
    }
  }

  @NonNull
  private CompletableSource flushStarted() {
    synchronized (startedComponents) {
      startedComponents.size();
      return Observable.fromIterable(List.copyOf(startedComponents))
          .flatMapCompletable(ModuleManager::flushComponent);
    }
  }

  @NonNull
  private static CompletableSource flushComponent(SyncTask component) {
    // Each flush error is swallowed for its own component, so one failure does not end the flatMap
    // or skip the other components.
    return component.flush()
        .onErrorComplete(error -> ignoreFlushError(component, error));
  }

  private static boolean ignoreFlushError(@NonNull SyncTask component, Throwable error) {
    component.getName();
    return true;
  }

  @NonNull
  private static CompletableSource stopComponent(SyncTask component) {
    // Restart errors are swallowed per component in the same way, so every started component gets
    // its restart attempt.
    return component.restart()
        .onErrorComplete(error -> ignoreStopError(component, error));
  }

  private static boolean ignoreStopError(@NonNull SyncTask component, Throwable error) {
    component.getName();
    return true;
  }

  private void logEnabledNames() {
    // This runs when the merged start completes and calls isEnabled, which blocks once per
    // component.
    Arrays.toString(
        components.stream()
            .filter(ModuleManager::isEnabled)
            .map(SyncTask::getName)
            .distinct()
            .sorted()
            .toArray(String[]::new)
    );
  }

  @VisibleForTesting
  public List<SyncTask> getStartedComponents() {
    synchronized (startedComponents) {
      return List.copyOf(startedComponents);
    }
  }
}

/*
 * Starts the SDK and hands out one shared VibeSdk.Instance whose feature getters delegate to a
 * static data-store holder and whose state, pause and resume calls go to a static service client.
 * initialize, registered as an Initializer2 service through AutoService, only configures the data
 * stores with the module loader; the first getInstance call builds the instance and starts two
 * subscriptions. One copies the client's connectivity state into stateSubject, which observeState
 * and isInitialized read; the other disconnects the client each time the app comes to the
 * foreground. Shared static state is guarded by the class lock.
 */
package com.cyletec.internal;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyletec.model.api.VibeApiCompletableCallback;
import com.cyletec.model.api.VibeApiErrorCallback;
import com.cyletec.model.api.VibeState;
import com.cyletec.vibe.Account;
import com.cyletec.vibe.Bookmarks;
import com.cyletec.vibe.Campaigns;
import com.cyletec.vibe.CiXo;
import com.cyletec.vibe.Places;
import com.cyletec.vibe.PushNotification;
import com.cyletec.vibe.Routing;
import com.cyletec.vibe.Timeline;
import com.cyletec.vibe.VibeContext;
import com.cyletec.vibe.VibeSdk;
import com.google.auto.service.AutoService;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;

@AutoService(Initializer2.class)
public class VibeSdkInitializer2 implements Initializer2 {

  private static final String TAG = "tt";
  private static final VibeDataStores sessionHolder = new VibeDataStores();
  private static final VibeServiceClient connectivityHolder = new VibeServiceClient();
  private static final CompositeDisposable disposables = new CompositeDisposable();
  /**
   * Starts at INITIALIZING and only changes when the connectivity subscription made in getInstance
   * emits, so isInitialized stays false until getInstance has been called and the client reports
   * another state.
   */
  private static final BehaviorSubject<VibeState> stateSubject =
      BehaviorSubject.createDefault(VibeState.INITIALIZING);

  /**
   * Created lazily, and read and written only under the class lock in getInstance.
   */
  private static VibeSdk.Instance instance;

  /**
   * Returns true for every throwable, so onErrorComplete in initializeCompletable turns any
   * disconnect failure into plain completion.
   */
  private static boolean isErrorRecoverable(@NonNull final Throwable throwable) {
    return true;
  }

  public static VibeSdk.Instance getInstance() {
    synchronized (VibeSdkInitializer2.class) {
      if (instance == null) {
        instance = createInstance();
        // distinctUntilChanged drops repeated states before they reach stateSubject, and the
        // subject is fed on the Android main thread.
        disposables.add(connectivityHolder.observeState()
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(stateSubject::onNext));
        // Only true foreground values pass isTrue; each one runs a disconnect through
        // flatMapCompletable, and because its errors are swallowed, this subscription keeps
        // listening after a failed disconnect.
        disposables.add(ActivityTracker2.observeForeground()
            .filter(VibeSdkInitializer2::isTrue)
            .flatMapCompletable(foreground -> deferInitialize(foreground))
            .subscribeOn(Schedulers.io())
            .subscribe());
      }

      return instance;
    }
  }

  static VibeDataStores getSessionHolder() {
    return sessionHolder;
  }

  static VibeServiceClient getConnectivityHolder() {
    return connectivityHolder;
  }

  public static Flowable<VibeState> observeState() {
    // hide stops callers from casting back to the subject; LATEST keeps only the newest state when
    // a subscriber requests slower than states arrive, and a new subscriber first receives the
    // current value.
    return stateSubject.hide()
        .distinctUntilChanged()
        .toFlowable(BackpressureStrategy.LATEST);
  }

  public static boolean isInitialized() {
    synchronized (VibeSdkInitializer2.class) {
      return !VibeState.INITIALIZING.equals(stateSubject.getValue());
    }
  }

  private static CompletableSource initializeCompletable() {
    return connectivityHolder.disconnect()
        .onErrorComplete(VibeSdkInitializer2::isErrorRecoverable);
  }

  @Override
  public Completable initialize(@NonNull final Context context,
                                @Nullable final ModuleLoader moduleLoader) {
    // Nothing happens until the Completable is subscribed; moduleLoader may be null and is passed
    // on unchanged.
    return Completable.fromAction(() -> applyConfig(moduleLoader));
  }

  private static void applyConfig(@Nullable final ModuleLoader moduleLoader) {
    synchronized (VibeSdkInitializer2.class) {
      sessionHolder.initialize(moduleLoader);
    }
  }

  private static boolean isTrue(@NonNull final Boolean result) {
    return result;
  }

  private static VibeSdk.Instance createInstance() {
    return new VibeSdk.Instance() {
      private static void complete(@NonNull final CompletableFuture<VibeState> future,
                                   @NonNull final VibeState state) {
        future.complete(state);
      }

      @NonNull
      private static CompletableSource completeDeferred(
          @NonNull final CompletableFuture<VibeState> future,
          @NonNull final VibeState state) {
        return Completable.fromAction(() -> complete(future, state));
      }

      @Override
      public Account getAccount() {
        return sessionHolder.getAccount();
      }

      @Override
      public Bookmarks getBookmarks() {
        return sessionHolder.getBookmarks();
      }

      @Override
      public Campaigns getCampaigns() {
        return sessionHolder.getCampaigns();
      }

      @Override
      public CiXo getCiXo() {
        return sessionHolder.getCiXo();
      }

      @Deprecated(forRemoval = true)
      @Override
      public com.cyletec.vibe.Context getContext() {
        return sessionHolder.getContext();
      }

      @Override
      public Places getPlaces() {
        return sessionHolder.getPlaces();
      }

      @Override
      public PushNotification getPushNotification() {
        return sessionHolder.getPushNotification();
      }

      @Override
      public Routing getRouting() {
        return sessionHolder.getRouting();
      }

      @Override
      public CompletionStage<VibeState> getState() {
        // The future is returned at once and completed later from a background subscription;
        // CompletableFuture keeps only its first completion, so any later state is ignored, and an
        // error completes it exceptionally.
        final CompletableFuture<VibeState> future = new CompletableFuture<>();
        CompletableUtils.subscribeInBackground(connectivityHolder.getState()
            .flatMapCompletable(state -> completeDeferred(future, state))
            .doOnError(future::completeExceptionally));
        return future;
      }

      @Override
      public Timeline getTimeline() {
        return sessionHolder.getTimeline();
      }

      @Override
      public VibeContext getVibeContext() {
        return sessionHolder.getVibeContext();
      }

      @Override
      public void pause(@Nullable final VibeApiCompletableCallback completeCallback,
                        @Nullable final VibeApiErrorCallback errorCallback) {
        // The disable request is subscribed through ApiCallSubscriber together with both
        // callbacks, either of which may be null.
        ApiCallSubscriber.subscribeCompletable(
            connectivityHolder.setEnabled(false),
            completeCallback, errorCallback);
      }

      @Override
      public void resume(@Nullable final VibeApiCompletableCallback completeCallback,
                         @Nullable final VibeApiErrorCallback errorCallback) {
        // Mirrors pause with setEnabled(true), passing the same kind of nullable callbacks.
        ApiCallSubscriber.subscribeCompletable(
            connectivityHolder.setEnabled(true),
            completeCallback, errorCallback);
      }
    };
  }

  @NonNull
  private static CompletableSource deferInitialize(@NonNull final Boolean foreground) {
    // The foreground flag is not used; defer builds a fresh disconnect Completable for each
    // foreground event instead of reusing one.
    return Completable.defer(VibeSdkInitializer2::initializeCompletable);
  }
}

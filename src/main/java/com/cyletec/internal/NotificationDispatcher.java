/*
 * Posts app notifications and publishes the notification permission state. stateFlow combines
 * block-state broadcast ticks, seeded with the current time, with the location grant stream, and
 * each combination re-reads app-level enablement and every channel's importance into a
 * ChannelPermissions value. insertRecord builds the platform notification, checks its channel
 * through removeById, optionally restyles it with big text and images, and posts only when
 * POST_NOTIFICATIONS is granted. A missing cached image is fetched and stored in the background,
 * after which the same notification is posted again through insertRecord.
 */
package com.cyletec.internal;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.service.notification.StatusBarNotification;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.time.Instant;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.reactivestreams.Publisher;

public class NotificationDispatcher implements TransitionStore {

    private final ContextProvider2 contextHolder;
    private final Flowable<ChannelPermissions> stateFlow;
    private final NotificationManagerCompat notificationManager;
    private final Resources resources;
    private final Future<ImageStore> imageLoaderFuture;
    private static final String TAG = "nt";
    /**
     * Used as the content icon resource value that triggers restyling in insertRecord.
     */
    public static final int NO_FLAGS = 0;

    public NotificationDispatcher(ContextProvider2 contextHolder, LocationStatus locationStatus, NotificationManagerCompat notificationManager, Resources resources, Future<ImageStore> imageLoaderFuture) {
        this.contextHolder = contextHolder;
        this.notificationManager = notificationManager;
        this.resources = resources;
        this.imageLoaderFuture = imageLoaderFuture;
        // defer builds nothing until the first subscriber; replay(1).refCount(1) shares one
        // receiver registration, hands late subscribers the last value, and disconnects,
        // unregistering the receiver, when the last subscriber leaves.
        this.stateFlow = Flowable.<ChannelPermissions>defer(() -> streamNotificationState(locationStatus, contextHolder))
                .replay(1).refCount(1);
    }

    @Override
    public void deleteOlderThan(int id) {
        // Cancels the first active notification whose id equals the argument; with no match
        // nothing happens.
        notificationManager.getActiveNotifications().stream()
                .filter(status -> matchesId(id, status))
                .findAny()
                .ifPresentOrElse(status -> {
                    cancelNotification(id, status);
                }, () -> {
                    ignoreId(id);
                });
    }

    private void cancelNotification(int id, StatusBarNotification status) {
        // Both tag and id are passed because a tagged notification is only cancelled by the
        // matching pair.
        notificationManager.cancel(status.getTag(), status.getId());
    }

    public Map<String, Boolean> getChannelEnabledMap() {
        // Maps each channel id to whether its importance is above IMPORTANCE_NONE, that is, not
        // blocked by the user.
        return notificationManager.getNotificationChannelsCompat().stream()
                .collect(Collectors.toMap(NotificationChannelCompat::getId, NotificationDispatcher::isImportanceEnabled));
    }

    private Publisher<ChannelPermissions> streamNotificationState(LocationStatus locationStatus, ContextProvider2 contextProvider) {
        // startWithItem lets a value flow as soon as the grant stream emits, even before any
        // broadcast; below API 28 that start item is the only tick, and combineSignals keeps just
        // the grant flag.
        return Flowable.<Instant, Boolean, Boolean>combineLatest(Flowable.<Instant>create(emitter -> registerBlockStateReceiver(locationStatus, contextProvider, emitter), BackpressureStrategy.LATEST)
                        .startWithItem(Instant.now()),
                locationStatus.observeGranted(), NotificationDispatcher::combineSignals)
                .flatMapSingle(this::checkPermissionState)
                .defaultIfEmpty(ChannelPermissions.DEFAULT);
    }

    private void registerBlockStateReceiver(LocationStatus locationStatus, ContextProvider2 contextProvider, FlowableEmitter<Instant> emitter) {
        // Block state broadcasts for apps and channels exist from API 28 on.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            PublishSubject<Instant> subject = PublishSubject.create();
            BroadcastReceiver receiver = new BlockStateReceiver(this, locationStatus, subject);
            IntentFilter filter = new IntentFilter();
            filter.addAction(NotificationManager.ACTION_APP_BLOCK_STATE_CHANGED);
            filter.addAction(NotificationManager.ACTION_NOTIFICATION_CHANNEL_BLOCK_STATE_CHANGED);
            contextProvider.getContext().registerReceiver(receiver, filter);
            // Receiver ticks are moved to the io scheduler, so the permission checks downstream
            // run off the broadcast thread.
            Disposable disposable = subject.observeOn(Schedulers.io()).subscribe(emitter::onNext, err -> emitter.onError(err), () -> emitter.onComplete());
            // Cancelling the Flowable unregisters the receiver and stops forwarding subject
            // events.
            emitter.setDisposable(Disposable.fromAction(() -> unregisterBlockStateReceiver(contextProvider, receiver, disposable)));
        }
    }

    private static void unregisterBlockStateReceiver(ContextProvider2 contextProvider, BroadcastReceiver receiver, Disposable disposable) {
        contextProvider.getContext().unregisterReceiver(receiver);
        disposable.dispose();
    }

    private Single<ChannelPermissions> checkPermissionState(boolean granted) {
        return Single.create(emitter -> emitPermissionState(granted, emitter));
    }

    private void emitPermissionState(boolean granted, io.reactivex.rxjava3.core.SingleEmitter<ChannelPermissions> emitter) {
        Map<String, Boolean> channelEnabledMap = getChannelEnabledMap();
        boolean areNotificationsEnabled = notificationManager.areNotificationsEnabled();
        // GRANTED needs both the location grant and app-level notifications; for example, granted
        // true with notifications switched off gives DENIED.
        PermissionState2 state = granted && areNotificationsEnabled ? PermissionState2.GRANTED : PermissionState2.DENIED;
        emitter.onSuccess(new ChannelPermissions(state, channelEnabledMap));
    }

    @Override
    public Flowable<ChannelPermissions> observeTransitions() {
        return stateFlow;
    }

    @Override
    public boolean removeById(String chId) {
        try {
            // The AtomicReference is the holder the lambdas below write into, since they cannot
            // assign a local variable.
            AtomicReference<NotificationChannelCompat> channelReference = new AtomicReference<>();
            Arrays.stream(NotificationChannelType.values())
                    .filter(notificationChannelType -> matchesChannel(chId, notificationChannelType))
                    .findAny()
                    .ifPresentOrElse(
                            notificationChannelType -> storeChannel(chId, channelReference, notificationChannelType),
                            () -> storeExistingChannel(chId, channelReference));

            NotificationChannelCompat channel = channelReference.get();
            if (channel == null) {
                new IllegalStateException("Notification channel does not exist, any notifications targeting it cannot be shown, and foreground services needing it will fail to start");
                return false;
            }
            return channel.getImportance() > NotificationManagerCompat.IMPORTANCE_NONE;
        } catch (Exception e) {
            return false;
        }
    }

    public NotificationChannelCompat ensureChannel(NotificationChannelType type) {
        // The channel is created only when the built channel carries the type's id, and it is then
        // read back from the manager so the returned importance reflects the user's setting.
        NotificationChannelCompat channel = NotificationHelper.channelFor(contextHolder.getContext(), type);
        if (type.getChannelId().equals(channel.getId())) {
            type.getChannelId();
            notificationManager.createNotificationChannel(channel);
        }
        return notificationManager.getNotificationChannelCompat(channel.getId());
    }

    @Override
    public boolean insertRecord(Notification2 notification) {
        Notification next = NotificationHelper.buildNotification(contextHolder.getContext(), notification);

        final int sdk = android.os.Build.VERSION.SDK_INT;

        // Despite its name, this call only reports whether the target channel is enabled; nothing
        // is removed.
        boolean removable = removeById(next.getChannelId());

        if (sdk >= android.os.Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(contextHolder.getContext(), android.Manifest.permission.POST_NOTIFICATIONS);
        }

        if (removable) {
            // A content icon resource of 0 causes the notification to be rebuilt with big text and
            // any images.
            if (notification.getContent().getContentIconRes() == NO_FLAGS) {
                next = buildNotification(notification, next);
            }

            int perm1 = ContextCompat.checkSelfPermission(contextHolder.getContext(), android.Manifest.permission.POST_NOTIFICATIONS);
            // The notification is posted, and true returned, only when the channel is enabled and
            // the permission check passes.
            if (perm1 == PackageManager.PERMISSION_GRANTED) {
                notificationManager.notify(notification.getId(), next);
                return true;
            }
        }
        return false;
    }

    private Notification buildNotification(Notification2 notification, Notification next) {
        NotificationContent payload = notification.getContent();
        // The builder is seeded from the already built notification, so its existing fields carry
        // over into the restyled one.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(contextHolder.getContext(), next);
        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle(builder);
        bigText.setBigContentTitle(payload.getTitle(resources));
        bigText.bigText(payload.getText(resources));
        builder.setStyle(bigText);
        // Images are applied only when the image store future has already finished, so building
        // never waits for it; blockingAwait blocks the caller until the cached bitmap is set, and
        // when no bitmap is cached loadLargeIcon starts a background fetch while this build goes
        // on without an icon.
        if (payload.getContentIconUri() != null && imageLoaderFuture.isDone()) {
            try {
                ImageStore imageStore = imageLoaderFuture.get();
                imageStore.loadBitmap(payload.getContentIconUri()).switchIfEmpty(Completable.fromAction(() -> loadLargeIcon(imageStore, payload, notification)).toMaybe())
                        .flatMapCompletable((icon) -> applyIconAsync(builder, icon))
                        .blockingAwait();
            } catch (InterruptedException e) {
                // The interrupt flag is restored; an ExecutionException is dropped and the
                // notification goes out without the image.
                Thread.currentThread().interrupt();
            } catch (ExecutionException e) {
            }
        }

        if (payload.getBigPictureUri() != null && imageLoaderFuture.isDone()) {
            try {
                ImageStore imageStore = imageLoaderFuture.get();
                // Same path as the icon, but a cached bitmap replaces the big-text style with a
                // big-picture style.
                imageStore.loadBitmap(payload.getBigPictureUri()).switchIfEmpty(Completable.fromAction(() -> loadBigPicture(imageStore, payload, notification)).toMaybe())
                        .flatMapCompletable((bitmap) -> applyLargeIconAsync(builder, bitmap))
                        .blockingAwait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } catch (ExecutionException e) {
            }
        }
        // Builds with whatever styles and icons were applied above.
        return builder.build();
    }

    private void postNotification(Notification2 notification) {
        // The repost runs the whole insertRecord path again, including its channel and permission
        // checks.
        insertRecord(notification);
    }

    private void postNotificationSilently(Notification2 notification) {
        insertRecord(notification);
    }

    private void loadLargeIcon(ImageStore imageStore, NotificationContent payload, Notification2 notification) {
        // The bitmap is scaled to the platform's large-icon width and height dimensions.
        int displayHeight = resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_height);
        int largeIconSize = resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
        CompletableUtils.subscribeInBackground(imageStore.storeScaledImage(payload.getContentIconUri(), largeIconSize, displayHeight)
                .andThen(Completable.fromAction(() -> postNotification(notification))));
    }

    private static CompletableSource applyLargeIconAsync(NotificationCompat.Builder builder, Bitmap icon) {
        return Completable.fromAction(() -> setLargeIcon(builder, icon));
    }

    private static void setLargeIcon(NotificationCompat.Builder builder, Bitmap bigPicture) {
        builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bigPicture));
    }

    private void loadBigPicture(ImageStore imageStore, NotificationContent payload, Notification2 notification) {
        final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        float dp = 256f;
        // 256 dp are converted to pixels, and adding 0.5 before the int cast rounds to the nearest
        // pixel; for example, a density of 1.33 gives 340.48, plus 0.5 gives 340.98, which
        // truncates to 340.
        int px = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics) + 0.5);
        CompletableUtils.subscribeInBackground(imageStore.storeImageWithQuality(payload.getBigPictureUri(), px)
                .andThen(Completable.fromAction(() -> postNotificationSilently(notification))));
    }

    private static CompletableSource applyIconAsync(NotificationCompat.Builder builder, Bitmap icon) {
        return Completable.fromAction(() -> applyBitmapIcon(builder, icon));
    }

    private static void applyBitmapIcon(NotificationCompat.Builder builder, Bitmap icon) {
        builder.setLargeIcon(icon);
    }

    private static Boolean combineSignals(Object a, Boolean b) {
        // The broadcast instant only triggers re-evaluation; the grant flag alone is carried on.
        return b;
    }

    private static void ignoreId(int id) {
    }

    private static boolean matchesId(int id, StatusBarNotification ln) {
        return ln.getId() == id;
    }

    private static Boolean isImportanceEnabled(NotificationChannelCompat channel) {
        // IMPORTANCE_NONE means blocked, so any higher importance counts as enabled.
        return channel.getImportance() > NotificationManagerCompat.IMPORTANCE_NONE;
    }

    private static boolean matchesChannel(String id, NotificationChannelType type) {
        return type.getChannelId().equals(id);
    }

    private void storeChannel(String id, AtomicReference<NotificationChannelCompat> channelReference, NotificationChannelType type) {
        // Known types go through ensureChannel, so their channel exists before its importance is
        // read.
        channelReference.set(ensureChannel(type));
    }

    private void storeExistingChannel(String id, AtomicReference<NotificationChannelCompat> channelReference) {
        // May store null when no channel with this id exists; removeById then returns false.
        channelReference.set(notificationManager.getNotificationChannelCompat(id));
    }
}

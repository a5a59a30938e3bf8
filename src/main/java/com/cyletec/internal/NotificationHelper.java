/*
 * Builds Android notifications from Notification2 descriptions. buildNotification looks up the
 * channel with channelFor, then assembleNotification fills a NotificationCompat.Builder. When the
 * content has an icon it uses a custom RemoteViews layout with an optional action button;
 * otherwise it sets plain title and text. The tap target is a view intent for the content URI if
 * it resolves inside this app, and falls back to the app's launch intent. legacyPriority maps the
 * channel importance onto the pre-Oreo priority, so older devices rank the notification the same
 * way.
 */
package com.cyletec.internal;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.DeprecatedSinceApi;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.cyletec.R;

import org.jetbrains.annotations.VisibleForTesting;

/**
 * NotificationHelper builds {@link Notification} objects
 * based on the given {@link Notification2}.
 *
 * @see NotificationChannelCompat
 */
public final class NotificationHelper {

    private NotificationHelper() {
    }


    /**
     * Builds a notification based on the given parameters.
     *
     * @param context      the context used to build the notification
     * @param notification The notification to build
     */
    public static Notification buildNotification(@NonNull Context context, @NonNull Notification2 notification) {

        // The channel is resolved once and shared by the main and public versions, so both get the
        // same channel id and priority.
        NotificationChannelCompat channel = channelFor(context, notification.getChannel());
        // A public version is built first, with no public version of its own, and then attached to
        // the main notification, so nesting stops at one level.
        return assembleNotification(context, channel, notification, notification
                .getPublicVersion() != null ?
                assembleNotification(context, channel, notification.getPublicVersion(), null) : null
        );
    }


    @SuppressLint("DeprecatedSinceApi")
    @NonNull
    private static Notification assembleNotification(@NonNull Context context, @NonNull NotificationChannelCompat channel, @NonNull Notification2 notification, @Nullable Notification publicVersion) {
        // Auto-cancel dismisses the notification when it is tapped. The priority set here only
        // takes effect below Android O; from O on, the channel importance decides.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel.getId())
                .setSmallIcon(R.drawable.cyletec_ic_notification_small)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .setOngoing(notification.isOngoing())
                .setCategory(notification.getCategory())
                .setGroup(notification.getGroup())
                .setWhen(notification.getWhen())
                .setShowWhen(notification.hasWhen())
                .setAutoCancel(true)
                .setPriority(legacyPriority(channel))
                .setPublicVersion(publicVersion);

        // A deferred foreground-service notification may be held back by the system for a short
        // time before it is shown.
        if (notification.isDeferred()) {
            builder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_DEFERRED);
        }

        NotificationContent content = notification.getContent();

        Resources resources = context.getResources();

        // An icon resource of 0 means there is no icon, so plain title and text are used. Any
        // non-zero icon switches to the custom layout.
        if (content.getContentIconRes() == 0) {
            builder
                    .setContentTitle(content.getTitle(resources))
                    .setContentText(content.getText(resources));
        } else {
            // The icon is non-zero on this path, so buildRemoteViews never returns null here.
            RemoteViews contentView = buildRemoteViews(context, content);

            // The decorated style keeps the system header and action row around the custom view,
            // so the action added below is still shown.
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                    .setCustomContentView(contentView);

            //action item
            PendingIntent actionButtonIntent = viewUriIntent(context, content.getActionButtonLink());
            // The button is added only when the link resolves to an activity in this app;
            // otherwise viewUriIntent returns null and no button appears.
            if (actionButtonIntent != null) {
                builder.addAction(
                        new NotificationCompat.Action.Builder(
                                null,
                                content.getActionButtonText(resources),
                                actionButtonIntent
                        ).build()
                );
            }

        }


        PendingIntent contentIntent = viewUriIntent(context, content.getContentIntent());
        // Without a resolvable content URI, a tap opens the app's launcher activity.
        // launchAppIntent can itself return null, which leaves the notification with no tap
        // action.
        if (contentIntent == null) {
            builder.setContentIntent(launchAppIntent(context));
        } else {
            builder.setContentIntent(contentIntent);
        }


        return builder.build();
    }

    @DeprecatedSinceApi(api = Build.VERSION_CODES.O)
    private static int legacyPriority(@Nullable NotificationChannelCompat channel) {
        // buildNotification never passes null here, because channelFor either returns a channel or
        // throws.
        if (channel == null) {
            return Notification.PRIORITY_DEFAULT;
        }
        // Example: the foreground-service channel has IMPORTANCE_LOW, which gives PRIORITY_LOW.
        // MIN and NONE both collapse to PRIORITY_MIN.
        switch (channel.getImportance()) {
            case NotificationManagerCompat.IMPORTANCE_MAX:
                return Notification.PRIORITY_MAX;
            case NotificationManagerCompat.IMPORTANCE_HIGH:
                return Notification.PRIORITY_HIGH;
            case NotificationManagerCompat.IMPORTANCE_DEFAULT:
                return Notification.PRIORITY_DEFAULT;
            case NotificationManagerCompat.IMPORTANCE_LOW:
                return Notification.PRIORITY_LOW;
            case NotificationManagerCompat.IMPORTANCE_MIN:
            case NotificationManagerCompat.IMPORTANCE_NONE:
                return Notification.PRIORITY_MIN;

        }
        // Any importance not listed above, such as an unspecified value, gets the default
        // priority.
        return Notification.PRIORITY_DEFAULT;
    }

    @Nullable
    @VisibleForTesting
    public static RemoteViews buildRemoteViews(@NonNull Context context, @Nullable NotificationContent content) {
        // Null content or an icon of 0 gives null, which matches the plain-text branch in
        // assembleNotification.
        if (content == null || content.getContentIconRes() == 0) {
            return null;
        }
        Resources resources = context.getResources();
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.cyletec_custom_notification);
        contentView.setTextViewText(R.id.content_title, content.getTitle(resources));
        contentView.setTextViewText(R.id.content_text, content.getText(resources));
        contentView.setImageViewResource(R.id.content_icon, content.getContentIconRes());
        // The description resource is read on every call, so content with an icon must carry a
        // valid description resource id; otherwise getText throws Resources.NotFoundException.
        contentView.setContentDescription(R.id.content_icon, resources.getText(content.getContentIconDescriptionRes()));
        return contentView;
    }

    @Nullable
    @VisibleForTesting
    public static PendingIntent launchAppIntent(@NonNull Context context) {
        PackageManager packageManager = context.getPackageManager();
        // getLaunchIntentForPackage returns null when the package has no launcher activity, and
        // this method then returns null too.
        Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());

        if (intent != null) {
            // NEW_TASK is needed because the activity is started from outside an activity context.
            // RESET_TASK_IF_NEEDED brings an existing task forward the way the launcher does.
            intent.setPackage(null)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            // Request code 0 with an equal intent makes the system reuse the same PendingIntent.
            // FLAG_IMMUTABLE stops the sender from filling in the intent.
            return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        }
        return null;
    }

    @SuppressLint("QueryPermissionsNeeded")
    @Nullable
    @VisibleForTesting
    public static PendingIntent viewUriIntent(@NonNull Context context, @Nullable Uri uri) {
        // Null and the Uri.EMPTY constant both give no intent, without any activity lookup.
        if (uri == null || uri == Uri.EMPTY) {
            return null;
        }
        // The package limit keeps resolution inside this app. CLEAR_TOP removes activities above
        // the target if the target is already in the task.
        Intent actionIntent = new Intent()
                .setAction(Intent.ACTION_VIEW)
                .setData(uri)
                .setPackage(context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ComponentName componentName = actionIntent.resolveActivity(context.getPackageManager());
        // A link that no activity handles, or that resolves outside this app, gives null, so
        // callers either fall back or leave out the action.
        if (componentName == null || !context.getPackageName().equals(componentName.getPackageName())) {
            return null;
        }
        // Setting the resolved component makes the intent explicit before it is wrapped.
        actionIntent.setComponent(componentName);
        // ONE_SHOT lets the pending intent fire once, and IMMUTABLE keeps its contents fixed.
        return PendingIntent.getActivity(context, 0, actionIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);
    }

    /**
     * Returns a pre-configured channel based on the given type.
     *
     * @return The channel configuration based on the given type
     */
    public static NotificationChannelCompat channelFor(@NonNull Context context, @NonNull NotificationChannelType type) {
        switch (type) {
            case FOREGROUND_SERVICE: {
                String id = context.getString(R.string.cyletec_foreground_service_notification_channel_id);
                // A blank id resource falls back to the id defined on the channel type.
                if (id.isBlank()) {
                    id = type.getChannelId();
                }
                CharSequence channelName = context.getText(R.string.cyletec_notification_channel_name);
                String channelDescription = context.getText(R.string.cyletec_notification_channel_description).toString();

                // Low importance makes the channel silent, and vibration and lights are turned off
                // as well. The badge is still shown.
                return new NotificationChannelCompat.Builder(id, NotificationManagerCompat.IMPORTANCE_LOW)
                        .setName(channelName)
                        .setDescription(channelDescription)
                        .setVibrationEnabled(false)
                        .setLightsEnabled(false)
                        .setShowBadge(true)
                        .build();
            }
            case CONTEXTUAL_CAMPAIGNS: {
                String id = context.getString(R.string.cyletec_contextual_campaigns_notification_channel_id);
                if (id.isBlank()) {
                    id = type.getChannelId();
                }
                CharSequence channelName = context.getText(R.string.cyletec_contextual_campaigns_notification_channel_name);
                String channelDescription = context.getText(R.string.cyletec_contextual_campaigns_notification_channel_description).toString();
                // High importance, together with vibration and lights, lets these notifications
                // interrupt the user, for example as heads-up notifications.
                return new NotificationChannelCompat.Builder(id, NotificationManagerCompat.IMPORTANCE_HIGH)
                        .setName(channelName)
                        .setDescription(channelDescription)
                        .setVibrationEnabled(true)
                        .setLightsEnabled(true)
                        .setShowBadge(true)
                        .build();
            }
            // Any other channel type throws, so a new NotificationChannelType constant needs its
            // own case here.
            default:
                throw new IllegalArgumentException("Unhandled vibe channel " + type.name());
        }
    }
}

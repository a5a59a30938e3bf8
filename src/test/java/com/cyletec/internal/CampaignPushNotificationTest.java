/*
 * Runs a push message through a chain built here by hand. PushMessageManager passes the message
 * data to its one RecommendationNotifier, which posts through a NotificationDispatcher onto the
 * NotificationManagerCompat of a Robolectric application. The test then reads the notification
 * back from the shadowed NotificationManager and checks its channel, its title and its content
 * intent.
 */
package com.cyletec.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.test.core.app.ApplicationProvider;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.reactivex.rxjava3.core.Completable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A smart-alert push whose "vibe" payload carries a title and a message is posted on the campaign channel
 * (the SDK's own id when the app's channel id resource is blank), opening the payload's link in the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CampaignPushNotificationTest {

    @Test
    public void aCampaignPushPostsItsNotificationOpeningItsLink() {
        Application app = ApplicationProvider.getApplicationContext();
        // Grants POST_NOTIFICATIONS through the Robolectric shadow, so any permission check on the
        // posting path finds it granted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The dispatcher gets the app as its context supplier, the app's resources, where the
        // channel id resource is looked up, and a future that is already complete.
        NotificationDispatcher dispatcher = new NotificationDispatcher(() -> app, null, NotificationManagerCompat.from(app),
                app.getResources(), CompletableFuture.completedFuture(null));
        // The notifier's third argument answers every call with a completed Completable, so that
        // step neither fails nor holds back the push.
        RecommendationNotifier notifier = new RecommendationNotifier(new ToggleSetting(), dispatcher, source -> Completable.complete());
        PushMessageManager manager = new PushMessageManager(null, new ObjectMapper(), Collections.singletonList(notifier));
        String link = "transit://app/open/smart-alert/nudge?nudgeId=offer-poi-1";

        // The message data has a single "vibe" entry, whose JSON holds the title, the message and
        // the action link. awaitDone bounds the wait at five seconds before assertComplete runs.
        manager.trackWithParams("sender", Collections.singletonMap("vibe",
                "{\"title\":\"Un café offert\",\"message\":\"Au Musée des Arts\",\"action\":\"" + link + "\"}"))
                .test().awaitDone(5, TimeUnit.SECONDS).assertComplete();

        // getAllNotifications lists everything the shadow manager holds, so a size of one means
        // the push was posted exactly once.
        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals(NotificationChannelType.CONTEXTUAL_CAMPAIGNS.getChannelId(), notification.getChannelId());
        assertEquals("Un café offert", notification.extras.getString(NotificationCompat.EXTRA_TITLE));
        // The saved Intent behind the content intent carries the action link as its data URI.
        // isActivityIntent shows that the PendingIntent starts an activity.
        assertEquals(Uri.parse(link), shadowOf(notification.contentIntent).getSavedIntent().getData());
        assertTrue(shadowOf(notification.contentIntent).isActivityIntent());
    }
}

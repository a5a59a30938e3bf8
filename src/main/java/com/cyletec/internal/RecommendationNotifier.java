/*
 * Handles config payloads that carry a title or message while the switch is enabled. Each payload
 * is turned into a contextual campaign notification in the "recommendation" group. The
 * notification is recorded in the transition store only if it has readable text, and a rich push
 * metric is then run through the campaign sender with the recording result and the payload's
 * campaign and community ids.
 */
package com.cyletec.internal;

import android.net.Uri;

import com.cyletec.internal.campaign.impl.Defaults;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeEmitter;

import java.util.Map;

public class RecommendationNotifier implements ConfigHandler {

  private static final String TAG = "z3";

  @Deprecated(forRemoval = true)
  private final Switchable2 switchable;
  private final TransitionStore transitionStore;
  private final MaybeRunner campaignSender;

  public RecommendationNotifier(
      Switchable2 switchable,
      TransitionStore transitionStore,
      MaybeRunner campaignSender) {
    this.switchable = switchable;
    this.transitionStore = transitionStore;
    this.campaignSender = campaignSender;
  }

  @Override
  public boolean canHandle(String key, Map<String, String> content) {
    // The key is not checked; only the switch and the presence of a "title" or "message" entry
    // decide.
    return switchable.isEnabled()
        && (content.containsKey("title") || content.containsKey("message"));
  }

  @Override
  public Completable applyConfig(Map<String, String> content) {
    // buildNotification always succeeds, so sendNotification runs for every handled payload.
    return Maybe.<Notification2>create(emitter -> buildNotification(content, emitter))
        .flatMapCompletable(notification -> sendNotification(content, notification));
  }

  private static void buildNotification(Map<String, String> content,
      MaybeEmitter<Notification2> emitter) {
    NotificationContent.Builder notificationContentBuilder = new NotificationContent.Builder()
        .withTitle(Defaults.orDefault(content.get("title"), ""))
        .withText(Defaults.orDefault(content.get("message"), ""));
    String imageUrl = content.get("imageUrl");
    // The image and tap action are optional; the image description may be absent even when the
    // image URL is present.
    if (imageUrl != null) {
      notificationContentBuilder.withBigPicture(
          Uri.parse(imageUrl),
          content.get("imageDescription"));
    }
    String action = content.get("action");
    if (action != null) {
      notificationContentBuilder.withContentIntent(Uri.parse(action));
    }
    Notification2 notification = new Notification2.NotificationBuilder(
        NotificationChannelType.CONTEXTUAL_CAMPAIGNS)
        .setContent(notificationContentBuilder.build())
        .setGroup("recommendation")
        .build();
    emitter.onSuccess(notification);
  }

  private CompletableSource sendNotification(Map<String, String> content,
      Notification2 notification) {
    return Completable.defer(() -> prepareMessage(notification, content));
  }

  private CompletableSource prepareMessage(Notification2 notification,
      Map<String, String> content) {
    String messageTitle = notification.getContent().getTitleTranslated();
    String messageDescription = notification.getContent().getTextTranslated();
    // Short-circuiting means insertRecord is called only when the title is non-null and either it
    // or the description has non-blank text. For example, a blank title with description "Hi"
    // still inserts.
    boolean insertOk = messageTitle != null
        && (!messageTitle.isBlank() || messageDescription != null
        && !messageDescription.isBlank()) && transitionStore.insertRecord(notification);
    return campaignSender.toCompletable(
        () -> buildMessage(content, messageTitle, messageDescription, insertOk));
  }

  private static Metric buildMessage(Map<String, String> content,
      String messageTitle,
      String messageDescription,
      boolean diff) {
    // The third argument carries the insert result from prepareMessage.
    return new RichPushNotification.Builder(messageTitle, messageDescription, diff)
        .setCampaignId(content.get("vibe_type"))
        .setCommunityId(content.get("communityId"))
        .build();
  }
}

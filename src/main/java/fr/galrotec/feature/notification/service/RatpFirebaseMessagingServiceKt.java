package fr.galrotec.feature.notification.service;

import android.net.Uri;

import com.google.firebase.messaging.RemoteMessage;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class RatpFirebaseMessagingServiceKt {
  @NotNull
  private static final String LOG_TAG = "[Push]";

  /**
   * Formats a notification's fields one per line. The parameter is the receiver of a Kotlin
   * extension function, and a null field prints as "null".
   */
  static final String describeNotification(RemoteMessage.Notification
      $this$describeNotification) {
    String[] titleLocArgs = $this$describeNotification.getTitleLocalizationArgs();
    String titleLocKey = $this$describeNotification.getTitleLocalizationKey();
    String body = $this$describeNotification.getBody();
    String[] bodyLocArgs = $this$describeNotification.getBodyLocalizationArgs();
    String bodyLocKey = $this$describeNotification.getBodyLocalizationKey();
    String channelId = $this$describeNotification.getChannelId();
    String clickAction = $this$describeNotification.getClickAction();
    String color = $this$describeNotification.getColor();
    String icon = $this$describeNotification.getIcon();
    Uri link = $this$describeNotification.getLink();
    String sound = $this$describeNotification.getSound();
    String tag = $this$describeNotification.getTag();
    String title = $this$describeNotification.getTitle();
    // trimIndent drops the blank first and last lines and the common 8-space indent. The text then
    // starts with "Notification {", each field sits 4 spaces in, and "}" ends at column 0.
    String obj = StringsKt.trimIndent("\n        Notification {\n            titleLocalizationArgs=" + titleLocArgs + ",\n            titleLocalizationKey=" + titleLocKey + ",\n            body=" + body + ",\n            bodyLocalizationArgs=" + bodyLocArgs + ",\n            bodyLocalizationKey=" + bodyLocKey + ",\n            channelId=" + channelId + ",\n            clickAction=" + clickAction + ",\n            color=" + color + ",\n            icon=" + icon + ",\n            link=" + link + ",\n            sound=" + sound + ",\n            tag=" + tag + ",\n            title=" + title + "\n        }\n");
    return obj;
  }

  /**
   * Same layout for the whole message. The notification goes in through its toString(), not
   * describeNotification, and shows "notification=null" when the message has none.
   */
  static final String describeRemoteMessage(RemoteMessage $this$describeRemoteMessage) {
    String collapseKey = $this$describeRemoteMessage.getCollapseKey();
    String from = $this$describeRemoteMessage.getFrom();
    String messageId = $this$describeRemoteMessage.getMessageId();
    String messageType = $this$describeRemoteMessage.getMessageType();
    RemoteMessage.Notification _notification = $this$describeRemoteMessage.getNotification();
    int originalPriority = $this$describeRemoteMessage.getOriginalPriority();
    int priority = $this$describeRemoteMessage.getPriority();
    long sentTime = $this$describeRemoteMessage.getSentTime();
    String to = $this$describeRemoteMessage.getTo();
    int ttl = $this$describeRemoteMessage.getTtl();
    // Numbers are printed as plain decimals, e.g. "priority=1" and "sentTime=" followed by the raw
    // long value.
    return StringsKt.trimIndent("\n        RemoteMessage {\n            collapseKey=" + collapseKey + ",\n            from=" + from + ",\n            messageId=" + messageId + ",\n            messageType=" + messageType + ",\n            notification=" + _notification + ",\n            originalPriority=" + originalPriority + ",\n            priority=" + priority + ",\n            sentTime=" + sentTime + ",\n            to=" + to + ",\n            ttl=" + ttl + "\n        }\n");
  }
}

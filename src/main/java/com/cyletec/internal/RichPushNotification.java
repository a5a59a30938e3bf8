package com.cyletec.internal;

import com.cyletec.internal.campaign.impl.Defaults;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.jcip.annotations.Immutable;

/** Rich push notification metric. */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
@Immutable
public class RichPushNotification extends Metric {

  /**
   * Reads either "message" or "body" from JSON and always writes "body".
   */
  @JsonAlias("message")
  @JsonProperty("body")
  private final String body;

  @JsonProperty("title")
  private final String title;

  @JsonProperty("notificationsEnabled")
  private final boolean notificationsEnabled;

  @JsonProperty("campaignId")
  private final String campaignId;

  @JsonProperty("communityId")
  private final String communityId;

  /**
   * No-argument constructor for Jackson; fields are then filled from JSON.
   */
  private RichPushNotification() {
    this(null, "", "", false, null, null);
  }

  public String getCampaignId() {
    return campaignId;
  }

  public String getCommunityId() {
    return communityId;
  }

  public String getBody() {
    return body;
  }

  public String getTitle() {
    return title;
  }

  public boolean isNotificationsEnabled() {
    return notificationsEnabled;
  }

  /**
   * Creates a rich push notification metric with the specified {@code title} and {@code body}.
   *
   * <p>For default values, please use {@link RichPushNotification.Builder}.
   *
   * @param comment     Optional comment for this metric
   * @param title       The title of the push notification
   * @param body        The body of the push notification
   * @param isNotificationsEnabled Whether notifications are enabled
   * @param campaignId Optional campaign ID for push message
   * @param communityId Optional community ID for push message
   */
  public RichPushNotification(
      String comment,
      String title,
      String body,
      boolean isNotificationsEnabled,
      String campaignId,
      String communityId) {
    // The event type is fixed, so every instance reports as RICH_PUSH_NOTIFICATION.
    super(Metric.EventType2.RICH_PUSH_NOTIFICATION, comment);
    this.title = title;
    this.body = body;
    this.notificationsEnabled = isNotificationsEnabled;
    this.campaignId = campaignId;
    this.communityId = communityId;
  }

  /**
   * Title and body are fixed at construction; campaign and community IDs are optional and stay
   * null unless set.
   */
  public static final class Builder extends Metric.MetricBuilder<RichPushNotification.Builder> {

    private final String title;
    private final String body;
    private final boolean notificationsEnabled;

    private String campaignId;
    private String communityId;

    /**
     * Creates a new builder for a rich push notification metric.
     *
     * @param message The title of the push notification
     * @param body        The body of the push notification
     * @param notificationsEnabled Whether notifications are enabled
     */
    public Builder(String message, String body, boolean notificationsEnabled) {
      // The message argument becomes the title; null title or body is replaced with an empty
      // string.
      this.title = Defaults.orDefault(message, "");
      this.body = Defaults.orDefault(body, "");
      this.notificationsEnabled = notificationsEnabled;
    }

    /**
     * Optional campaign ID for push messages.
     *
     * @param campaignId Optional campaign ID
     * @return The builder instance
     */
    public RichPushNotification.Builder setCampaignId(String campaignId) {
      this.campaignId = campaignId;
      return this;
    }

    /**
     * Optional community ID for push messages.
     *
     * @param communityId Optional community ID
     * @return The builder instance
     */
    public RichPushNotification.Builder setCommunityId(String communityId) {
      this.communityId = communityId;
      return this;
    }

    @Override
    public RichPushNotification.Builder self() {
      return this;
    }

    public RichPushNotification build() {
      // Passes the inherited comment through; campaign and community IDs may be null.
      return new RichPushNotification(
          comment, title, body, notificationsEnabled, campaignId, communityId);
    }
  }
}

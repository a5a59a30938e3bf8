/*
 * Jackson-mapped holder for an upload retry state. On read it ignores unknown JSON properties, and
 * on write it omits properties equal to those of a default-constructed instance, whose state is
 * UploadRetryState.EMPTY.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class SyncStatus2 {

  /**
   * Shared instance built by the private constructor, so its upload state is
   * UploadRetryState.EMPTY.
   */
  public static final SyncStatus2 DEFAULT = new SyncStatus2();

  @JsonProperty("uploadState")
  private final UploadRetryState uploadState;

  private SyncStatus2() {
    this(UploadRetryState.EMPTY);
  }

  public SyncStatus2(UploadRetryState uploadState) {
    this.uploadState = uploadState;
  }

  public UploadRetryState getUploadState() {
    return uploadState;
  }
}

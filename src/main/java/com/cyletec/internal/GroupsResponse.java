/*
 * JSON model of a response whose required data object holds a groups list of ScoredFeed items, and
 * getGroups reads through to that list. The payload copies the incoming list, so later changes to
 * the source list do not reach it. A missing groups list is treated as empty, and callers only
 * ever get a read-only view.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.jcip.annotations.Immutable;

@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings("unused")
public class GroupsResponse {

  private final GroupsPayload data;

  @Immutable
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class GroupsPayload {

    private final List<ScoredFeed> groups = new ArrayList<>();

    @JsonCreator
    public GroupsPayload(@JsonProperty("groups") final List<ScoredFeed> items) {
      if (items != null) {
        this.groups.addAll(items);
      }
    }

    public List<ScoredFeed> getGroups() {
      return Collections.unmodifiableList(this.groups);
    }
  }

  @JsonCreator
  public GroupsResponse(@JsonProperty(value = "data", required = true) final GroupsPayload data) {

    this.data = data;
  }

  public List<ScoredFeed> getGroups() {
    return this.data.getGroups();
  }
}

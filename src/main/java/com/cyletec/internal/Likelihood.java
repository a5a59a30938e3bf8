/*
 * A four-level likelihood scale written with its upper-case names. Reading also accepts lower-case
 * aliases, and an unknown value becomes UNKNOWN when Jackson's read-unknown-as-default feature is
 * on.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;
import com.fasterxml.jackson.annotation.JsonProperty;

public enum Likelihood {
    @JsonAlias({"unknown"})
    @JsonProperty("UNKNOWN")
    @JsonEnumDefaultValue UNKNOWN,
    @JsonAlias({"unlikely"})
    @JsonProperty("UNLIKELY") UNLIKELY,
    @JsonAlias({"likely"})
    @JsonProperty("LIKELY") LIKELY,
    @JsonAlias({"certain"})
    @JsonProperty("CERTAIN") CERTAIN
}

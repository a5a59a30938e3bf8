/*
 * Browser kinds as JSON names; Jackson's fallback for unknown names is BROWSER.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;
import com.fasterxml.jackson.annotation.JsonProperty;

public enum BrowserType {

    @JsonProperty("BROWSER")
    @JsonEnumDefaultValue
    BROWSER,
    /**
     * Written and read without the underscore.
     */
    @JsonProperty("WEBVIEW")
    WEB_VIEW

}

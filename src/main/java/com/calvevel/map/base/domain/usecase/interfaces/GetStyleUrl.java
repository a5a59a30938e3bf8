/*
 * Returns a non-null style URL string derived from a theme, layer, provider, locale and event
 * client, given an Android Context.
 */
package com.calvevel.map.base.domain.usecase.interfaces;

import android.content.Context;

import com.calvevel.common.model.EventClient;
import com.calvevel.map.visualoptions.domain.model.Layer;
import com.calvevel.map.visualoptions.domain.model.Provider;
import com.calvevel.map.visualoptions.domain.model.Theme;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public interface GetStyleUrl {

    /**
     * Every argument is declared non-null, so callers must supply all six.
     */
    @NotNull
    String invoke(
      @NotNull Context context,
      @NotNull Theme theme,
      @NotNull Layer layer,
      @NotNull Provider provider,
      @NotNull Locale locale,
      @NotNull EventClient eventClient
    );
}

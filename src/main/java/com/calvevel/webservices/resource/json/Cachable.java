/*
 * Declares a type that writes itself into a given cache file.
 */
package com.calvevel.webservices.resource.json;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public interface Cachable {
	void toCache(@NotNull File file);
}

/*
 * Abstract kotlinx AbstractFlow of Unit, so collectors receive bare signals; subclasses must
 * supply collectSafely.
 */
package fr.galrotec.library.core.utils;

import kotlin.Unit;

import kotlinx.coroutines.flow.AbstractFlow;

public abstract class RefreshTimeFlow extends AbstractFlow<Unit> {
}

/*
 * A log-to-value function that ignores its argument and always returns null.
 */
package com.garlano.ui.screens.logs

import com.garlano.designsystemmodels.feature.LogUiModel

private class NullItemKey : Function1<LogUiModel, Any?> {
    override fun invoke(data: LogUiModel): Nothing? = null
}

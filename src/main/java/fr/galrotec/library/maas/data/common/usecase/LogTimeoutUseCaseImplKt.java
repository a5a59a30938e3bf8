/*
 * Holds two private string constants, the keys orderReference and orderType, and no methods.
 */
package fr.galrotec.library.maas.data.common.usecase;

import org.jetbrains.annotations.NotNull;

public final class LogTimeoutUseCaseImplKt {
   @NotNull
   private static final String orderReferenceKey = "orderReference";
   @NotNull
   private static final String orderTypeKey = "orderType";
}

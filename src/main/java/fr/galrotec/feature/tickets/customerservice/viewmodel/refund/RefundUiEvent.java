/*
 * Defines five refund-flow events as nested classes that each have a private constructor and one
 * static INSTANCE. An event therefore carries no data and can be compared by identity. Each class
 * is annotated @StabilityInferred with $stable set to 0, which Jetpack Compose reads as stable, so
 * composables taking these events can skip recomposition when the same instance is passed again.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.refund;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

public interface RefundUiEvent {
  @StabilityInferred(parameters = 1)
  final class RefundableContracts implements RefundUiEvent {
    public static final int $stable = 0;

    @NotNull
    public static final RefundUiEvent.RefundableContracts INSTANCE;

    /**
     * Private so that INSTANCE stays the only object of this class and == comparisons against it
     * hold.
     */
    private RefundableContracts() {
    }

    static {
      // Runs once, when the nested class is first loaded, so every use of
      // RefundableContracts.INSTANCE refers to the same object.
      INSTANCE = new RefundUiEvent.RefundableContracts();
    }
  }

  @StabilityInferred(parameters = 1)
  final class EmptySupport implements RefundUiEvent {
    public static final int $stable = 0;

    @NotNull
    public static final RefundUiEvent.EmptySupport INSTANCE;

    private EmptySupport() {
    }

    static {
      INSTANCE = new RefundUiEvent.EmptySupport();
    }
  }

  @StabilityInferred(parameters = 1)
  final class NoRefundableContracts implements RefundUiEvent {
    public static final int $stable = 0;

    @NotNull
    public static final RefundUiEvent.NoRefundableContracts INSTANCE;

    private NoRefundableContracts() {
    }

    static {
      INSTANCE = new RefundUiEvent.NoRefundableContracts();
    }
  }

  @StabilityInferred(parameters = 1)
  final class ContractRefundingFailed implements RefundUiEvent {
    public static final int $stable = 0;

    @NotNull
    public static final RefundUiEvent.ContractRefundingFailed INSTANCE;

    private ContractRefundingFailed() {
    }

    static {
      INSTANCE = new RefundUiEvent.ContractRefundingFailed();
    }
  }

  @StabilityInferred(parameters = 1)
  final class Ignore implements RefundUiEvent {
    public static final int $stable = 0;

    @NotNull
    public static final RefundUiEvent.Ignore INSTANCE;

    private Ignore() {
    }

    static {
      INSTANCE = new RefundUiEvent.Ignore();
    }
  }
}

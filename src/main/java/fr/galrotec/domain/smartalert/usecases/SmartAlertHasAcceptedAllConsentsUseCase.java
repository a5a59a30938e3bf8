package fr.galrotec.domain.smartalert.usecases;

/**
 * Get user accepted all consent state
 */
public interface SmartAlertHasAcceptedAllConsentsUseCase {
     /**
      * The result is a primitive boolean, so the answer can never be null.
      */
     boolean invoke();
}

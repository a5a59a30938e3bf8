package fr.galrotec.library.tickets.data.eligibility.repository;

import fr.galrotec.domain.tickets.models.SourceTypeDomain;
import fr.galrotec.library.tickets.data.eligibility.model.GetStatusAllResult;
import fr.galrotec.library.tickets.data.eligibility.model.GetStatusResult;
import fr.galrotec.library.tickets.data.eligibility.model.InitSdkResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Tickets eligibility repository */
public interface EligibilityRepository {
    /**
     * Get status of demat tickets in package
     *
     * @param sourceType of manager
     * @param continuation Coroutine continuation callback
     * @return Sdk Get status demat tickets
     */
    Object getStatus(
            @NotNull SourceTypeDomain sourceType,
            @NotNull Continuation<? super GetStatusResult> continuation);

    /**
     * Get status of all demat tickets
     *
     * @param continuation Coroutine continuation callback
     * @return Sdk Get status of all demat tickets
     */
    Object getStatusAll(@NotNull Continuation<? super GetStatusAllResult> continuation);

    /**
     * Initialize demat tickets
     *
     * @param sourceType of manage
     * @param continuation Coroutine continuation callback
     * @return Sdk initialize tickets
     */
    Object initSdk(
            @NotNull SourceTypeDomain sourceType,
            @NotNull Continuation<? super InitSdkResult> continuation);
}

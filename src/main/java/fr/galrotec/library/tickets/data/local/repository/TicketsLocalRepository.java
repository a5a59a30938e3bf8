package fr.galrotec.library.tickets.data.local.repository;

import fr.galrotec.domain.tickets.models.CardContentDomain;
import fr.galrotec.domain.tickets.models.ContractDomain;
import fr.galrotec.domain.tickets.models.catalog.CatalogProductDomain;
import fr.galrotec.domain.tickets.models.catalog.UserProductSelection;
import fr.galrotec.domain.tickets.models.nlp.NlpCurrentUserContractDomain;
import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionChargesSummaryDomain;
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractDomain;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Local store for ticket state. Reads are plain getters. Writes are suspend functions that take a
 * Continuation and return either completion or the suspension marker.
 */
public interface TicketsLocalRepository {
  /**
   * May return null, so callers must handle it.
   */
  @Nullable
  NlpCurrentUserContractDomain getNlpUserCurrentSubscription();

  @Nullable
  List<NlpUserContractDomain> getNlpAllUserContracts();

  @Nullable
  CardContentDomain getExternalCardContent();

  @Nullable
  UserProductSelection getUserProductSelection();

  Object setNlpUserCurrentSubscription(@Nullable NlpCurrentUserContractDomain arg0,
      @NotNull Continuation<? super Unit> arg1);

  Object setNlpAllUserContracts(@Nullable List<NlpUserContractDomain> arg0,
      @NotNull Continuation<? super Unit> arg1);

  Object setUserProductSelection(@Nullable UserProductSelection arg0,
      @NotNull Continuation<? super Unit> arg1);

  Object setExternalCardContent(@Nullable CardContentDomain arg0,
      @NotNull Continuation<? super Unit> arg1);

  /**
   * Unlike most setters, the current contract and its charges summary must not be null.
   */
  Object setNlpUserCurrentContract(@NotNull NlpUserContractDomain arg0,
      @NotNull Continuation<? super Unit> arg1);

  Object setNlpUserCurrentContractChargesSummary(@NotNull
      NlpSubscriptionChargesSummaryDomain arg0, @NotNull Continuation<? super Unit> arg1);

  /**
   * Declared non-null, unlike the other getters.
   */
  @NotNull
  List<ContractDomain> getUserCurrentContracts();

  /**
   * Exposed as a Flow rather than a direct value.
   */
  @NotNull
  Flow<List<CatalogProductDomain>> getCatalog();

  Object setUserCurrentContracts(@NotNull List<? extends ContractDomain> arg0,
      @NotNull Continuation<? super Unit> arg1);

  Object setCatalog(@Nullable List<? extends CatalogProductDomain> arg0,
      @NotNull Continuation<? super Unit> arg1);
}

package fr.galrotec.domain.tickets.models.customerservice;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Fixed category lists, each built once when the class loads. Every getter returns the same list
 * instance on each call, so all callers share it.
 */
public final class CsCategoryDomainKt {

    /**
     * The top-level choice between PASS and DEMAT; both entries have all three flags false.
     */
    @NotNull
    private static final List<CsCategoryDomain> supportsCategories = CollectionsKt.listOf(new CsCategoryDomain[]{new CsCategoryDomain(CsCategorySupportsTypeDomain.PASS, false, false, false), new CsCategoryDomain(CsCategorySupportsTypeDomain.DEMAT, false, false, false)});
    /**
     * Together the three demat lists cover each of the ten demat types exactly once.
     */
    @NotNull
    private static final List<CsCategoryDomain> dematTechnicalIssue = CollectionsKt.listOf(new CsCategoryDomain[]{new CsCategoryDomain(CsCategoryDematTypeDomain.INSTALLATION, false, true, false), new CsCategoryDomain(CsCategoryDematTypeDomain.VALIDATION, true, true, false), new CsCategoryDomain(CsCategoryDematTypeDomain.MISSING_CONTRACT, true, true, false)});
    /**
     * Only save/restore entries set the third flag; all three also set the first.
     */
    @NotNull
    private static final List<CsCategoryDomain> dematSaveRestoreCategories = CollectionsKt.listOf(new CsCategoryDomain[]{new CsCategoryDomain(CsCategoryDematTypeDomain.TRANSFER_DEMAT, true, false, true), new CsCategoryDomain(CsCategoryDematTypeDomain.RESTORE_FROM_LOST_STOLEN, true, false, true), new CsCategoryDomain(CsCategoryDematTypeDomain.RESTORE_FROM_OTHER, true, false, true)});
    /**
     * Entries are returned in this order: RECEIPT, UNUSED, FILL_REQUEST, OTHER_REQUEST.
     */
    @NotNull
    private static final List<CsCategoryDomain> dematOthersCategories = CollectionsKt.listOf(new CsCategoryDomain[]{new CsCategoryDomain(CsCategoryDematTypeDomain.RECEIPT, false, false, false), new CsCategoryDomain(CsCategoryDematTypeDomain.UNUSED, true, true, false), new CsCategoryDomain(CsCategoryDematTypeDomain.FILL_REQUEST, false, false, false), new CsCategoryDomain(CsCategoryDematTypeDomain.OTHER_REQUEST, true, true, false)});
    /**
     * No pass entry sets the first or third flag; only the second varies, true for
     * EXT_CARD_WRITING_MALFUNCTION and OTHER_REQUEST.
     */
    @NotNull
    private static final List<CsCategoryDomain> passCategories = CollectionsKt.listOf(new CsCategoryDomain[]{new CsCategoryDomain(CsCategoryPassTypeDomain.RECEIPT, false, false, false), new CsCategoryDomain(CsCategoryPassTypeDomain.EXT_CARD_WRITING_MALFUNCTION, false, true, false), new CsCategoryDomain(CsCategoryPassTypeDomain.FILL_REQUEST, false, false, false), new CsCategoryDomain(CsCategoryPassTypeDomain.OTHER_REQUEST, false, true, false)});

    @NotNull
    public static final List<CsCategoryDomain> getDematOthersCategories() {
        return dematOthersCategories;
    }

    @NotNull
    public static final List<CsCategoryDomain> getDematSaveRestoreCategories() {
        return dematSaveRestoreCategories;
    }

    @NotNull
    public static final List<CsCategoryDomain> getDematTechnicalIssue() {
        return dematTechnicalIssue;
    }

    @NotNull
    public static final List<CsCategoryDomain> getPassCategories() {
        return passCategories;
    }

    @NotNull
    public static final List<CsCategoryDomain> getSupportsCategories() {
        return supportsCategories;
    }
}

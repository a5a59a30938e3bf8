package fr.galrotec.library.tickets.data.customerservice.usecase;

import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDomain;
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDomainKt;
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryPassTypeDomain;
import fr.galrotec.domain.tickets.usecases.customerservice.GetCsPassWriteMalfunctionCategoryUseCase;

import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.inject.Inject;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Picks the EXT_CARD_WRITING_MALFUNCTION entry from the pass categories.
 */
public final class GetCsPassWriteMalfunctionCategoryUseCaseImpl implements GetCsPassWriteMalfunctionCategoryUseCase {

    @Inject
    public GetCsPassWriteMalfunctionCategoryUseCaseImpl() {

    }

    @Nullable
    @Override
    public Object invoke_IoAF18A(@NotNull Continuation<? super Result<CsCategoryDomain>> continuation) {
        Iterator<CsCategoryDomain> iterator = CsCategoryDomainKt.getPassCategories().iterator();

        Object element;
        do {
            if (!iterator.hasNext()) {
                // If the pass list has no such entry, this throws NoSuchElementException instead
                // of producing a failed Result.
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }

            element = iterator.next();
        } while(((CsCategoryDomain)element).getCategoryType() != CsCategoryPassTypeDomain.EXT_CARD_WRITING_MALFUNCTION);

        CsCategoryDomain csCategoryDomain = (CsCategoryDomain) element;
        return Result.constructor_impl(csCategoryDomain);
    }
}

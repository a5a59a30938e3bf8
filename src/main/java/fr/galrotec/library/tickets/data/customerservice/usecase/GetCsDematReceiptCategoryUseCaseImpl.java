package fr.galrotec.library.tickets.data.customerservice.usecase;

import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDematTypeDomain;
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDomain;
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDomainKt;
import fr.galrotec.domain.tickets.usecases.customerservice.GetCsDematReceiptCategoryUseCase;

import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.inject.Inject;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Picks the RECEIPT entry from the demat "others" categories, not from the technical-issue list.
 */
public final class GetCsDematReceiptCategoryUseCaseImpl implements GetCsDematReceiptCategoryUseCase {
    @Inject
    public GetCsDematReceiptCategoryUseCaseImpl() {

    }
    @Nullable
    @Override
    public Object invoke_IoAF18A(@NotNull Continuation<? super Result<CsCategoryDomain>> continuation) {
        Iterator<CsCategoryDomain> iterator = CsCategoryDomainKt.getDematOthersCategories().iterator();

        Object element;
        do {
            // If no RECEIPT entry exists, this throws NoSuchElementException rather than returning
            // a failed Result.
            if (!iterator.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }

            element = iterator.next();
        } while(((CsCategoryDomain)element).getCategoryType() != CsCategoryDematTypeDomain.RECEIPT);

        CsCategoryDomain csCategoryDomain = (CsCategoryDomain) element;
        return Result.constructor_impl(csCategoryDomain);
    }
}

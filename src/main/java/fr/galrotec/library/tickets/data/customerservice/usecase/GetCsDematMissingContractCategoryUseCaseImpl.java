package fr.galrotec.library.tickets.data.customerservice.usecase;

import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDematTypeDomain;
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDomain;
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDomainKt;
import fr.galrotec.domain.tickets.usecases.customerservice.GetCsDematMissingContractCategoryUseCase;

import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.inject.Inject;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Picks the MISSING_CONTRACT entry from the same demat technical-issue list the installation
 * lookup searches.
 */
public final class GetCsDematMissingContractCategoryUseCaseImpl implements GetCsDematMissingContractCategoryUseCase {
    @Inject
    public GetCsDematMissingContractCategoryUseCaseImpl() {

    }

    @Nullable
    @Override
    public Object invoke_IoAF18A(@NotNull Continuation<? super Result<CsCategoryDomain>> continuation) {
        Iterator<CsCategoryDomain> iterator = CsCategoryDomainKt.getDematTechnicalIssue().iterator();

        Object element;
        do {
            // When nothing matches, this throws NoSuchElementException instead of wrapping the
            // failure in the Result.
            if (!iterator.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }

            element = iterator.next();
        } while(((CsCategoryDomain)element).getCategoryType() != CsCategoryDematTypeDomain.MISSING_CONTRACT);

        CsCategoryDomain csCategoryDomain = (CsCategoryDomain) element;
        return Result.constructor_impl(csCategoryDomain);
    }
}

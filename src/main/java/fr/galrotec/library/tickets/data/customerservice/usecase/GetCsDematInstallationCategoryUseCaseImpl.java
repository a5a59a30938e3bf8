package fr.galrotec.library.tickets.data.customerservice.usecase;

import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDematTypeDomain;
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDomain;
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDomainKt;
import fr.galrotec.domain.tickets.usecases.customerservice.GetCsDematInstallationCategoryUseCase;

import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.inject.Inject;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Picks the INSTALLATION entry out of the demat technical-issue categories. It has no injected
 * state, so every instance behaves the same.
 */
public final class GetCsDematInstallationCategoryUseCaseImpl implements GetCsDematInstallationCategoryUseCase {

    @Inject
    public GetCsDematInstallationCategoryUseCaseImpl() {

    }

    @Nullable
    @Override
    public Object invoke_IoAF18A(@NotNull Continuation<? super Result<CsCategoryDomain>> continuation) {
        Iterator<CsCategoryDomain> iterator = CsCategoryDomainKt.getDematTechnicalIssue().iterator();

        Object element;
        do {
            // An empty list, or one without an INSTALLATION entry, throws NoSuchElementException
            // here instead of returning a failed Result.
            if (!iterator.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }

            element = iterator.next();
        } while(((CsCategoryDomain)element).getCategoryType() != CsCategoryDematTypeDomain.INSTALLATION);

        CsCategoryDomain csCategoryDomain = (CsCategoryDomain) element;
        return Result.constructor_impl(csCategoryDomain);
    }
}

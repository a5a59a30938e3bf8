package fr.galrotec.library.tickets.data.customerservice.usecase;

import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDematTypeDomain;
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDomain;
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDomainKt;
import fr.galrotec.domain.tickets.usecases.customerservice.GetCsDematRestoreFromAnotherPhoneCategoryUseCase;

import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.inject.Inject;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Picks the RESTORE_FROM_OTHER entry from the demat save/restore categories.
 */
public final class GetCsDematRestoreFromAnotherPhoneCategoryUseCaseImpl implements GetCsDematRestoreFromAnotherPhoneCategoryUseCase {
    @Inject
    public GetCsDematRestoreFromAnotherPhoneCategoryUseCaseImpl() {

    }
    @Nullable
    @Override
    public Object invoke_IoAF18A(@NotNull Continuation<? super Result<CsCategoryDomain>> continuation) {
        Iterator<CsCategoryDomain> iterator = CsCategoryDomainKt.getDematSaveRestoreCategories().iterator();

        Object element;
        do {
            // If the list is empty or has no RESTORE_FROM_OTHER entry, this throws
            // NoSuchElementException and the caller gets no Result.
            if (!iterator.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }

            element = iterator.next();
        } while(((CsCategoryDomain)element).getCategoryType() != CsCategoryDematTypeDomain.RESTORE_FROM_OTHER);

        CsCategoryDomain csCategoryDomain = (CsCategoryDomain) element;
        return Result.constructor_impl(csCategoryDomain);
    }
}

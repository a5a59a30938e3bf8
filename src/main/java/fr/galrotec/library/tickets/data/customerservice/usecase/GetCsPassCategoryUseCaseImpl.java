package fr.galrotec.library.tickets.data.customerservice.usecase;

import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDomain;
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDomainKt;
import fr.galrotec.domain.tickets.usecases.customerservice.GetCsPassCategoryUseCase;

import java.util.List;

import javax.inject.Inject;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Returns the whole pass category list with no filtering.
 */
public final class GetCsPassCategoryUseCaseImpl implements GetCsPassCategoryUseCase {
    @Inject
    public GetCsPassCategoryUseCaseImpl() {

    }
    @Nullable
    @Override
    public Object invoke_IoAF18A(@NotNull Continuation<? super Result<? extends List<CsCategoryDomain>>> continuation) {
        return Result.constructor_impl(CsCategoryDomainKt.getPassCategories());
    }
}

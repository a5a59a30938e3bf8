package fr.galrotec.library.tickets.data.customerservice.usecase;

import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDomain;
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDomainKt;
import fr.galrotec.domain.tickets.usecases.customerservice.GetCsSupportCategoryUseCase;

import java.util.List;

import javax.inject.Inject;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Returns the full supports category list as it stands, without filtering.
 */
public final class GetCsSupportsCategoryUseCaseImpl implements GetCsSupportCategoryUseCase {

    @Inject
    public GetCsSupportsCategoryUseCaseImpl() {

    }

    @Nullable
    @Override
    public Object invoke_IoAF18A(@NotNull Continuation<? super Result<? extends List<CsCategoryDomain>>> continuation) {
        return Result.constructor_impl(CsCategoryDomainKt.getSupportsCategories());
    }
}

/*
 * Hilt module installed in the singleton component that maps each plan domain interface to its
 * data-layer implementation. Each abstract @Binds method takes the implementation as its single
 * parameter and returns it as the interface, so Dagger hands out that implementation whenever the
 * interface is requested, with no body or extra code. Each implementation type must itself be
 * injectable for these bindings to resolve. The "$plan_data_release" suffix is part of every
 * method name as it stands.
 */
package fr.galrotec.library.plan.data;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import fr.galrotec.domain.plan.repositories.LinePlanRepository;
import fr.galrotec.domain.plan.repositories.PlanRepository;
import fr.galrotec.domain.plan.usecases.GetLinePlanFileUseCase;
import fr.galrotec.domain.plan.usecases.GetLinePlansDescriptorsUseCase;
import fr.galrotec.domain.plan.usecases.GetLocalAssetPlanUseCase;
import fr.galrotec.domain.plan.usecases.GetPlanFileUseCase;
import fr.galrotec.domain.plan.usecases.GetPlanLinesHistoryUseCase;
import fr.galrotec.domain.plan.usecases.GetPlanLinesUseCase;
import fr.galrotec.domain.plan.usecases.GetPlansDescriptorsUseCase;
import fr.galrotec.domain.plan.usecases.SearchPlanLinesUseCase;
import fr.galrotec.library.plan.data.repositories.LinePlanRepositoryImpl;
import fr.galrotec.library.plan.data.repositories.PlanRepositoryImpl;
import fr.galrotec.library.plan.data.usecases.GetLinePlanFileUseCaseImpl;
import fr.galrotec.library.plan.data.usecases.GetLinePlansDescriptorsUseCaseImpl;
import fr.galrotec.library.plan.data.usecases.GetLocalAssetPlanUseCaseImpl;
import fr.galrotec.library.plan.data.usecases.GetPlanFileUseCaseImpl;
import fr.galrotec.library.plan.data.usecases.GetPlanLinesHistoryUseCaseImpl;
import fr.galrotec.library.plan.data.usecases.GetPlanLinesUseCaseImpl;
import fr.galrotec.library.plan.data.usecases.GetPlansDescriptorsUseCaseImpl;
import fr.galrotec.library.plan.data.usecases.SearchPlanLinesUseCaseImpl;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
public abstract class PlanDataModule {
    /**
     * The ten bindings are eight use cases and two repositories. None carries a scope annotation,
     * so whether one instance is shared depends on the implementation classes themselves.
     */
    @Binds
    @NotNull
    public abstract GetLinePlanFileUseCase bindsGetLinePlanFileUseCase$plan_data_release(
            @NotNull
            GetLinePlanFileUseCaseImpl getLinePlanFileUseCase);

    @Binds
    @NotNull
    public abstract GetLinePlansDescriptorsUseCase bindsGetLinePlansDescriptorsUseCase$plan_data_release(
            @NotNull
            GetLinePlansDescriptorsUseCaseImpl getLinePlansDescriptorsUseCase);

    /**
     * The method name speaks of plan files from assets, but the bound type is
     * GetLocalAssetPlanUseCase. Only the parameter and return types decide the binding, not the
     * name.
     */
    @Binds
    @NotNull
    public abstract GetLocalAssetPlanUseCase bindsGetPlanFileFromAssets$plan_data_release(
            @NotNull
            GetLocalAssetPlanUseCaseImpl getPlanFileFromAssets);

    @Binds
    @NotNull
    public abstract GetPlanFileUseCase bindsGetPlanFileUseCase$plan_data_release(
            @NotNull
            GetPlanFileUseCaseImpl getPlanFileUseCaseImpl);

    /**
     * Binds GetPlanLinesUseCase despite the singular method name; renaming this method does not
     * change what is injected.
     */
    @Binds
    @NotNull
    public abstract GetPlanLinesUseCase bindsGetPlanLineUseCase$plan_data_release(
            @NotNull
            GetPlanLinesUseCaseImpl getPlanLineUseCase);

    @Binds
    @NotNull
    public abstract GetPlansDescriptorsUseCase bindsGetPlansDescriptorsUseCase$plan_data_release(
            @NotNull
            GetPlansDescriptorsUseCaseImpl getPlansDescriptorsUseCase);

    /**
     * The name says searched history, while the bound interface is GetPlanLinesHistoryUseCase; the
     * types rule here as well.
     */
    @Binds
    @NotNull
    public abstract GetPlanLinesHistoryUseCase bindsGetSearchedPlanLinesHistory$plan_data_release(
            @NotNull
            GetPlanLinesHistoryUseCaseImpl getSearchedPlanLinesHistoryUseCase);

    /**
     * Repositories are bound the same way, so anything injecting LinePlanRepository or
     * PlanRepository receives these implementations.
     */
    @Binds
    @NotNull
    public abstract LinePlanRepository bindsLinePlanRepository$plan_data_release(
            @NotNull
            LinePlanRepositoryImpl linePlanRepository);

    @Binds
    @NotNull
    public abstract PlanRepository bindsPlanRepository$plan_data_release(
            @NotNull
            PlanRepositoryImpl planRepository);

    @Binds
    @NotNull
    public abstract SearchPlanLinesUseCase bindsSearchPlanLinesUseCase$plan_data_release(
            @NotNull
            SearchPlanLinesUseCaseImpl searchPlanLinesUseCaseImpl);
}

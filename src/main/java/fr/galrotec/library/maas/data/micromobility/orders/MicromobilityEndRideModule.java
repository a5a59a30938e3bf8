/*
 * Hilt module, installed in the singleton component, that binds the MicromobilityEndRideRepository
 * interface to MicromobilityEndRideRepositoryImpl.
 */
package fr.galrotec.library.maas.data.micromobility.orders;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import fr.galrotec.domain.booking.micromobility.order.repositories.MicromobilityEndRideRepository;
import fr.galrotec.library.maas.data.micromobility.orders.repository.MicromobilityEndRideRepositoryImpl;

import org.jetbrains.annotations.NotNull;

@InstallIn(value = {SingletonComponent.class})
@dagger.Module
public abstract class MicromobilityEndRideModule {
    // @Binds needs no body. Dagger answers requests for the interface with the implementation,
    // which it builds through that class's own generated factory.
    @Binds
    @NotNull
    public abstract MicromobilityEndRideRepository provideMicromobilityEndRideRepository$maas_data_prodRelease(
          @NotNull MicromobilityEndRideRepositoryImpl repositoryImpl
    );
}

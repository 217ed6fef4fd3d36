/*
 * Dagger-style provider of a DetailsRepository: get() hands the held ServiceModule to the static
 * provideDetailsRepository, which asks the module for a repository and throws if the module
 * returns null.
 */
package app.injection;

import app.details.DetailsRepository;

public final class DetailsRepositoryFactory implements javax.inject.Provider {
    public final ServiceModule module;

    public DetailsRepositoryFactory(ServiceModule module) {
        this.module = module;
    }

    public static DetailsRepository provideDetailsRepository(ServiceModule serviceModule) {
        // Each call builds a new ApiDetailsRepository through the module.
        return dagger.internal.Preconditions.checkNotNullFromProvides(serviceModule.provideDetailsRepository());
    }

    @Override
    public DetailsRepository get() {
        return provideDetailsRepository(this.module);
    }
}

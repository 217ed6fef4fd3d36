package app.injection;

import app.details.DetailsRepository;

public final class ServiceFactory implements javax.inject.Provider {
    public final ServiceModule module;

    public ServiceFactory(ServiceModule module) {
        this.module = module;
    }

    public static DetailsRepository provideService(ServiceModule serviceModule) {
        // Each call builds a new ApiDetailsRepository through the module.
        return dagger.internal.Preconditions.checkNotNullFromProvides(serviceModule.provideService());
    }

    @Override
    public DetailsRepository get() {
        return provideService(this.module);
    }
}

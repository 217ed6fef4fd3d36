package app.injection;

import app.details.DetailsRepository;

public final class ServiceFactory implements we.a_2 {
    public static DetailsRepository provideService(ServiceModule serviceModule) {
        // Each call builds a new ApiDetailsRepository through the module.
        return ud.b_2.d(serviceModule.provideService());
    }
}

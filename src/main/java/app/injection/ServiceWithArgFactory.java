package app.injection;

import app.details.DetailsPresenter;
import app.details.DetailsRepository;

public final class ServiceWithArgFactory implements we.a_2 {
    /**
     * The repository must already be resolved by the caller, because this factory does not create
     * one.
     */
    public static DetailsPresenter provideServiceWithArg(ServiceModule module, DetailsRepository repository) {
        return ud.b_2.d(module.provideServiceWithArg(repository));
    }
}

package app.injection;

import app.details.ApiDetailsRepository;
import app.details.DetailsPresenter;
import app.details.DetailsPresenterImpl;
import app.details.DetailsRepository;

public class ServiceModule {

    public DetailsRepository provideDetailsRepository() {
        return new ApiDetailsRepository();
    }

    /**
     * The presenter uses the repository passed in, not one taken from provideDetailsRepository.
     */
    public DetailsPresenter provideDetailsPresenter(DetailsRepository repository) {
        return new DetailsPresenterImpl(repository);
    }
}

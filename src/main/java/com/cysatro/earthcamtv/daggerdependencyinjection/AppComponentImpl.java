/*
 * Implements ActivityInjector: each inject overload passes its target to a member method, which
 * sets fields through static helpers or by direct assignment. Builder collects the modules,
 * requires AppModule and defaults the rest. The constructor keeps five modules and passes all nine
 * to initialize. initialize wires the network, database and FAQ providers in dependency order,
 * most of them wrapped with DoubleCheck.create. Presenters, view models and repositories are not
 * held in fields; they come from factory calls at each injection, and the repository draws its
 * API, auth service and database from the providers.
 */
package com.cysatro.earthcamtv.daggerdependencyinjection;

import android.content.Context;

import api.BrowsingCategoriesApi;

import browse.CategoryView;

import com.cysatro.earthcamtv.browsecategories.categorycameradetails.VideoDetailsFragment;
import com.cysatro.earthcamtv.browsecategories.fragments.BrowseFragment;
import com.cysatro.earthcamtv.browsecategories.fragments.VXGPlayerActivity;
import com.cysatro.earthcamtv.browsecategories.fragments.YouTubePlayerActivity;
import com.cysatro.earthcamtv.browsecategories.search.MySearchFragment;
import com.cysatro.earthcamtv.faq.FAQActivity;
import com.cysatro.earthcamtv.mainmvp.MainActivity;
import com.cysatro.earthcamtv.media.spotify.SpotifyLogInActivity;
import com.cysatro.earthcamtv.memorymanagement.internaldatabase.AppDataBase;

import app.details.DetailsFragmentBinder;
import app.details.DetailsPresenter;

import app.faq.FaqActivityHelper;
import app.faq.FaqDataSource;
import app.faq.FaqDataSourceImpl;
import app.faq.FaqDataSourceImpl_Factory;
import app.faq.FaqViewModel;

import app.injection.ActivityInjector;
import app.injection.AppModule;
import app.injection.ApiRetrofitFactory;
import app.injection.Cc8ApiFactory;
import app.injection.ApiUrlFactory;
import app.injection.BaseUrlFactory;
import app.injection.BrowseViewModelFactory;
import app.injection.BrowsingApiFactory;
import app.injection.CategoryCallbacksFactory;
import app.injection.CamListPresenterFactory;
import app.injection.CategoryViewFactory;
import app.injection.ContextFactory;
import app.injection.DataModule;
import app.injection.DatabaseFactory;
import app.injection.DatabaseModule;
import app.injection.DetailsPresenterFactory;
import app.injection.DetailsRepositoryFactory;
import app.injection.FaqModule;
import app.injection.FaqViewModelFactory;
import app.injection.FaqApiFactory;
import app.injection.MainModule;
import app.injection.DataServiceFactory;
import app.injection.NetworkModule;
import app.injection.PlayerInfoFactory;
import app.injection.PlayerSourceFactory;
import app.injection.PresenterModule;
import app.injection.RepositoryModule;
import app.injection.RetrofitFactory;
import app.injection.SearchPresenterFactory;
import app.injection.PresenterFactory;
import app.injection.ServiceModule;
import app.injection.MainActivityFactory;

import app.camlist.CamListPresenter;
import app.camlist.PresenterBinder;

import javax.inject.Provider;

import retrofit2.Retrofit;

import app.playback.BrowseFragmentFields;
import app.playback.PlaybackFragment;
import app.playback.PlayerActivityFields;

import player.PlayerInfo;

import repository.CamRepository;

import searchmvp.SearchPresenter;

import app.main.AuthService;
import app.main.FaqApi;

import app.spotify.SpotifyActivityBinder;

import app.browse.BrowseViewModel;

import app.di.DoubleCheck;

import dagger.internal.Preconditions;

/**
 * The provider fields are not final because initialize assigns them, not the constructor body.
 */
public final class AppComponentImpl implements ActivityInjector {

    /**
     * These are the five modules that the create methods read after construction.
     */
    public final MainModule mainModule;
    public final RepositoryModule repositoryModule;
    public final ServiceModule serviceModule;

    public final PresenterModule presenterModule;
    public final DataModule dataModule;
    /**
     * There are two separate chains. baseUrlProvider and retrofitProvider serve the browsing and
     * FAQ APIs, while authUrlProvider and authRetrofitProvider serve authServiceProvider.
     */
    public Provider<String> baseUrlProvider;
    public Provider<Retrofit> retrofitProvider;
    public Provider<BrowsingCategoriesApi> browsingApiProvider;
    public Provider<String> authUrlProvider;
    public Provider<Retrofit> authRetrofitProvider;
    public Provider<AuthService> authServiceProvider;
    public Provider<Context> contextProvider;
    public Provider<AppDataBase> appDataBaseProvider;
    public Provider<FaqApi> faqApiProvider;
    public Provider<FaqDataSourceImpl> faqDataSourceProvider;
    public Provider<FaqViewModel> faqViewModelProvider;

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Each inject overload only forwards to its member method. Java picks the overload from the
     * argument's static type at compile time.
     */
    @Override
    public void inject(VXGPlayerActivity activity) {
        injectVXGPlayerActivityMembers(activity);
    }

    @Override
    public void inject(VideoDetailsFragment fragment) {
        injectVideoDetailsFragmentMembers(fragment);
    }

    @Override
    public void inject(SpotifyLogInActivity activity) {
        injectSpotifyLogInActivityMembers(activity);
    }

    @Override
    public void inject(YouTubePlayerActivity activity) {
        injectYouTubePlayerActivityMembers(activity);
    }

    @Override
    public void inject(FAQActivity activity) {
        injectFAQActivityMembers(activity);
    }

    @Override
    public void inject(MySearchFragment fragment) {
        injectMySearchFragmentMembers(fragment);
    }

    @Override
    public void inject(MainActivity activity) {
        injectMainActivityMembers(activity);
    }

    @Override
    public void inject(BrowseFragment fragment) {
        injectBrowseFragmentMembers(fragment);
    }

    @Override
    public void inject(PlaybackFragment fragment) {
        injectPlaybackFragmentMembers(fragment);
    }

    public final CategoryView createCategoryView() {
        // The category callbacks are built first from the same module and passed into the view
        // factory.
        return CategoryViewFactory.provideCategoryView(repositoryModule, CategoryCallbacksFactory.provideCategoryCallbacks(repositoryModule));
    }

    public final CamRepository createRepository() {
        // A new CamRepository is built on every call. It needs initialize to have assigned all
        // three providers.
        return new CamRepository(browsingApiProvider.get(), authServiceProvider.get(), appDataBaseProvider.get());
    }

    public final BrowseViewModel createBrowseViewModel() {
        // Each call wraps a newly built repository.
        return BrowseViewModelFactory.provideBrowseViewModel(repositoryModule, createRepository());
    }

    public final BrowseFragment injectBrowseFragmentMembers(BrowseFragment fragment) {
        // Three fields are set. The database passed last comes from the same provider that
        // createRepository uses.
        BrowseFragmentFields.setPresenter(fragment, createCategoryView());
        BrowseFragmentFields.setBrowseViewModel(fragment, createBrowseViewModel());
        BrowseFragmentFields.setAppDatabase(fragment, appDataBaseProvider.get());
        return fragment;
    }

    public final FAQActivity injectFAQActivityMembers(FAQActivity activity) {
        FaqActivityHelper.injectFaqModel(activity, faqViewModelProvider.get());
        return activity;
    }

    public final MainActivity injectMainActivityMembers(MainActivity activity) {
        // MainActivity receives the result of createCamListPresenter at each injection.
        PresenterBinder.bindPresenter(activity, createCamListPresenter());
        return activity;
    }

    public final MySearchFragment injectMySearchFragmentMembers(MySearchFragment fragment) {
        // The public field is assigned directly. MySearchFragment.onCreate calls
        // presenter.attachView straight after inject.
        fragment.presenter = createSearchPresenter();
        return fragment;
    }

    public final PlaybackFragment injectPlaybackFragmentMembers(PlaybackFragment fragment) {
        // PlaybackFragment, VXGPlayerActivity and YouTubePlayerActivity each get their own
        // createPlayerInfo call; no instance is kept here.
        fragment.playerPresenter = createPlayerInfo();
        return fragment;
    }

    public final SpotifyLogInActivity injectSpotifyLogInActivityMembers(SpotifyLogInActivity activity) {
        // The value injected into the Spotify screen comes from MainActivityFactory using
        // mainModule.
        SpotifyActivityBinder.injectCamListView(activity, MainActivityFactory.provideMainActivity(mainModule));
        return activity;
    }

    public final VXGPlayerActivity injectVXGPlayerActivityMembers(VXGPlayerActivity activity) {
        activity.playerPresenter = createPlayerInfo();
        return activity;
    }

    public final VideoDetailsFragment injectVideoDetailsFragmentMembers(VideoDetailsFragment fragment) {
        DetailsFragmentBinder.bindPresenter(fragment, createDetailsPresenter());
        return fragment;
    }

    public final YouTubePlayerActivity injectYouTubePlayerActivityMembers(YouTubePlayerActivity activity) {
        PlayerActivityFields.setPlayerInfo(activity, createPlayerInfo());
        return activity;
    }

    public final CamListPresenter createCamListPresenter() {
        // Like the three create methods below, this builds the inner dependency from the same
        // module and hands it to the outer factory.
        return CamListPresenterFactory.provideCamListPresenter(mainModule, DataServiceFactory.provideDataService(mainModule));
    }

    public final SearchPresenter createSearchPresenter() {
        return SearchPresenterFactory.provideSearchPresenter(presenterModule, PresenterFactory.providePresenter(presenterModule));
    }

    public final PlayerInfo createPlayerInfo() {
        return PlayerInfoFactory.providePlayerInfo(dataModule, PlayerSourceFactory.providePlayerSource(dataModule));
    }

    public final DetailsPresenter createDetailsPresenter() {
        return DetailsPresenterFactory.provideDetailsPresenter(serviceModule, DetailsRepositoryFactory.provideDetailsRepository(serviceModule));
    }

    public AppComponentImpl(AppModule appModule, MainModule mainModule, RepositoryModule repositoryModule, ServiceModule serviceModule, PresenterModule presenterModule, DataModule dataModule, NetworkModule networkModule, DatabaseModule databaseModule,
                            FaqModule faqModule) {
        // Only the modules that later method calls read are stored. AppModule, NetworkModule,
        // DatabaseModule and FaqModule reach initialize alone.
        this.mainModule = mainModule;
        this.repositoryModule = repositoryModule;
        this.serviceModule = serviceModule;
        this.presenterModule = presenterModule;
        this.dataModule = dataModule;
        // initialize runs last, after the stored modules are assigned.
        this.initialize(appModule, mainModule, repositoryModule, serviceModule, presenterModule, dataModule, networkModule, databaseModule, faqModule);
    }

    public final void initialize(
            AppModule appModule,
            MainModule mainModule,
            RepositoryModule repositoryModule,
            ServiceModule serviceModule,
            PresenterModule presenterModule,
            DataModule dataModule,
            NetworkModule networkModule,
            DatabaseModule databaseModule,
            FaqModule faqModule) {
        // Order matters, because each provider is built from ones assigned above it. For example,
        // retrofitProvider needs baseUrlProvider, browsingApiProvider needs retrofitProvider, and
        // appDataBaseProvider needs contextProvider.
        this.baseUrlProvider = BaseUrlFactory.create(networkModule);
        // The browsing Retrofit is built from baseUrlProvider, and later the FAQ API reuses it.
        this.retrofitProvider = DoubleCheck.create(RetrofitFactory.create(networkModule, baseUrlProvider));
        this.browsingApiProvider = DoubleCheck.create(BrowsingApiFactory.create(networkModule, retrofitProvider));
        this.authUrlProvider = ApiUrlFactory.create(networkModule);
        // The auth chain has its own URL and Retrofit, separate from the browsing one.
        this.authRetrofitProvider = DoubleCheck.create(ApiRetrofitFactory.create(networkModule, authUrlProvider));
        this.authServiceProvider = DoubleCheck.create(Cc8ApiFactory.create(networkModule, authRetrofitProvider));
        this.contextProvider = DoubleCheck.create(ContextFactory.create(appModule));
        // The database is built from the application context that the AppModule provider supplies.
        this.appDataBaseProvider = DoubleCheck.create(DatabaseFactory.create(databaseModule, contextProvider));
        this.faqApiProvider = DoubleCheck.create(FaqApiFactory.create(networkModule, retrofitProvider));
        // Unlike its neighbours, this provider is not passed through DoubleCheck.create.
        this.faqDataSourceProvider = FaqDataSourceImpl_Factory.create(faqApiProvider);
        // The FAQ view model sits at the end of the chain: FAQ API, then data source, then view
        // model.
        this.faqViewModelProvider = DoubleCheck.create(FaqViewModelFactory.create(faqModule, faqDataSourceProvider));
    }

    /**
     * Collects the modules before build creates the component.
     */
    public static final class Builder {
        public AppModule appModule;
        public MainModule mainModule;
        public RepositoryModule repositoryModule;
        public ServiceModule serviceModule;
        public PresenterModule presenterModule;
        public DataModule dataModule;
        public NetworkModule networkModule;
        public DatabaseModule databaseModule;
        public FaqModule faqModule;

        public Builder() {
        }

        public Builder setAppModule(AppModule module) {
            // Preconditions.checkNotNull throws NullPointerException for a null module, so no
            // setter can store null.
            this.appModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setRepositoryModule(RepositoryModule module) {
            this.repositoryModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * AppModule is required and is passed to Preconditions.checkBuilderRequirement with its
         * class. Any other module left
         * unset is created with its no-argument constructor. DatabaseModule has no setter, so it
         * keeps the default unless the public field is set directly.
         */
        public ActivityInjector build() {
            Preconditions.checkBuilderRequirement(this.appModule, AppModule.class);
            if (this.mainModule == null) {
                this.mainModule = new MainModule();
            }

            if (this.repositoryModule == null) {
                this.repositoryModule = new RepositoryModule();
            }

            if (this.serviceModule == null) {
                this.serviceModule = new ServiceModule();
            }

            if (this.presenterModule == null) {
                this.presenterModule = new PresenterModule();
            }

            if (this.dataModule == null) {
                this.dataModule = new DataModule();
            }

            if (this.networkModule == null) {
                this.networkModule = new NetworkModule();
            }

            if (this.databaseModule == null) {
                this.databaseModule = new DatabaseModule();
            }
            if (this.faqModule == null) {
                this.faqModule = new FaqModule();
            }

            // The argument order follows the constructor's parameters. The nine module types are
            // all distinct, so a swapped pair would not compile.
            return new AppComponentImpl(this.appModule, this.mainModule, this.repositoryModule, this.serviceModule, this.presenterModule, this.dataModule, this.networkModule, this.databaseModule, this.faqModule);
        }

        public Builder setMainModule(MainModule module) {
            // Like the other setters, this returns the builder so that calls can be chained, as
            // App.getComponent does.
            this.mainModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setNetworkModule(NetworkModule module) {
            this.networkModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setFaqModule(FaqModule module) {
            this.faqModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setDataModule(DataModule module) {
            this.dataModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setPresenterModule(PresenterModule module) {
            this.presenterModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setServiceModule(ServiceModule module) {
            this.serviceModule = Preconditions.checkNotNull(module);
            return this;
        }
    }
}

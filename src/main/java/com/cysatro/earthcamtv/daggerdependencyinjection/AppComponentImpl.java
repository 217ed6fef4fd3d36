package com.cysatro.earthcamtv.daggerdependencyinjection;

import android.content.Context;

import api.CamApi;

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
import faq.FaqDataSourceFactory;
import faq.FaqPresenter;

import app.injection.ActivityInjector;
import app.injection.AppModule;
import injection.AuthRetrofitFactory;
import injection.AuthServiceFactory;
import injection.AuthUrlFactory;
import app.injection.BaseUrlFactory;
import injection.BrowseViewModelFactory;
import injection.CamApiFactory;
import injection.CamBrowserFactory;
import injection.CamListPresenterFactory;
import injection.CategoryViewFactory;
import app.injection.ContextFactory;
import app.injection.DataModule;
import app.injection.DatabaseFactory;
import app.injection.DatabaseModule;
import injection.DetailsPresenterFactory;
import injection.DetailsPresenterImplFactory;
import app.injection.FaqModule;
import injection.FaqPresenterFactory;
import injection.FaqServiceFactory;
import app.injection.MainModule;
import app.injection.MainPresenterFactory;
import app.injection.NetworkModule;
import injection.PlayerInfoFactory;
import injection.PlayerInfoImplFactory;
import app.injection.PresenterModule;
import app.injection.RepositoryModule;
import app.injection.RetrofitFactory;
import injection.SearchPresenterFactory;
import injection.SearchPresenterImplFactory;
import app.injection.ServiceModule;
import injection.SettingsPanelItem;

import app.camlist.CamListPresenter;
import app.camlist.PresenterBinder;

import og.t_2;

import app.playback.BrowseFragmentFields;
import app.playback.PlaybackFragment;
import playback.PlaybackFragmentFields;
import app.playback.PlayerActivityFields;
import playback.VXGPlayerActivityFields;

import player.PlayerInfo;

import repository.CamRepository;

import searchmvp.MySearchFragmentFields;
import searchmvp.SearchPresenter;

import app.main.AuthService;
import service.FaqService;

import app.spotify.SpotifyActivityBinder;

import app.browse.BrowseViewModel;

/**
 * Component that fills each screen's fields through the static helper classes. The create* methods
 * return a new object on every call, so each injected screen gets its own presenter, player info
 * or repository. Only the provider fields are set once, in initialize.
 */
public final class AppComponentImpl implements ActivityInjector {

    public final MainModule mainModule;
    public final RepositoryModule repositoryModule;
    public final ServiceModule serviceModule;

    public final PresenterModule presenterModule;
    public final DataModule dataModule;
    public we.a_2<String> baseUrlProvider;
    public we.a_2<t_2> retrofitProvider;
    public we.a_2<CamApi> camApiProvider;
    public we.a_2<String> authUrlProvider;
    public we.a_2<t_2> authRetrofitProvider;
    public we.a_2<AuthService> authServiceProvider;
    public we.a_2<Context> contextProvider;
    public we.a_2<AppDataBase> appDataBaseProvider;
    public we.a_2<FaqService> faqServiceProvider;
    public we.a_2<FaqDataSource> faqDataSourceProvider;
    public we.a_2<FaqPresenter> faqPresenterProvider;

    public static Builder newBuilder() {
        return new Builder();
    }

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
        injectAppFragmentMembers(fragment);
    }

    /**
     * Each BrowseFragment gets its own category view and browser built from repositoryModule.
     */
    public final CategoryView createCategoryView() {
        return CategoryViewFactory.provide(repositoryModule, CamBrowserFactory.provide(repositoryModule));
    }

    public final CamRepository createRepository() {
        // Each call builds a new repository from three provider gets.
        return new CamRepository(camApiProvider.get(), authServiceProvider.get(), appDataBaseProvider.get());
    }

    public final BrowseViewModel createBrowseViewModel() {
        return BrowseViewModelFactory.provide(repositoryModule, createRepository());
    }

    public final BrowseFragment injectBrowseFragmentMembers(BrowseFragment fragment) {
        BrowseFragmentFields.injectCategoryView(fragment, createCategoryView());
        BrowseFragmentFields.injectBrowseViewModel(fragment, createBrowseViewModel());
        BrowseFragmentFields.injectAppDataBase(fragment, appDataBaseProvider.get());
        return fragment;
    }

    public final FAQActivity injectFAQActivityMembers(FAQActivity activity) {
        FaqActivityHelper.injectFaqPresenter(activity, faqPresenterProvider.get());
        return activity;
    }

    public final MainActivity injectMainActivityMembers(MainActivity activity) {
        PresenterBinder.injectCamListPresenter(activity, createCamListPresenter());
        return activity;
    }

    public final MySearchFragment injectMySearchFragmentMembers(MySearchFragment fragment) {
        // Each search fragment gets a fresh presenter.
        MySearchFragmentFields.injectSearchPresenter(fragment, createSearchPresenter());
        return fragment;
    }

    public final PlaybackFragment injectAppFragmentMembers(PlaybackFragment fragment) {
        PlaybackFragmentFields.injectPlayerInfo(fragment, createPlayerInfo());
        return fragment;
    }

    public final SpotifyLogInActivity injectSpotifyLogInActivityMembers(SpotifyLogInActivity activity) {
        SpotifyActivityBinder.inject(activity, SettingsPanelItem.provide(mainModule));
        return activity;
    }

    public final VXGPlayerActivity injectVXGPlayerActivityMembers(VXGPlayerActivity activity) {
        VXGPlayerActivityFields.injectPlayerInfo(activity, createPlayerInfo());
        return activity;
    }

    public final VideoDetailsFragment injectVideoDetailsFragmentMembers(VideoDetailsFragment fragment) {
        DetailsFragmentBinder.injectDetailsPresenter(fragment, createDetailsPresenter());
        return fragment;
    }

    public final YouTubePlayerActivity injectYouTubePlayerActivityMembers(YouTubePlayerActivity activity) {
        PlayerActivityFields.injectPlayerInfo(activity, createPlayerInfo());
        return activity;
    }

    public final CamListPresenter createCamListPresenter() {
        return CamListPresenterFactory.provide(mainModule, MainPresenterFactory.provide(mainModule));
    }

    public final SearchPresenter createSearchPresenter() {
        return SearchPresenterFactory.provide(presenterModule, SearchPresenterImplFactory.provide(presenterModule));
    }

    public final PlayerInfo createPlayerInfo() {
        return PlayerInfoFactory.provide(dataModule, PlayerInfoImplFactory.provide(dataModule));
    }

    public final DetailsPresenter createDetailsPresenter() {
        return DetailsPresenterFactory.provide(serviceModule, DetailsPresenterImplFactory.provide(serviceModule));
    }

    /**
     * Only five modules are kept as fields. AppModule, NetworkModule, DatabaseModule and FaqModule
     * are used only inside initialize to set up providers.
     */
    public AppComponentImpl(AppModule appModule, MainModule mainModule, RepositoryModule repositoryModule, ServiceModule serviceModule, PresenterModule presenterModule, DataModule dataModule, NetworkModule networkModule, DatabaseModule databaseModule,
                            FaqModule faqModule) {
        this.mainModule = mainModule;
        this.repositoryModule = repositoryModule;
        this.serviceModule = serviceModule;
        this.presenterModule = presenterModule;
        this.dataModule = dataModule;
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
        // retrofitProvider needs baseUrlProvider, camApiProvider needs retrofitProvider, and
        // appDataBaseProvider needs contextProvider.
        this.baseUrlProvider = BaseUrlFactory.create(networkModule);
        this.retrofitProvider = ud.a_2.a(RetrofitFactory.create(networkModule, baseUrlProvider));
        this.camApiProvider = ud.a_2.a(CamApiFactory.create(networkModule, retrofitProvider));
        this.authUrlProvider = AuthUrlFactory.create(networkModule);
        this.authRetrofitProvider = ud.a_2.a(AuthRetrofitFactory.create(networkModule, authUrlProvider));
        this.authServiceProvider = ud.a_2.a(AuthServiceFactory.create(networkModule, authRetrofitProvider));
        this.contextProvider = ud.a_2.a(ContextFactory.create(appModule));
        this.appDataBaseProvider = ud.a_2.a(DatabaseFactory.create(databaseModule, contextProvider));
        // The FAQ service uses the main retrofitProvider, not authRetrofitProvider.
        this.faqServiceProvider = ud.a_2.a(FaqServiceFactory.create(networkModule, retrofitProvider));
        // Unlike its neighbours, this provider is not passed through ud.a_2.a.
        this.faqDataSourceProvider = FaqDataSourceFactory.create(faqServiceProvider);
        this.faqPresenterProvider = ud.a_2.a(FaqPresenterFactory.create(faqModule, faqDataSourceProvider));
    }

    /**
     * Setter names do not follow the module they take. setNetworkModule takes RepositoryModule,
     * setApiModule takes MainModule, setCacheModule takes NetworkModule, setInfraModule takes
     * FaqModule, setServiceModule takes DataModule, setAnalyticsModule takes PresenterModule, and
     * setStorageModule takes ServiceModule. Go by the parameter type.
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
            this.appModule = ud.b_2.b(module);
            return this;
        }

        /**
         * Fills repositoryModule, whatever the setter name says.
         */
        public Builder setNetworkModule(RepositoryModule module) {
            this.repositoryModule = ud.b_2.b(module);
            return this;
        }

        /**
         * AppModule is required and is passed to ud.b_2.a with its class. Any other module left
         * unset is created with its no-argument constructor. DatabaseModule has no setter, so it
         * keeps the default unless the public field is set directly.
         */
        public ActivityInjector build() {
            ud.b_2.a(this.appModule, AppModule.class);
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

            // Argument order must match the constructor: app, main, repository, service,
            // presenter, data, network, database, faq.
            return new AppComponentImpl(this.appModule, this.mainModule, this.repositoryModule, this.serviceModule, this.presenterModule, this.dataModule, this.networkModule, this.databaseModule, this.faqModule);
        }

        public Builder setApiModule(MainModule module) {
            this.mainModule = ud.b_2.b(module);
            return this;
        }

        public Builder setCacheModule(NetworkModule module) {
            this.networkModule = ud.b_2.b(module);
            return this;
        }

        public Builder setInfraModule(FaqModule module) {
            this.faqModule = ud.b_2.b(module);
            return this;
        }

        public Builder setServiceModule(DataModule module) {
            this.dataModule = ud.b_2.b(module);
            return this;
        }

        public Builder setAnalyticsModule(PresenterModule module) {
            this.presenterModule = ud.b_2.b(module);
            return this;
        }

        public Builder setStorageModule(ServiceModule module) {
            this.serviceModule = ud.b_2.b(module);
            return this;
        }
    }
}

package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import app.SessionStore;
import app.SessionStoreFactory;
import app.api.ApiConfig;
import app.api.ClockProvider;
import app.api.SessionRepository;
import app.api.service.AuthApi;
import app.api.service.CartApi;
import app.api.service.NotificationApi;
import app.api.service.OrdersApi;
import app.api.service.ProductApi;
import app.api.service.ProfileApi;
import app.api.service.SearchApi;
import app.api.service.ShopApi;
import app.api.service.UserApi;
import app.di.provider.AppModule;
import app.di.provider.AuthApiProvider;
import app.di.provider.CartApiFactory;
import app.di.provider.DateMoshiFactory;
import app.di.provider.MoshiFactory;
import app.di.provider.NotificationApiFactory;
import app.di.provider.OrdersApiFactory;
import app.di.provider.PreferencesFactory;
import app.di.provider.ProductApiFactory;
import app.di.provider.ProfileApiFactory;
import app.di.provider.ProviderModule;
import app.di.provider.RetrofitClientFactory;
import app.di.provider.ShopApiFactory;
import app.di.provider.StoreServiceFactory;
import app.di.provider.UserApiFactory;
import app.viewmodel.AllShopsViewModel;
import app.viewmodel.AllShopsViewModelFactory;
import app.viewmodel.ApiRepositoryProvider;
import app.viewmodel.BookingsViewModel;
import app.viewmodel.FavouriteShopsViewModel;
import app.viewmodel.FavouriteShopsViewModelFactory;
import app.viewmodel.HomeViewModel;
import app.viewmodel.HomeViewModelFactory;
import app.viewmodel.LoginViewModel;
import app.viewmodel.ProductsViewModel;
import app.viewmodel.ProductsViewModelFactory;
import app.viewmodel.SessionsViewModel;
import app.viewmodel.SessionsViewModelFactory;
import app.viewmodel.ShopDetailsViewModel;
import app.viewmodel.ShopDetailsViewModelFactory;
import app.viewmodel.ShopOwnersViewModel;
import app.viewmodel.ShopOwnersViewModelFactory;
import app.viewmodel.ShopSelectionViewModel;
import app.viewmodel.ShopSelectionViewModelFactory;
import app.viewmodel.ShoppingListDetailViewModel;
import app.viewmodel.ShoppingListDetailViewModelFactory;
import app.viewmodel.ShoppingListsViewModelFactory;
import app.viewmodel.ShopsViewModel;
import app.viewmodel.ShopsViewModelFactory;
import app.viewmodel.UserProfileViewModel;
import app.viewmodel.UserProfileViewModelFactory;
import app.viewmodel.ViewModelBinder;
import app.viewmodel.ViewModelFactory;
import app.viewmodel.ViewModelKey;
import app.viewmodel.ViewModelKeyFactory;
import app.viewmodel.ViewModelStoreHolder;
import c.f.a.f0;
import f.c0;

import java.util.Collections;
import java.util.Map;

/**
 * Holds one provider per dependency. The constructor assigns all of them through initialize, and
 * viewModelFactories reads the view model providers.
 */
public final class AppComponent implements AuthApiFactory {
    public final ProviderModule providerModule;

    public e.a.a_2<Context> contextProvider;

    public e.a.a_2<SharedPreferences> preferencesProvider;

    public e.a.a_2<SessionStore> storeProvider;

    public e.a.a_2<ApiConfig> configProvider;

    public e.a.a_2<c0> clientProvider;

    public e.a.a_2<f0> moshiProvider;

    public e.a.a_2<h.f0> retrofitProvider;

    public e.a.a_2<AuthApi> authApiProvider;

    public e.a.a_2<UserApi> userApiProvider;

    public e.a.a_2<LoginViewModel> viewModelProviderFactoryProvider;

    public e.a.a_2<ShopApi> shopApiProvider;

    public e.a.a_2<CartApi> cartApiProvider;

    public e.a.a_2<ShopDetailsViewModel> profileViewModelProvider;

    public e.a.a_2<SearchApi> searchApiProvider;

    public e.a.a_2<ViewModelStoreHolder> ordersViewModelProvider;

    public e.a.a_2<ShopSelectionViewModel> notificationsViewModelProvider;

    public e.a.a_2<ShopsViewModel> ordersRepositoryProvider;

    public e.a.a_2<AllShopsViewModel> authRepositoryProvider;

    public e.a.a_2<ShopOwnersViewModel> apiRepositoryProvider;

    public e.a.a_2<NotificationApi> notificationApiProvider;

    public e.a.a_2<OrdersApi> ordersApiProvider;

    public e.a.a_2<HomeViewModel> addressViewModelProvider;

    public e.a.a_2<FavouriteShopsViewModel> checkoutViewModelProvider;

    public e.a.a_2<UserProfileViewModel> settingsViewModelProvider;

    public e.a.a_2<ProfileApi> profileApiProvider;

    public e.a.a_2<SessionsViewModel> cartViewModelProvider;

    public e.a.a_2<ProductApi> productApiProvider;

    public e.a.a_2<ProductsViewModel> cartViewModelFactoryProvider;

    public e.a.a_2<ShoppingListDetailViewModel> mainViewModelProvider;

    public e.a.a_2<BookingsViewModel> savedStateViewModelProvider;

    /**
     * The same ProviderModule is stored in providerModule and passed to every network factory in
     * initialize.
     */
    public AppComponent(ProviderModule component, AppModule appModule, Context applicationContextInstance, ComponentBuilder componentBuilder) {
        this.providerModule = component;
        initialize(component, appModule, applicationContextInstance);
    }

    @SuppressWarnings("unchecked")
    public final ViewModelFactory viewModelFactories() {
        // Initial capacity 15 matches the fifteen entries below. Each call builds a new map and
        // factory, but the providers placed in it are the shared fields.
        d.a.c_2 mapBuilder = new d.a.c_2<>(15);
        mapBuilder.a.put(LoginViewModel.class, viewModelProviderFactoryProvider);
        mapBuilder.a.put(ShopDetailsViewModel.class, profileViewModelProvider);
        mapBuilder.a.put(ViewModelStoreHolder.class, ordersViewModelProvider);
        mapBuilder.a.put(ShopSelectionViewModel.class, notificationsViewModelProvider);
        mapBuilder.a.put(ShopsViewModel.class, ordersRepositoryProvider);
        mapBuilder.a.put(AllShopsViewModel.class, authRepositoryProvider);
        mapBuilder.a.put(ShopOwnersViewModel.class, apiRepositoryProvider);
        // ViewModelKey is bound to a shared instance holder, not to a field assigned in
        // initialize.
        mapBuilder.a.put(ViewModelKey.class, ViewModelKeyFactory.InstanceHolder.instance);
        mapBuilder.a.put(HomeViewModel.class, addressViewModelProvider);
        mapBuilder.a.put(FavouriteShopsViewModel.class, checkoutViewModelProvider);
        mapBuilder.a.put(UserProfileViewModel.class, settingsViewModelProvider);
        mapBuilder.a.put(SessionsViewModel.class, cartViewModelProvider);
        mapBuilder.a.put(ProductsViewModel.class, cartViewModelFactoryProvider);
        mapBuilder.a.put(ShoppingListDetailViewModel.class, mainViewModelProvider);
        mapBuilder.a.put(BookingsViewModel.class, savedStateViewModelProvider);
        // Keys are view model classes, so putting the same class twice keeps only the later
        // provider. With fifteen entries the size check always takes the unmodifiable branch, and
        // callers cannot add bindings.
        Map viewModelFactoryMap = mapBuilder.a.size() != 0 ? Collections.unmodifiableMap(mapBuilder.a) : Collections.emptyMap();

        return new ViewModelFactory(viewModelFactoryMap);
    }

    /**
     * Order matters here. Each constructor receives the current value of the fields passed to it,
     * so building a provider before its dependency is assigned would capture null. The chain runs
     * contextProvider, preferencesProvider, storeProvider, configProvider, then clientProvider and
     * moshiProvider, then retrofitProvider, then the API and view model providers.
     */
    private void initialize(final ProviderModule component, final AppModule appModule, Context applicationContextInstance) {

        // Provider that always hands out the given context
        c.d.d.d0.f_2.o(applicationContextInstance, "instance cannot be null");
        this.contextProvider = new d.a.b_2(applicationContextInstance);

        // Preferences are created once and cached
        this.preferencesProvider = d.a.a_2.a(new PreferencesFactory(appModule, contextProvider));

        this.storeProvider = new SessionStoreFactory(preferencesProvider);

        this.configProvider = new SessionRepository(storeProvider);

        this.clientProvider = new RetrofitClientFactory(component, configProvider);

        this.moshiProvider = new DateMoshiFactory(component, ClockProvider.DefaultClock.instance);

        // Needs clientProvider and moshiProvider already assigned. Every API factory below takes
        // this provider.
        this.retrofitProvider = new MoshiFactory(component, clientProvider, moshiProvider);

        // Unlike preferencesProvider, the client, Moshi and retrofit factories are not passed
        // through d.a.a_2.a, and their get methods build a new object on each call.
        this.authApiProvider = new AuthApiProvider(component, retrofitProvider);

        this.userApiProvider = new UserApiFactory(component, retrofitProvider);

        // Field names below do not follow their types. viewModelFactories binds each one by view
        // model class; for example profileViewModelProvider serves ShopDetailsViewModel.
        this.viewModelProviderFactoryProvider = new ViewModelBinder(authApiProvider, userApiProvider, storeProvider);

        this.shopApiProvider = new ShopApiFactory(component, retrofitProvider);

        this.cartApiProvider = new CartApiFactory(component, retrofitProvider);

        this.profileViewModelProvider = new ShopDetailsViewModelFactory(shopApiProvider, cartApiProvider);

        this.searchApiProvider = new StoreServiceFactory(component, retrofitProvider);

        this.ordersViewModelProvider = new ApiRepositoryProvider(searchApiProvider);

        this.notificationsViewModelProvider = new ShopSelectionViewModelFactory(searchApiProvider);

        this.ordersRepositoryProvider = new ShopsViewModelFactory(shopApiProvider);

        this.authRepositoryProvider = new AllShopsViewModelFactory(shopApiProvider);

        this.apiRepositoryProvider = new ShopOwnersViewModelFactory(searchApiProvider, shopApiProvider);

        this.notificationApiProvider = new NotificationApiFactory(component, retrofitProvider);

        this.ordersApiProvider = new OrdersApiFactory(component, retrofitProvider);

        // Takes four API providers, so it must come after notificationApiProvider and
        // ordersApiProvider are assigned.
        this.addressViewModelProvider = new HomeViewModelFactory(cartApiProvider, shopApiProvider, notificationApiProvider, ordersApiProvider);

        this.checkoutViewModelProvider = new FavouriteShopsViewModelFactory(notificationApiProvider);

        this.settingsViewModelProvider = new UserProfileViewModelFactory(searchApiProvider);

        this.profileApiProvider = new ProfileApiFactory(component, retrofitProvider);

        this.cartViewModelProvider = new SessionsViewModelFactory(profileApiProvider);

        this.productApiProvider = new ProductApiFactory(component, retrofitProvider);

        this.cartViewModelFactoryProvider = new ProductsViewModelFactory(productApiProvider);

        this.mainViewModelProvider = new ShoppingListDetailViewModelFactory(productApiProvider, ordersApiProvider);

        // Last assignment; viewModelFactories keys savedStateViewModelProvider to
        // BookingsViewModel.
        this.savedStateViewModelProvider = new ShoppingListsViewModelFactory(ordersApiProvider);
    }
}

package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import app.SessionStore;
import app.SessionStoreFactory;
import app.api.TokenInterceptor;
import app.api.DateJsonAdapterFactory;
import app.api.TokenInterceptorFactory;
import app.api.service.AuthApi;
import app.api.service.BookingApi;
import app.api.service.FavouritesApi;
import app.api.service.OrdersApi;
import app.api.service.ProductApi;
import app.api.service.SessionApi;
import app.api.service.UsersApi;
import app.api.service.ShopApi;
import app.api.service.UserApi;
import app.di.provider.AppModule;
import app.di.provider.AuthApiFactory;
import app.di.provider.BookingApiFactory;
import app.di.provider.DateMoshiFactory;
import app.di.provider.RetrofitFactory;
import app.di.provider.FavouritesApiFactory;
import app.di.provider.OrdersApiFactory;
import app.di.provider.PreferencesFactory;
import app.di.provider.ProductApiFactory;
import app.di.provider.SessionApiFactory;
import app.di.provider.ProviderModule;
import app.di.provider.OkHttpClientFactory;
import app.di.provider.ShopApiFactory;
import app.di.provider.UsersApiFactory;
import app.di.provider.UserApiFactory;
import app.viewmodel.AllShopsViewModel;
import app.viewmodel.AllShopsViewModelFactory;
import app.viewmodel.BookingsViewModelFactory;
import app.viewmodel.ApiRepositoryProvider;
import app.viewmodel.BookingsViewModel;
import app.viewmodel.FavouriteShopsViewModel;
import app.viewmodel.FavouriteShopsViewModelFactory;
import app.viewmodel.HomeViewModel;
import app.viewmodel.HomeViewModelFactory;
import app.viewmodel.LocationPickerViewModel;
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
import app.viewmodel.ShopsViewModel;
import app.viewmodel.ShopsViewModelFactory;
import app.viewmodel.UserProfileViewModel;
import app.viewmodel.UserProfileViewModelFactory;
import app.viewmodel.ViewModelBinder;
import app.viewmodel.ViewModelFactory;
import app.viewmodel.ViewModelKeyFactory;
import app.viewmodel.ViewModelStoreHolder;
import com.squareup.moshi.Moshi;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import java.util.Map;

/**
 * Holds one provider per dependency. The constructor assigns all of them through initialize, and
 * viewModelFactories reads the view model providers.
 */
public final class AppComponent implements HasViewModelFactory {
    public final ProviderModule providerModule;

    public Provider<Context> contextProvider;

    public Provider<SharedPreferences> preferencesProvider;

    public Provider<SessionStore> storeProvider;

    public Provider<TokenInterceptor> tokenInterceptorProvider;

    public Provider<OkHttpClient> clientProvider;

    public Provider<Moshi> moshiProvider;

    public Provider<Retrofit> retrofitProvider;

    public Provider<AuthApi> authApiProvider;

    public Provider<UserApi> userApiProvider;

    public Provider<LoginViewModel> viewModelProviderFactoryProvider;

    public Provider<ShopApi> shopApiProvider;

    public Provider<BookingApi> bookingApiProvider;

    public Provider<ShopDetailsViewModel> profileViewModelProvider;

    public Provider<UsersApi> usersApiProvider;

    public Provider<ViewModelStoreHolder> ordersViewModelProvider;

    public Provider<ShopSelectionViewModel> notificationsViewModelProvider;

    public Provider<ShopsViewModel> ordersRepositoryProvider;

    public Provider<AllShopsViewModel> authRepositoryProvider;

    public Provider<ShopOwnersViewModel> apiRepositoryProvider;

    public Provider<FavouritesApi> favouritesApiProvider;

    public Provider<OrdersApi> ordersApiProvider;

    public Provider<HomeViewModel> addressViewModelProvider;

    public Provider<FavouriteShopsViewModel> checkoutViewModelProvider;

    public Provider<UserProfileViewModel> settingsViewModelProvider;

    public Provider<SessionApi> sessionApiProvider;

    public Provider<SessionsViewModel> cartViewModelProvider;

    public Provider<ProductApi> productApiProvider;

    public Provider<ProductsViewModel> cartViewModelFactoryProvider;

    public Provider<ShoppingListDetailViewModel> mainViewModelProvider;

    public Provider<BookingsViewModel> savedStateViewModelProvider;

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
        MapBuilder mapBuilder = MapBuilder.newMapBuilder(15);
        mapBuilder.put(LoginViewModel.class, viewModelProviderFactoryProvider);
        mapBuilder.put(ShopDetailsViewModel.class, profileViewModelProvider);
        mapBuilder.put(ViewModelStoreHolder.class, ordersViewModelProvider);
        mapBuilder.put(ShopSelectionViewModel.class, notificationsViewModelProvider);
        mapBuilder.put(ShopsViewModel.class, ordersRepositoryProvider);
        mapBuilder.put(AllShopsViewModel.class, authRepositoryProvider);
        mapBuilder.put(ShopOwnersViewModel.class, apiRepositoryProvider);
        // LocationPickerViewModel is bound to a shared instance holder, not to a field assigned in
        // initialize.
        mapBuilder.put(LocationPickerViewModel.class, ViewModelKeyFactory.InstanceHolder.instance);
        mapBuilder.put(HomeViewModel.class, addressViewModelProvider);
        mapBuilder.put(FavouriteShopsViewModel.class, checkoutViewModelProvider);
        mapBuilder.put(UserProfileViewModel.class, settingsViewModelProvider);
        mapBuilder.put(SessionsViewModel.class, cartViewModelProvider);
        mapBuilder.put(ProductsViewModel.class, cartViewModelFactoryProvider);
        mapBuilder.put(ShoppingListDetailViewModel.class, mainViewModelProvider);
        mapBuilder.put(BookingsViewModel.class, savedStateViewModelProvider);
        // Keys are view model classes, so putting the same class twice keeps only the later
        // provider. With fifteen entries the size check always takes the unmodifiable branch, and
        // callers cannot add bindings.
        Map viewModelFactoryMap = mapBuilder.build();

        return new ViewModelFactory(viewModelFactoryMap);
    }

    /**
     * Order matters here. Each constructor receives the current value of the fields passed to it,
     * so building a provider before its dependency is assigned would capture null. The chain runs
     * contextProvider, preferencesProvider, storeProvider, tokenInterceptorProvider, then clientProvider and
     * moshiProvider, then retrofitProvider, then the API and view model providers.
     */
    private void initialize(final ProviderModule component, final AppModule appModule, Context applicationContextInstance) {

        // Provider that always hands out the given context
        Preconditions.checkNotNull(applicationContextInstance, "instance cannot be null");
        this.contextProvider = InstanceFactory.create(applicationContextInstance);

        // Preferences are created once and cached
        this.preferencesProvider = DoubleCheck.provider(new PreferencesFactory(appModule, contextProvider));

        this.storeProvider = new SessionStoreFactory(preferencesProvider);

        this.tokenInterceptorProvider = new TokenInterceptorFactory(storeProvider);

        this.clientProvider = new OkHttpClientFactory(component, tokenInterceptorProvider);

        this.moshiProvider = new DateMoshiFactory(component, DateJsonAdapterFactory.InstanceHolder.instance);

        // Needs clientProvider and moshiProvider already assigned. Every API factory below takes
        // this provider.
        this.retrofitProvider = new RetrofitFactory(component, clientProvider, moshiProvider);

        // Unlike preferencesProvider, the client, Moshi and retrofit factories are not passed
        // through DoubleCheck.provider, and their get methods build a new object on each call.
        this.authApiProvider = new AuthApiFactory(component, retrofitProvider);

        this.userApiProvider = new UserApiFactory(component, retrofitProvider);

        // Field names below do not follow their types. viewModelFactories binds each one by view
        // model class; for example profileViewModelProvider serves ShopDetailsViewModel.
        this.viewModelProviderFactoryProvider = new ViewModelBinder(authApiProvider, userApiProvider, storeProvider);

        this.shopApiProvider = new ShopApiFactory(component, retrofitProvider);

        this.bookingApiProvider = new BookingApiFactory(component, retrofitProvider);

        this.profileViewModelProvider = new ShopDetailsViewModelFactory(shopApiProvider, bookingApiProvider);

        this.usersApiProvider = new UsersApiFactory(component, retrofitProvider);

        this.ordersViewModelProvider = new ApiRepositoryProvider(usersApiProvider);

        this.notificationsViewModelProvider = new ShopSelectionViewModelFactory(usersApiProvider);

        this.ordersRepositoryProvider = new ShopsViewModelFactory(shopApiProvider);

        this.authRepositoryProvider = new AllShopsViewModelFactory(shopApiProvider);

        this.apiRepositoryProvider = new ShopOwnersViewModelFactory(usersApiProvider, shopApiProvider);

        this.favouritesApiProvider = new FavouritesApiFactory(component, retrofitProvider);

        this.ordersApiProvider = new OrdersApiFactory(component, retrofitProvider);

        // Takes four API providers, so it must come after favouritesApiProvider and
        // ordersApiProvider are assigned.
        this.addressViewModelProvider = new HomeViewModelFactory(bookingApiProvider, shopApiProvider, favouritesApiProvider, ordersApiProvider);

        this.checkoutViewModelProvider = new FavouriteShopsViewModelFactory(favouritesApiProvider);

        this.settingsViewModelProvider = new UserProfileViewModelFactory(usersApiProvider);

        this.sessionApiProvider = new SessionApiFactory(component, retrofitProvider);

        this.cartViewModelProvider = new SessionsViewModelFactory(sessionApiProvider);

        this.productApiProvider = new ProductApiFactory(component, retrofitProvider);

        this.cartViewModelFactoryProvider = new ProductsViewModelFactory(productApiProvider);

        this.mainViewModelProvider = new ShoppingListDetailViewModelFactory(productApiProvider, ordersApiProvider);

        // Last assignment; viewModelFactories keys savedStateViewModelProvider to
        // BookingsViewModel.
        this.savedStateViewModelProvider = new BookingsViewModelFactory(ordersApiProvider);
    }
}

/*
 * Wires the app's object graph by hand. A context leads to encrypted-or-plain preferences, then a
 * session store, a token interceptor and an HTTP client, and with a date-aware Moshi to a Retrofit
 * instance from which each service API is created. View model providers are built on those API
 * providers. viewModelFactory gathers them into a map keyed by view model class and hands it to a
 * ViewModelFactory. The constructor builds every provider once, in a fixed order. Of the providers
 * assigned here, only preferencesProvider is wrapped in DoubleCheck.
 */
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
import app.viewmodel.FavouriteShopsViewModel;
import app.viewmodel.FavouriteShopsViewModelFactory;
import app.viewmodel.HomeViewModel;
import app.viewmodel.HomeViewModelFactory;
import app.viewmodel.LocationPickerViewModel;
import app.viewmodel.LocationPickerViewModelFactory;
import app.viewmodel.LoginViewModel;
import app.viewmodel.LoginViewModelFactory;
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
import app.viewmodel.ShoppingListsViewModel;
import app.viewmodel.ShoppingListsViewModelFactory;
import app.viewmodel.ShopsViewModel;
import app.viewmodel.ShopsViewModelFactory;
import app.viewmodel.UserProfileViewModel;
import app.viewmodel.UserProfileViewModelFactory;
import app.viewmodel.UsersViewModel;
import app.viewmodel.UsersViewModelFactory;
import app.viewmodel.ViewModelFactory;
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
 * viewModelFactory reads the view model providers.
 */
public final class AppComponent implements HasViewModelFactory {
    /**
     * Kept as a field and also passed into initialize. Every API factory, and the client, Moshi
     * and retrofit factories, receive this same module object.
     */
    public final ProviderModule providerModule;

    /**
     * Assigned before any other provider. InstanceFactory returns the same application context on
     * every get.
     */
    public Provider<Context> contextProvider;

    /**
     * The only DoubleCheck-wrapped provider here: the first get builds the preferences through
     * PreferencesFactory, and later gets return that same object.
     */
    public Provider<SharedPreferences> preferencesProvider;

    /**
     * Not cached at this level. It is built from preferencesProvider and in turn feeds
     * tokenInterceptorProvider and loginViewModelProvider.
     */
    public Provider<SessionStore> storeProvider;

    public Provider<TokenInterceptor> tokenInterceptorProvider;

    public Provider<OkHttpClient> clientProvider;

    public Provider<Moshi> moshiProvider;

    /**
     * Passed to every API factory in initialize. ShopApiFactory, for one, asks it for a Retrofit
     * on every get.
     */
    public Provider<Retrofit> retrofitProvider;

    public Provider<AuthApi> authApiProvider;

    public Provider<UserApi> userApiProvider;

    public Provider<LoginViewModel> loginViewModelProvider;

    /**
     * Several view models share this provider, but they do not share one ShopApi, because
     * ShopApiFactory creates a new one on each get.
     */
    public Provider<ShopApi> shopApiProvider;

    public Provider<BookingApi> bookingApiProvider;

    public Provider<ShopDetailsViewModel> shopDetailsViewModelProvider;

    /**
     * A separate type from userApiProvider. Both are created from retrofitProvider.
     */
    public Provider<UsersApi> usersApiProvider;

    public Provider<UsersViewModel> usersViewModelProvider;

    public Provider<ShopSelectionViewModel> shopSelectionViewModelProvider;

    public Provider<ShopsViewModel> shopsViewModelProvider;

    public Provider<AllShopsViewModel> allShopsViewModelProvider;

    public Provider<ShopOwnersViewModel> shopOwnersViewModelProvider;

    public Provider<FavouritesApi> favouritesApiProvider;

    public Provider<OrdersApi> ordersApiProvider;

    public Provider<HomeViewModel> homeViewModelProvider;

    public Provider<FavouriteShopsViewModel> favouriteShopsViewModelProvider;

    public Provider<UserProfileViewModel> userProfileViewModelProvider;

    public Provider<SessionApi> sessionApiProvider;

    public Provider<SessionsViewModel> sessionsViewModelProvider;

    public Provider<ProductApi> productApiProvider;

    public Provider<ProductsViewModel> productsViewModelProvider;

    public Provider<ShoppingListDetailViewModel> shoppingListDetailViewModelProvider;

    public Provider<ShoppingListsViewModel> shoppingListsViewModelProvider;

    /**
     * Requires a non-null context, or initialize throws through Preconditions.checkNotNull. A null
     * module or app module is not checked here, but it makes PreferencesFactory or the API
     * factories throw a NullPointerException on get.
     */
    public AppComponent(ProviderModule component, AppModule appModule, Context applicationContextInstance, ComponentBuilder componentBuilder) {
        this.providerModule = component;
        // providerModule is assigned first, but initialize never reads that field; it works from
        // its component parameter.
        initialize(component, appModule, applicationContextInstance);
    }

    /**
     * Each call builds a new map and a new ViewModelFactory. The provider objects inside are the
     * ones initialize assigned, so calls share providers but not the factory.
     */
    @SuppressWarnings("unchecked")
    public final ViewModelFactory viewModelFactory() {
        // Capacity 15 matches the fifteen entries put below.
        MapBuilder mapBuilder = MapBuilder.newMapBuilder(15);
        mapBuilder.put(LoginViewModel.class, loginViewModelProvider);
        mapBuilder.put(ShopDetailsViewModel.class, shopDetailsViewModelProvider);
        mapBuilder.put(UsersViewModel.class, usersViewModelProvider);
        mapBuilder.put(ShopSelectionViewModel.class, shopSelectionViewModelProvider);
        mapBuilder.put(ShopsViewModel.class, shopsViewModelProvider);
        mapBuilder.put(AllShopsViewModel.class, allShopsViewModelProvider);
        mapBuilder.put(ShopOwnersViewModel.class, shopOwnersViewModelProvider);
        // LocationPickerViewModel is bound to a shared instance holder, not to a field assigned in
        // initialize.
        mapBuilder.put(LocationPickerViewModel.class, LocationPickerViewModelFactory.InstanceHolder.instance);
        mapBuilder.put(HomeViewModel.class, homeViewModelProvider);
        mapBuilder.put(FavouriteShopsViewModel.class, favouriteShopsViewModelProvider);
        mapBuilder.put(UserProfileViewModel.class, userProfileViewModelProvider);
        mapBuilder.put(SessionsViewModel.class, sessionsViewModelProvider);
        mapBuilder.put(ProductsViewModel.class, productsViewModelProvider);
        mapBuilder.put(ShoppingListDetailViewModel.class, shoppingListDetailViewModelProvider);
        mapBuilder.put(ShoppingListsViewModel.class, shoppingListsViewModelProvider);
        // Keys are view model classes and values are their providers. A lookup for LoginViewModel,
        // for example, reaches loginViewModelProvider, which was built from authApiProvider,
        // userApiProvider and storeProvider.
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
        // The null check runs before any field is assigned, so a null context fails construction
        // before any provider exists.
        this.contextProvider = InstanceFactory.create(applicationContextInstance);

        // Preferences are created once and cached
        this.preferencesProvider = DoubleCheck.provider(new PreferencesFactory(appModule, contextProvider));

        // Receives the DoubleCheck-wrapped preferencesProvider, so any preferences it obtains from
        // that provider are the single cached instance.
        this.storeProvider = new SessionStoreFactory(preferencesProvider);

        // Built on storeProvider, so it must follow that assignment and come before
        // clientProvider, which takes it.
        this.tokenInterceptorProvider = new TokenInterceptorFactory(storeProvider);

        // Takes the module and the interceptor provider; retrofitProvider depends on this one.
        this.clientProvider = new OkHttpClientFactory(component, tokenInterceptorProvider);

        // The date adapter comes from a shared instance holder rather than a field, so no earlier
        // step is needed. DateMoshiFactory registers it on a fresh Moshi builder on each get.
        this.moshiProvider = new DateMoshiFactory(component, DateJsonAdapterFactory.InstanceHolder.instance);

        // Needs clientProvider and moshiProvider already assigned, so it comes after both.
        this.retrofitProvider = new RetrofitFactory(component, clientProvider, moshiProvider);

        // Unlike preferencesProvider, the client, Moshi and retrofit factories are not passed
        // through DoubleCheck.provider, and their get methods build a new object on each call.
        this.authApiProvider = new AuthApiFactory(component, retrofitProvider);

        // Both authApiProvider and userApiProvider must exist before loginViewModelProvider, which
        // also takes storeProvider.
        this.userApiProvider = new UserApiFactory(component, retrofitProvider);

        // viewModelFactory binds each view model provider below by its view model class.
        this.loginViewModelProvider = new LoginViewModelFactory(authApiProvider, userApiProvider, storeProvider);

        this.shopApiProvider = new ShopApiFactory(component, retrofitProvider);

        // Used by shopDetailsViewModelProvider next and by homeViewModelProvider later.
        this.bookingApiProvider = new BookingApiFactory(component, retrofitProvider);

        this.shopDetailsViewModelProvider = new ShopDetailsViewModelFactory(shopApiProvider, bookingApiProvider);

        // Must come before the users, shop selection, shop owners and user profile view models,
        // all of which capture it.
        this.usersApiProvider = new UsersApiFactory(component, retrofitProvider);

        this.usersViewModelProvider = new UsersViewModelFactory(usersApiProvider);

        this.shopSelectionViewModelProvider = new ShopSelectionViewModelFactory(usersApiProvider);

        this.shopsViewModelProvider = new ShopsViewModelFactory(shopApiProvider);

        this.allShopsViewModelProvider = new AllShopsViewModelFactory(shopApiProvider);

        // Needs both usersApiProvider and shopApiProvider, and both are assigned above.
        this.shopOwnersViewModelProvider = new ShopOwnersViewModelFactory(usersApiProvider, shopApiProvider);

        this.favouritesApiProvider = new FavouritesApiFactory(component, retrofitProvider);

        this.ordersApiProvider = new OrdersApiFactory(component, retrofitProvider);

        // Takes four API providers, so it must come after favouritesApiProvider and
        // ordersApiProvider are assigned.
        this.homeViewModelProvider = new HomeViewModelFactory(bookingApiProvider, shopApiProvider, favouritesApiProvider, ordersApiProvider);

        this.favouriteShopsViewModelProvider = new FavouriteShopsViewModelFactory(favouritesApiProvider);

        this.userProfileViewModelProvider = new UserProfileViewModelFactory(usersApiProvider);

        // The session API has a single consumer here, sessionsViewModelProvider, which is assigned
        // right after.
        this.sessionApiProvider = new SessionApiFactory(component, retrofitProvider);

        this.sessionsViewModelProvider = new SessionsViewModelFactory(sessionApiProvider);

        // Must come before both productsViewModelProvider and shoppingListDetailViewModelProvider.
        this.productApiProvider = new ProductApiFactory(component, retrofitProvider);

        this.productsViewModelProvider = new ProductsViewModelFactory(productApiProvider);

        // Combines the product and orders API providers. ordersApiProvider was assigned much
        // earlier, ahead of the home view model.
        this.shoppingListDetailViewModelProvider = new ShoppingListDetailViewModelFactory(productApiProvider, ordersApiProvider);

        // Last assignment; viewModelFactory keys shoppingListsViewModelProvider to
        // ShoppingListsViewModel.
        this.shoppingListsViewModelProvider = new ShoppingListsViewModelFactory(ordersApiProvider);
    }
}

/*
 * Collects the application context and passes it to AppComponent with two module instances and the
 * builder itself. build does not check the context, so skipping applicationContext passes null.
 */
package app.di;

import android.content.Context;

import app.di.provider.AppModule;
import app.di.provider.ProviderModule;

/**
 * Builds the {@link AppComponent} around the application context.
 */
public final class ComponentBuilder {
    public final ProviderModule providerModule = new ProviderModule();
    public final AppModule appModule = new AppModule();
    public Context applicationContext;

    public ComponentBuilder applicationContext(Context context) {
        this.applicationContext = context;
        return this;
    }

    public AppComponent build() {
        return new AppComponent(providerModule, appModule, applicationContext, this);
    }
}

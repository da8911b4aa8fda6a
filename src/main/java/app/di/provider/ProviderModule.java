package app.di.provider;

/**
 * Holds no state. The network factories only require a non-null instance of it.
 */
public class ProviderModule {
}

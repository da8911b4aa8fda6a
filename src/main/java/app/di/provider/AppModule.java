/*
 * An empty module object; PreferencesFactory only checks that it is non-null.
 */
package app.di.provider;

public class AppModule {
}

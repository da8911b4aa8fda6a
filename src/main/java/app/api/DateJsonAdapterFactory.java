/*
 * Hands out a new date adapter on every get; InstanceHolder keeps one shared factory, created when
 * the holder class is first used.
 */
package app.api;

import com.zenvatec.shopsqueue.api.DateJsonAdapter;

import javax.inject.Provider;

/**
 * Provides the Moshi adapter for dates.
 */
public final class DateJsonAdapterFactory implements Provider<DateJsonAdapter> {
    @Override
    public DateJsonAdapter get() {
        return new DateJsonAdapter();
    }

    /**
     * The shared provider; it needs no dependency.
     */
    public static final class InstanceHolder {
        public static final DateJsonAdapterFactory instance = new DateJsonAdapterFactory();
    }
}

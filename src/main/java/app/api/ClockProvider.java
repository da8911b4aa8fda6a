package app.api;

import com.zenvatec.shopsqueue.api.DateJsonAdapter;

import javax.inject.Provider;

public final class ClockProvider {
    private ClockProvider() {
    }

    /**
     * Provides the Moshi adapter for dates.
     */
    public static final class DefaultClock implements Provider<DateJsonAdapter> {
        public static final DefaultClock instance = new DefaultClock();

        @Override
        public DateJsonAdapter get() {
            return new DateJsonAdapter();
        }
    }
}

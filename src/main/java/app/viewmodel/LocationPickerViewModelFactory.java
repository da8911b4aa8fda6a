/*
 * Provider that makes a new LocationPickerViewModel on each get call, with one shared provider
 * instance kept in InstanceHolder.
 */
package app.viewmodel;

import javax.inject.Provider;

public final class LocationPickerViewModelFactory implements Provider {

    @Override
    public Object get() {
        return new LocationPickerViewModel();
    }

    /**
     * The shared provider; it needs no dependency.
     */
    public static final class InstanceHolder {
        /**
         * Created when InstanceHolder is first used, because the JVM initialises a class on first
         * access.
         */
        public static final LocationPickerViewModelFactory instance = new LocationPickerViewModelFactory();
    }
}

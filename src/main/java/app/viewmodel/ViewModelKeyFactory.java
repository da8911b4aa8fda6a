package app.viewmodel;

import javax.inject.Provider;

public final class ViewModelKeyFactory implements Provider {

    @Override
    public Object get() {
        return new LocationPickerViewModel();
    }

    /**
     * The shared provider; it needs no dependency.
     */
    public static final class InstanceHolder {
        public static final ViewModelKeyFactory instance = new ViewModelKeyFactory();
    }
}

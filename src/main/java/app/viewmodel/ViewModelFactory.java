/*
 * Creates ViewModels for ViewModelProvider by looking up the requested class in a map of Providers
 * and returning what that Provider gives. The lookup matches the exact class, so a subclass or an
 * unregistered class gets an IllegalArgumentException instead of a model.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import java.util.Map;

public class ViewModelFactory implements ViewModelProvider.Factory {

    public final Map<Class<? extends ViewModel>, Provider<ViewModel>> factories;

    public ViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> factories) {
        this.factories = factories;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Provider<ViewModel> provider = factories.get(modelClass);
        if (provider == null)
            throw new IllegalArgumentException("Unable to instantiate ViewModel " + modelClass.getCanonicalName());

        //noinspection unchecked
        return (T) provider.get();
    }
}

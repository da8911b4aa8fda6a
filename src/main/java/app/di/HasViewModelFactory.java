/*
 * Implemented by the object that screens ask for their view model factory.
 */
package app.di;

import app.viewmodel.ViewModelFactory;

/**
 * What the screens ask of the app's component: the factory of their view models.
 */
public interface HasViewModelFactory {
    ViewModelFactory viewModelFactory();
}

package app.viewmodel;

import b.n.x;
import b.n.z;

import e.a.a_2;

import java.util.Map;

public class ViewModelFactory implements z {

    public final Map<Class<? extends x>, a_2<x>> factories;

    public ViewModelFactory(Map<Class<? extends x>, a_2<x>> factories) {
        this.factories = factories;
    }

    @Override
    public <T extends x> T a(Class<T> modelClass) {
        // Lookup is by exact class, so a subclass without its own entry is rejected.
        a_2<x> provider = factories.get(modelClass);
        if (provider == null)
            throw new IllegalArgumentException("Unable to instantiate ViewModel " + modelClass.getCanonicalName());

        //noinspection unchecked
        return (T) provider.get();
    }
}

/*
 * Checks EventLiveData's posting rules and its one-time delivery under Robolectric. Posts land on
 * the main looper, so each post is followed by idling the looper before getValue. The first test
 * shows that a second loading post is dropped, an error leaves the value idle, and a success holds
 * its data. The second shows that a resource an observer accepts is marked handled and not offered
 * to later observers, while a refused loading resource stays unhandled.
 */
package app.ui.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventLiveDataTest {

    /**
     * An owner already in RESUMED, so observers added with it receive values at once.
     */
    private static LifecycleOwner resumedOwner() {
        LifecycleOwner owner = new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);

            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        ((LifecycleRegistry) owner.getLifecycle()).setCurrentState(Lifecycle.State.RESUMED);
        return owner;
    }

    @Test
    public void loadingIsPostedOnceAndErrorsAreIdle() {
        EventLiveData<String> live = new EventLiveData<>();
        live.postLoading();
        shadowOf(Looper.getMainLooper()).idle();
        Resource<String> loading = live.getValue();
        live.postLoading();
        shadowOf(Looper.getMainLooper()).idle();
        // The same object, not just an equal one: the second loading post did not replace the
        // first.
        assertSame(loading, live.getValue());

        live.postError(new IllegalStateException());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(live.getValue().isIdle());
        live.postSuccess("done");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(live.getValue().isIdle());
        assertEquals("done", live.getValue().data);
    }

    @Test
    public void handledResourceIsNotOfferedAgain() {
        EventLiveData<String> live = new EventLiveData<>();
        List<Resource<String>> offered = new ArrayList<>();
        live.observeUnhandled(resumedOwner(), resource -> {
            offered.add(resource);
            // Returning true accepts the resource; only successes are accepted here.
            return resource.success;
        });
        live.postSuccess("a");
        shadowOf(Looper.getMainLooper()).idle();
        Resource<String> first = live.getValue();
        assertTrue(first.handled);

        // A second observer brings the same resource around again: it is already handled.
        live.observeUnhandled(resumedOwner(), resource -> {
            offered.add(resource);
            return resource.success;
        });
        // offered gathers the calls of both observers, so a size of 1 means only the first
        // observer saw the resource.
        assertEquals(1, offered.size());

        // A loading resource is offered but not accepted, so it stays unhandled.
        live.postLoading();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(live.getValue().handled);
    }
}

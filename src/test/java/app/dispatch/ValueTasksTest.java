/*
 * Robolectric tests of the MultiTaskRunnable kinds that pass on values, events and tasks. They
 * cover live-data observers, host events, held values, mediator sources, scheduled tasks and the
 * task queue. They also cover presence updates, posted component callbacks and image queue
 * shutdown. Results collect in the seen list, and run builds and runs one task of a given kind
 * with two arguments.
 */
package app.dispatch;

import static org.junit.Assert.*;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import callbacks.MediatorData;
import host.HostComponent;
import listeners.PresenceObserver;
import pending.PendingCallback;
import presence.PresenceUpdate;
import queue.TaskQueue;
import relay.ValueForwarder;
import sources.PresenceSource;

/**
 * The cases of MultiTaskRunnable that hand on values, events and tasks.
 */
@RunWith(RobolectricTestRunner.class)
public class ValueTasksTest {
    private final List<Object> seen = new ArrayList<>();

    static void run (int kind, Object first, Object second) {
        new MultiTaskRunnable(kind, first, second).run();
    }

    @Test
    public void observersAndListenersGetTheirValues () {
        MutableLiveData<Object> state = new MutableLiveData<>();
        Observer<Object> observer = seen::add;
        state.observeForever(observer);
        state.setValue("open");
        // Kind 0 removes the observer from the live data that the handle leads to, so "closed"
        // never reaches seen.
        run(0, (CameraHandle) () -> () -> state, observer);
        state.setValue("closed");

        // Kind 1 delivers the event to the listeners of the host's dispatcher.
        Host host = new Host();
        host.dispatcher().addListener(seen::add);
        HostEvent event = new HostEvent();
        run(1, host, event);

        // Kind 4 gives the key's observer the value inside the holder, "held", not the holder
        // itself.
        run(4, new AbstractMap.SimpleEntry<>((ValueObserver) seen::add, null), new ValueHolder("held"));

        // With a null consumer kind 5 must do nothing. With a consumer it passes on the source's
        // current value.
        MutableLiveData<ValueHolder> source = new MutableLiveData<>();
        run(5, new ValueForwarder(source), null);
        source.setValue(new ValueHolder("current"));
        run(5, new ValueForwarder(source), (bridges.ValueConsumer) seen::add);

        // Kind 21 hands the typeface to the font callback, and kind 25 hands the event to the
        // state listener.
        run(21, (fonts.FontCallback) seen::add, Typeface.DEFAULT);
        StateEvent stateEvent = new StateEvent();
        run(25, (StateListener) seen::add, stateEvent);
        assertEquals(List.of("open", event, "held", "current", Typeface.DEFAULT, stateEvent), seen);
    }

    @Test
    public void mediatorAddsASourceOnceAndForwardsItsValues () {
        MediatorData mediator = new MediatorData();
        mediator.observeForever(seen::add);
        MutableLiveData<Object> source = new MutableLiveData<>();
        // Kind 6 adds the live data as a mediator source, whose values then reach the mediator's
        // observers. Adding it again throws IllegalArgumentException and adding null throws
        // NullPointerException, so the source list keeps its single entry.
        run(6, mediator, source);
        source.setValue(1);
        assertEquals(List.of(1), seen);
        assertThrows(IllegalArgumentException.class, () -> run(6, mediator, source));
        assertThrows(NullPointerException.class, () -> run(6, mediator, null));
        assertEquals(1, mediator.sources.count);
        assertSame(source, mediator.sources.head.key);
    }

    @Test
    public void tasksRunAndCountDownEvenWhenTheyThrow () {
        // Kind 7 runs the task and counts the latch down even when the task throws, so two runs
        // take the count from 2 to 0.
        CountDownLatch latch = new CountDownLatch(2);
        run(7, (tasks.ScheduledTask) () -> seen.add("task"), latch);
        assertThrows(IllegalStateException.class, () -> run(7, (tasks.ScheduledTask) () -> {
            throw new IllegalStateException();
        }, latch));
        assertEquals(0, latch.getCount());

        // The executor only collects what it is given, so each wrapper is run by hand. The second
        // task waits until the first wrapper has run, and is handed out even though the first one
        // throws.
        List<Runnable> handedOut = new ArrayList<>();
        TaskQueue queue = new TaskQueue(handedOut::add);
        queue.execute(() -> {
            throw new IllegalStateException();
        });
        queue.execute(() -> seen.add("second"));
        assertEquals(1, handedOut.size());
        assertThrows(IllegalStateException.class, () -> handedOut.get(0).run());
        handedOut.get(1).run();
        assertEquals(List.of("task", "second"), seen);
        assertEquals(2, handedOut.size());
    }

    @Test
    public void presenceAndHostComponentsReachTheirObservers () {
        // Kind 13 passes the update's names on as a set, so the duplicate "a" appears once.
        run(13, new PresenceUpdate(List.of("a", "b", "a")), new PresenceSource((PresenceObserver) seen::add));
        HostComponent component = new HostComponent();
        // Kind 19 posts onComponent to the callback's handler, so the component shows up only
        // after the main looper is idled.
        run(19, new PendingCallback(new Handler(Looper.getMainLooper())) {
            @Override
            public void onComponent (HostComponent given) {
                seen.add(given);
            }
        }, component);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(Set.of("a", "b"), component), seen);

        ImageWriterHolder holder = new ImageWriterHolder();
        // Kind 99 marks the holder as no longer running and calls the queue's single method.
        run(99, (ImageQueue) () -> seen.add("shut down"), holder);
        assertFalse(holder.running.get());
        assertEquals("shut down", seen.get(2));
    }
}

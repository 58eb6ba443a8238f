/*
 * Plain JUnit tests, without Robolectric, of EventNotifier. listener builds listeners that append
 * their name plus the event id to heard and return a fixed EventState, so heard records the order
 * of delivery. The tests cover: delivery by priority, with each listener called once; stopping
 * after a consumed or error result; unregistering while an event is being delivered; and delivery
 * on another thread.
 */
package com.lornevik.smartstudentmodified.notification;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class EventNotifierTest {
    private final EventNotifier notifier = new EventNotifier();
    private final List<String> heard = new ArrayList<>();

    /**
     * For example, listener("low", ...) given event 7 records "low7" and returns the state it was
     * built with.
     */
    private IEventListener listener(final String name, final int state) {
        return new IEventListener() {
            public int eventNotify(int eventId, Object data) {
                heard.add(name + eventId);
                return state;
            }
        };
    }

    @Test
    public void deliversHighPriorityFirstAndOnlyOncePerListener() {
        IEventListener low = listener("low", EventState.EVENT_PROCESSED);
        notifier.registerListener(low, ListenerPriority.PRIORITY_LOW);
        // EVENT_IGNORED from the high listener does not stop delivery, since medium and low are
        // still called.
        notifier.registerListener(listener("high", EventState.EVENT_IGNORED), ListenerPriority.PRIORITY_HIGH);
        notifier.registerListener(listener("medium", EventState.EVENT_PROCESSED), ListenerPriority.PRIORITY_MEDIUM);
        // Registering the same low listener again at high priority neither adds a second call nor
        // moves it forward: it is still heard once, and last.
        notifier.registerListener(low, ListenerPriority.PRIORITY_HIGH);

        notifier.eventNotify(7, null);

        assertEquals("[high7, medium7, low7]", heard.toString());
    }

    @Test
    public void consumedOrErrorStopsDelivery() {
        notifier.registerListener(listener("first", EventState.EVENT_CONSUMED), ListenerPriority.PRIORITY_HIGH);
        notifier.registerListener(listener("second", EventState.EVENT_PROCESSED), ListenerPriority.PRIORITY_LOW);
        notifier.eventNotify(1, null);

        EventNotifier other = new EventNotifier();
        other.registerListener(listener("failing", EventState.EVENT_ERROR), ListenerPriority.PRIORITY_HIGH);
        other.registerListener(listener("later", EventState.EVENT_PROCESSED), ListenerPriority.PRIORITY_LOW);
        other.eventNotify(2, null);

        // Both notifiers write to the same heard list. Delivery stops after CONSUMED in the first
        // case and after ERROR in the second, so neither later listener is called.
        assertEquals("[first1, failing2]", heard.toString());
    }

    @Test
    public void listenerMayUnregisterDuringDelivery() {
        final IEventListener second = listener("second", EventState.EVENT_PROCESSED);
        notifier.registerListener(new IEventListener() {
            public int eventNotify(int eventId, Object data) {
                heard.add("first" + eventId);
                // The listener removes itself and second while event 1 is being delivered. second
                // is skipped for event 1, and only third is heard for event 2.
                notifier.unRegisterListener(this);
                notifier.unRegisterListener(second);
                return EventState.EVENT_PROCESSED;
            }
        }, ListenerPriority.PRIORITY_HIGH);
        notifier.registerListener(second, ListenerPriority.PRIORITY_MEDIUM);
        notifier.registerListener(listener("third", EventState.EVENT_PROCESSED), ListenerPriority.PRIORITY_LOW);

        notifier.eventNotify(1, null);
        notifier.eventNotify(2, null);

        assertEquals("[first1, third1, third2]", heard.toString());
    }

    @Test
    public void eventNotifyOnThreadDeliversLater() throws Exception {
        final Thread[] on = new Thread[1];
        notifier.registerListener(new IEventListener() {
            public int eventNotify(int eventId, Object data) {
                // The listener runs on another thread, so it updates heard under the lock and uses
                // notifyAll to wake the waiting test.
                synchronized (heard) {
                    heard.add("got" + eventId + data);
                    on[0] = Thread.currentThread();
                    heard.notifyAll();
                }
                return EventState.EVENT_PROCESSED;
            }
        }, ListenerPriority.PRIORITY_MEDIUM);

        // The lock is taken before posting the event. wait releases the lock, and the loop repeats
        // until heard has an entry or 5000 ms have passed, checking every 100 ms in case a wake-up
        // comes without a change.
        synchronized (heard) {
            notifier.eventNotifyOnThread(5, "x");
            long end = System.currentTimeMillis() + 5000;
            while (heard.isEmpty() && System.currentTimeMillis() < end)
                heard.wait(100);
        }
        assertEquals("[got5x]", heard.toString());
        // A different thread object shows that eventNotifyOnThread did not deliver on the caller's
        // thread.
        assertEquals(false, on[0] == Thread.currentThread());
    }
}

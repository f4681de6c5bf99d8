/*
 * Keeps at most one controller per Context in a static map whose keys are weakly held, so an entry
 * disappears once its context is garbage-collected or removeInstance is called. getInstance
 * creates the controller on first request, both map operations lock the map, and the handler list
 * is guarded by its own lock.
 */
package com.evvavex.zgcalendar;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * One controller per screen (context): it hands calendar events to the handlers registered with it.
 */
public class CalendarController {
    private static final WeakHashMap<Context, CalendarController> instances = new WeakHashMap<>();

    private final List<Object> eventHandlers = new ArrayList<>();

    private CalendarController() {
    }

    public static CalendarController getInstance(Context context) {
        synchronized (instances) {
            CalendarController controller = instances.get(context);
            if (controller == null) {
                controller = new CalendarController();
                instances.put(context, controller);
            }
            return controller;
        }
    }

    public static void removeInstance(Context context) {
        synchronized (instances) {
            instances.remove(context);
        }
    }

    public void deregisterAllEventHandlers() {
        synchronized (eventHandlers) {
            eventHandlers.clear();
        }
    }
}

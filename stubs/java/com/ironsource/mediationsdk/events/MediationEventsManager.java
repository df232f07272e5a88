// Stand-in for part of the IronSource mediation SDK (named here by its use, its real name is not known): the mediation event manager; it keeps the events in a list.
package com.ironsource.mediationsdk.events;

import com.ironsource.eventsmodule.EventData;

import java.util.ArrayList;
import java.util.List;

public class MediationEventsManager {
    private static final MediationEventsManager instance = new MediationEventsManager();

    public final List<EventData> events = new ArrayList<>();

    public static MediationEventsManager getInstance() {
        return instance;
    }

    public synchronized void log(EventData event) {
        events.add(event);
    }
}

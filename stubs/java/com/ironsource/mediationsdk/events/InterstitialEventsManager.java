// Stand-in for part of the IronSource mediation SDK (com.ironsource.mediationsdk.events.InterstitialEventsManager): the interstitial event manager; it keeps the events in a list.
package com.ironsource.mediationsdk.events;

import com.ironsource.eventsmodule.EventData;

import java.util.ArrayList;
import java.util.List;

public class InterstitialEventsManager {
    private static final InterstitialEventsManager instance = new InterstitialEventsManager();

    public final List<EventData> events = new ArrayList<>();

    public static InterstitialEventsManager getInstance() {
        return instance;
    }

    public synchronized void log(EventData event) {
        events.add(event);
    }
}

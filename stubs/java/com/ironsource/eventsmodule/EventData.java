// Stand-in for part of the IronSource mediation SDK (com.ironsource.eventsmodule.EventData): an analytics event (id and data).
package com.ironsource.eventsmodule;

import org.json.JSONObject;

public class EventData {
    public final int eventId;
    public final JSONObject additionalData;

    public EventData(int id, JSONObject data) {
        this.eventId = id;
        this.additionalData = data;
    }
}

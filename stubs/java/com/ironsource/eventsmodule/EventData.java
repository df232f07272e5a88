// Stand-in for part of the IronSource mediation SDK (com.ironsource.eventsmodule.EventData): an analytics event (id and data).
package com.ironsource.eventsmodule;

import org.json.JSONObject;

public class EventData {
    public final int a;
    public final JSONObject b;

    public EventData(int id, JSONObject data) {
        this.a = id;
        this.b = data;
    }
}

// Stand-in for part of the IronSource mediation SDK (com.ironsource.mediationsdk.utils.IronSourceUtils): utilities building event data.
package com.ironsource.mediationsdk.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class IronSourceUtils {
    /** Event data for the mediation layer. */
    public static JSONObject getMediationAdditionalData(boolean demandOnly) {
        JSONObject data = new JSONObject();
        try {
            data.put("provider", demandOnly ? "Mediation-DemandOnly" : "Mediation");
        } catch (JSONException ignored) {
        }
        return data;
    }

    /** Event data with the programmatic flag and the ad unit number. */
    public static JSONObject getMediationAdditionalData(boolean demandOnly, boolean programmatic, int adUnit) {
        JSONObject data = getMediationAdditionalData(demandOnly);
        try {
            data.put("programmatic", programmatic ? 1 : 0);
            data.put("adUnit", adUnit);
        } catch (JSONException ignored) {
        }
        return data;
    }

    /**
     * True when the app runs with the Kotlin runtime on its class path.
     */
    public static boolean isKotlinOnClassPath() {
        try {
            Class.forName("kotlin.Unit");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** Whether AndroidX is on the class path. */
    public static String isAndroidXOnClassPath() {
        try {
            Class.forName("androidx.core.content.ContextCompat");
            return "true";
        } catch (ClassNotFoundException e) {
            return "false";
        }
    }
}

// Stand-in for the welvilio APM agent (not served): the org.json wrapper its plug-in writes in place of
// JSONObject.toString. It hands on to JSONObject.
package com.welvilio.sdk.agent.engine.external;

import org.json.JSONObject;

public final class JSONObjectInstrumentation {
    private JSONObjectInstrumentation() {
    }

    public static String toString(JSONObject jsonObject) {
        return jsonObject.toString();
    }
}

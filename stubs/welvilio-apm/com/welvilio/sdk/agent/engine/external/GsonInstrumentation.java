// Stand-in for the welvilio APM agent (not served): the Gson wrapper its plug-in writes in place of
// Gson.fromJson. It hands on to Gson.
package com.welvilio.sdk.agent.engine.external;

import com.google.gson.Gson;

public final class GsonInstrumentation {
    private GsonInstrumentation() {
    }

    public static <T> T fromJson(Gson gson, String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}

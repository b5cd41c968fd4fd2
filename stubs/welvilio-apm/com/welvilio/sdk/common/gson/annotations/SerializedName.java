// Stand-in for the welvilio APM agent (not served): its repackaged copy of Gson's @SerializedName,
// which its own Gson reads. Kept at run time, like Gson's.
package com.welvilio.sdk.common.gson.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface SerializedName {
    String value();
}

// Stand-in for the welvilio APM agent (com.welvilio.sdk, not served by any registry): the marker its
// build plug-in puts on instrumented classes. It does nothing at run time.
package com.welvilio.sdk.agent.engine.external;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Instrumented {
}

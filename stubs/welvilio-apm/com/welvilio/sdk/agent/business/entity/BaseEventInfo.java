// Stand-in for the welvilio APM agent (not served): the base of its custom event entities
// (CustomLog, CustomEventInfoBean, CustomMetricEventInfo under src/main/java). It adds no fields.
package com.welvilio.sdk.agent.business.entity;

public class BaseEventInfo {
}

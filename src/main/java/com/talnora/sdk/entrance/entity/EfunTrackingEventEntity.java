/*
 * Bean that carries one event name for efunTrackingEvent; it is null until set.
 */
package com.talnora.sdk.entrance.entity;

/**
 * Argument of efunTrackingEvent.
 */
public class EfunTrackingEventEntity extends EfunBaseEntity {

    private String event;

    public String getEvent() { return event; }
    public void setEvent(String event) { this.event = event; }
}

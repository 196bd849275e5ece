/*
 * Value object that pairs a time in milliseconds with a list of calendar events, compared by both
 * fields.
 */
package com.pelvaro.library.compactcalendarview;

import com.github.sundeepk.compactcalendarview.domain.Event;

import java.util.List;

class Events {

    private final long timeInMillis;

    /**
     * The list is stored as passed in, so later changes to it change equals and hashCode.
     */
    private final List<Event> events;

    Events(long timeInMillis, List<Event> events) {
        this.timeInMillis = timeInMillis;
        this.events = events;
    }

    long getTimeInMillis() {
        return timeInMillis;
    }

    List<Event> getEvents() {
        return events;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        Events events1 = (Events) object;

        // Null-safe list check: two instances with null lists are equal when their times match.
        return timeInMillis == events1.timeInMillis && (events != null ? events.equals(events1.events) : events1.events == null);
    }

    @Override
    public int hashCode() {
        int result = events != null ? events.hashCode() : 0;
        // Folds the 64-bit time into 32 bits by xoring its halves; for 2^32+1 that gives 1 xor 1,
        // so the int is 0.
        result = 31 * result + (int) (timeInMillis ^ (timeInMillis >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "Events{" +
                "events=" + events +
                ", timeInMillis=" + timeInMillis +
                '}';
    }
}

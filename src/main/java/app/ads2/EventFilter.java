/*
 * Single-method predicate that decides whether a given Event is accepted.
 */
package app.ads2;

import app.catalog.Event;

public interface EventFilter {
    boolean accept(Event event);
}

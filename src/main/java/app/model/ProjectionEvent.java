package app.model;

/**
 * Casting event type that screens subscribe to.
 */
public class ProjectionEvent {
}

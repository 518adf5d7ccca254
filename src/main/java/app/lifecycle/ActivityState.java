/*
 * Lists activity lifecycle stages in the order Android calls them.
 */
package app.lifecycle;

public enum ActivityState {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}

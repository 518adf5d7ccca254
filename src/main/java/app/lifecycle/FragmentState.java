/*
 * Lists fragment lifecycle stages from attach to detach, in callback order.
 */
package app.lifecycle;

public enum FragmentState {
    ATTACH,
    CREATE,
    CREATE_VIEW,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY_VIEW,
    DESTROY,
    DETACH
}

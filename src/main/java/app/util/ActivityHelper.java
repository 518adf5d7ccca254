/*
 * Keeps a lifecycle state for each registered activity. register records CREATE at once, then a
 * lifecycle observer overwrites that entry on each later event, and getInstance hands out one
 * shared helper.
 */
package app.util;

import android.app.Activity;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.lifecycle.ActivityState;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Follows the lifecycle state of each registered activity.
 */
public class ActivityHelper {

    public static ActivityHelper instance;
    /**
     * Weak keys let a finished activity drop out of the map without an explicit unregister.
     */
    public final Map<Activity, ActivityState> states = new WeakHashMap<>();

    public static synchronized ActivityHelper getInstance() {
        if (instance == null) {
            instance = new ActivityHelper();
        }
        return instance;
    }

    /**
     * ActivityState lists its states in the order of Lifecycle.Event (ON_CREATE … ON_DESTROY).
     */
    public void register(Activity activity) {
        states.put(activity, ActivityState.CREATE);
        // Activities that are not LifecycleOwners stay at CREATE. For owners, the event's ordinal
        // indexes ActivityState, so ON_RESUME (ordinal 2) stores values()[2].
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (source, event) ->
                    states.put(activity, ActivityState.values()[event.ordinal()]));
        }
    }
}

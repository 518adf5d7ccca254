package app.util;

import android.app.Activity;
import android.transition.Transition;
import android.view.Window;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's activity stack and the screens' enter/exit transitions.
 */
public class AppManager {

    public static AppManager instance;
    public final List<Activity> activities = new ArrayList<>();

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * Must run before setContentView: content transitions have to be requested first. Screens
     * opened with makeSceneTransitionAnimation then play the transition.
     */
    public void setTransition(Activity activity, Transition transition) {
        Window window = activity.getWindow();
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        window.setEnterTransition(transition);
        window.setExitTransition(transition);
    }

    /**
     * Adds the activity to the stack once; destroyed ones are dropped so none is held after it
     * ends.
     */
    public void addActivity(Activity activity) {
        activities.removeIf(Activity::isDestroyed);
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }
}

package app.permission.core;

import java.util.List;

/**
 * Result of a permission request.
 */
public interface PermissionCallback {

    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}

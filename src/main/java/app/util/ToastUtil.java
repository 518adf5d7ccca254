/*
 * Shows short toasts through one lazily created shared instance; getInstance is synchronized, so
 * racing first calls still make only one.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static ToastUtil instance;

    public static synchronized ToastUtil getInstance() {
        if (instance == null) {
            instance = new ToastUtil();
        }
        return instance;
    }

    public void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}

package app.util;

import android.content.Context;

/**
 * Gives the pivot for RotatePageTransformer: pages to the left turn about the screen's right edge.
 */
public class TransformerFactory {

    public static TransformerFactory instance;

    public static synchronized TransformerFactory getInstance() {
        if (instance == null) {
            instance = new TransformerFactory();
        }
        return instance;
    }

    public float getPivotX(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

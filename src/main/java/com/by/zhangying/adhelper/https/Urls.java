/*
 * Reads server addresses from a properties file in the app's assets. The file is loaded once,
 * under the class lock, on the first getSetting call and kept in sSettings for later calls.
 */
package com.by.zhangying.adhelper.https;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.config.AD;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Server addresses, read from the app's setting file assets/server.properties: base_url for the
 * library's server, news_url for the news server.
 */
public class Urls {

    public static final String SERVER_SETTINGS = "server.properties";

    /**
     * Null until the first successful load.
     */
    public static Properties sSettings;

    public static String getBaseUrl() {
        return getSetting("base_url");
    }

    public static String getNewsUrl() {
        return getSetting("news_url");
    }

    public static synchronized String getSetting(String key) {
        if (sSettings == null) {
            // Its return value is not checked; the context comes from ADHelper.
            AD.checkAndGetContext();
            Properties settings = new Properties();
            try (InputStream in = ADHelper.getContext().getAssets().open(SERVER_SETTINGS)) {
                // Read as UTF-8, so values may hold non-ASCII text.
                settings.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            } catch (IOException e) {
                // On a read failure sSettings stays null, so the next call tries to load the file
                // again.
                throw new IllegalStateException("assets/" + SERVER_SETTINGS + " can't be read", e);
            }
            // Assigned only after a full load, so other calls never see a partly loaded file.
            sSettings = settings;
        }
        // Values are trimmed; a key missing from the file makes getProperty return null, so trim()
        // throws NullPointerException.
        return sSettings.getProperty(key).trim();
    }
}

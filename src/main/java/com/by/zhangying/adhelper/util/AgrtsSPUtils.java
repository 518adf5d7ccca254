/*
 * Keeps the agreement data in the private preferences file zy_sp_agrts, reached through one shared
 * instance held in a nested holder class. Every access first calls AD.checkAndGetContext and then
 * opens the file from ADHelper.getContext, so ADHelper must have a context before any call. Reads
 * go straight to the preferences. Writes, single or batched, lock on that one instance;
 * executeAtomicWrite hands a caller a reader over the current values and an editor that stages any
 * number of puts and removes for one apply.
 */
package com.by.zhangying.adhelper.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.config.AD;

/**
 * Shared preferences of the agreements (texts, versions, update step). Single writes and
 * executeAtomicWrite hold the same lock, so a read-then-write runs as one step.
 */
public class AgrtsSPUtils {

    public static final String SP_NAME = "zy_sp_agrts";

    /**
     * INSTANCE is created when this holder class is first initialized, normally by the first
     * getInstance call, and class initialization makes that creation thread-safe.
     */
    public static class AgrtsSPUtilsInstance {
        public final static AgrtsSPUtils INSTANCE = new AgrtsSPUtils();
    }

    public static AgrtsSPUtils getInstance() {
        return AgrtsSPUtilsInstance.INSTANCE;
    }

    private AgrtsSPUtils() {}

    /**
     * The file is reopened on each call instead of being cached; within one process the platform
     * returns the same SharedPreferences object for the same name.
     */
    public SharedPreferences getSharedPreferences() {
        AD.checkAndGetContext();
        return ADHelper.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when the key has never been stored.
     */
    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defValue) {
        return getSharedPreferences().getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return getSharedPreferences().getInt(key, defValue);
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a
     * getString right after this sees the new value.
     */
    public synchronized void put(String key, String value) {
        getSharedPreferences().edit().putString(key, value).apply();
    }

    public synchronized void put(String key, int value) {
        getSharedPreferences().edit().putInt(key, value).apply();
    }

    /**
     * The reader sees the values stored before the call; the editor's changes are applied
     * together when sharedPerAtomicWrite returns.
     */
    public synchronized void executeAtomicWrite(SharedPerAtomicWrite atomicWrite) {
        // If the callback throws, editor.apply() below is never reached and none of the staged
        // edits are written.
        SharedPreferences sp = getSharedPreferences();
        SharedPreferences.Editor editor = sp.edit();
        atomicWrite.sharedPerAtomicWrite(new SharedPerAtomicWrite.Reader(sp), new SharedPerAtomicWrite.Editor(editor));
        editor.apply();
    }

    public interface SharedPerAtomicWrite {

        void sharedPerAtomicWrite(Reader reader, Editor editor);

        /**
         * A read-only view handed to the callback; a missing string reads as null.
         */
        class Reader {
            private final SharedPreferences sp;

            public Reader(SharedPreferences sp) {
                this.sp = sp;
            }

            public String getString(String key) {
                return sp.getString(key, null);
            }

            public int getInt(String key, int defValue) {
                return sp.getInt(key, defValue);
            }
        }

        /**
         * A chainable wrapper over one SharedPreferences.Editor; its puts and removes stay staged
         * until executeAtomicWrite applies that editor.
         */
        class Editor {
            private final SharedPreferences.Editor editor;

            public Editor(SharedPreferences.Editor editor) {
                this.editor = editor;
            }

            public Editor put(String key, String value) {
                editor.putString(key, value);
                return this;
            }

            public Editor put(String key, int value) {
                editor.putInt(key, value);
                return this;
            }

            public Editor remove(String key) {
                editor.remove(key);
                return this;
            }
        }
    }
}

/*
 * Stores and reads values in the app's default SharedPreferences: put picks the typed setter from
 * the value's runtime type, and get picks the typed getter from the default's type. putSerialize
 * and getSerialize go through put and get to keep a Serializable bean as a Base64 string of its
 * Java-serialized bytes. A key written by putSerialize must therefore be read back with
 * getSerialize.
 */
package com.ixvaza.fastxagent.component.common.base;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.ixvaza.fastxagent.component.AppContext;
import com.ixvaza.fastxagent.component.common.base.bean.BaseParcelable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The app's preferences. get returns a value of the default's type; put of null removes the key.
 */
public class BasePreferences {

    /**
     * Looks the preferences up from AppContext.get() on every call, so no instance is held here.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(AppContext.get());
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Types without their own branch, such as Double, are stored as their toString() text
            // and can only be read back as a String.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply() updates the in-memory values at once and writes them to disk in the background.
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = prefs();
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // Any other default is cast to String, and a null default reads a String that falls back
        // to null. A value stored under a different type makes the getter throw
        // ClassCastException.
        return sp.getString(key, (String) defaultValue);
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    public static void putSerialize(String key, BaseParcelable value) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(value);
        out.close();
        // NO_WRAP keeps the encoded text on one line, and Base64.DEFAULT on decode accepts that
        // form.
        put(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
    }

    public static Object getSerialize(String key, Class<?> cls) throws IOException, ClassNotFoundException {
        String text = (String) get(key, "");
        if (text.isEmpty()) {
            return null;
        }
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
        // cast throws ClassCastException when the stored object is not an instance of cls.
        return cls.cast(in.readObject());
    }
}

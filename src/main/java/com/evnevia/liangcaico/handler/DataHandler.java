package com.evnevia.liangcaico.handler;

import com.orhanobut.hawk.Hawk;

public class DataHandler {
    /**
     * Every key is prefixed with the current user's key from UserHandler, so the same key holds
     * separate values per user.
     */
    public static <T> boolean put(String key, T value) {
        return Hawk.put(UserHandler.getInstance().getKey() + key, value);
    }


    /**
     * Returns the given default when no value is stored under the prefixed key.
     */
    public static <T> T get(String key, T value) {
        return Hawk.get(UserHandler.getInstance().getKey() + key, value);
    }


    public static boolean delete(String key) {
        return Hawk.delete(UserHandler.getInstance().getKey() + key);
    }
}

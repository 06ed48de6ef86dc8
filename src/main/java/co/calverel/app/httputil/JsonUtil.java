/*
 * Builds a Gson that writes nulls and parses a JSON string into the given class.
 */
package co.calverel.app.httputil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Gson parsing of the server's replies.
 */
public class JsonUtil {

    public static Gson createGson() {
        return new GsonBuilder().serializeNulls().create();
    }

    public static <T> T parseJsonWithGson(String json, Class<T> clazz) {
        // Null or empty json gives null.
        return createGson().fromJson(json, clazz);
    }
}

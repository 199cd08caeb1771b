package app.json;

import com.google.gson.Gson;

/** The app's Gson: objects to JSON text and back. */
public final class JsonParser {
    private static final Gson GSON = new Gson();

    private JsonParser() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    /** Returns null for null or empty text; malformed text throws JsonSyntaxException. */
    public static <T> T fromJson(Class<T> type, String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return GSON.fromJson(json, type);
    }
}

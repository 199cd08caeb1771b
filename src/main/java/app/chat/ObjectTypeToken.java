/*
 * Gson TypeToken subclass capturing the type Object for Gson calls.
 */
package app.chat;

import com.google.gson.reflect.TypeToken;

public final class ObjectTypeToken extends TypeToken<Object> {
}

/*
 * Supplies one of three objects, chosen by the type code: 0 makes a Gson converter factory, 1
 * makes a logging interceptor, and any other code returns the stored map. The map constructors
 * always set code 2, while the FragmentHelper constructor takes the code it is given. Callers must
 * therefore pass 0 or 1 with a helper; any other code would cast the helper to Map and fail.
 */
package app.di;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.module.FragmentHelper;

import com.google.gson.Gson;

import dagger.internal.Factory;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.converter.gson.GsonConverterFactory;

public final class IndexedProvider implements Factory {
    public int $type;
    public final Object module;

    public IndexedProvider(Map map) {
        this(map, 0);
    }

    public IndexedProvider(Map map, int i) {
        this.$type = 2;
        this.module = Collections.unmodifiableMap(map);
    }

    public IndexedProvider(FragmentHelper helper, int i) {
        this.$type = i;
        this.module = helper;
    }

    public final Object get() {
        int $type = this.$type;
        Object module = this.module;
        switch ($type) {
            case 0:
                ((FragmentHelper) module).getClass();
                Gson serializer = new Gson();
                return GsonConverterFactory.create(serializer);
            case 1:
                ((FragmentHelper) module).getClass();
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                // BASIC logs only the request and response lines, not headers or bodies.
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
                return loggingInterceptor;
            default:
                return (Map) module;
        }
    }
}

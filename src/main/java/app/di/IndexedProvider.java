package app.di;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.module.FragmentHelper;
import o8.m_2;

/**
 * Type 0 builds the converter factory, 1 the logging interceptor, any other returns the stored
 * map.
 */
public final class IndexedProvider implements u8.b_2 {
    public int $type;
    public final Object module;

    public IndexedProvider(LinkedHashMap map) {
        this(map, 0);
    }

    /**
     * i is ignored; this constructor always uses type 2. The map is wrapped as an unmodifiable
     * view, so later changes to the original still show through.
     */
    public IndexedProvider(LinkedHashMap map, int i) {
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
                m_2 serializer = new m_2();
                return new xa.a_2(serializer);
            case 1:
                ((FragmentHelper) module).getClass();
                ra.a_2 loggingInterceptor = new ra.a_2();
                loggingInterceptor.a = 1;
                return loggingInterceptor;
            default:
                // Valid only for type 2, where module holds the map.
                return (Map) module;
        }
    }
}

package collections;

import androidx.collection.ArrayMap;

/** A media browser's subscriptions by media id. */
public final class SubscriptionMap extends ArrayMap<String, Object> {
}

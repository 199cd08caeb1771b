/*
 * Abstract observable base whose constructor takes a DefaultAdapter and then ignores it.
 */
package adapter;

import io.reactivex.Observable;

public abstract class AbstractAdapter extends Observable {
    public AbstractAdapter(DefaultAdapter dependency) {}
}

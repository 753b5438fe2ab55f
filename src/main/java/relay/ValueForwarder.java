/*
 * Wraps a live-data source of ValueHolder values so the source can be passed around as one object.
 */
package relay;

import androidx.lifecycle.MutableLiveData;

import app.dispatch.ValueHolder;

public final class ValueForwarder {
    public final MutableLiveData<ValueHolder> source;

    public ValueForwarder (MutableLiveData<ValueHolder> source) {
        this.source = source;
    }
}

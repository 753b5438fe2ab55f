package relay;

import androidx.lifecycle.C_2;

public final class ValueForwarder {
    public final C_2 source;

    public ValueForwarder (C_2 source) {
        this.source = source;
    }
}

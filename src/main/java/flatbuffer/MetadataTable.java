package flatbuffer;

import java.nio.ByteBuffer;

/**
 * A flatbuffer table: its buffer, its position and where its vtable starts, with the vtable's size.
 */
public class MetadataTable {
    public ByteBuffer buffer;
    /**
     * position and vtableStart are offsets into buffer.
     */
    public int position;
    public int vtableStart;
    public int vtableSize;
}

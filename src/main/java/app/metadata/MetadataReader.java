/*
 * Locates an embedded metadata table in a mapped binary file and wraps it as a MetadataTable. A
 * big-endian directory is searched for one tagged table, then that table's entry list for either
 * of two entry tags, whose data is read little-endian as a table root. Work runs on a duplicate,
 * leaving the caller's buffer position unchanged.
 */
package app.metadata;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;

import android.content.Context;

import flatbuffer.MetadataTable;

public abstract class MetadataReader {
    public static Context offlineDataContext;
    public static Boolean SubXMPFound;

    public static MetadataTable readMetadata(MappedByteBuffer mappedByteBuffer) throws IOException {
        ByteBuffer duplicate = mappedByteBuffer.duplicate();
        duplicate.order(ByteOrder.BIG_ENDIAN);
        duplicate.position(duplicate.position() + 4);
        int tableCount = duplicate.getShort() & 65535;
        // The count is read as unsigned 16 bits, so 0xFFFF gives 65535 and is rejected rather than
        // read as -1.
        if (tableCount <= 100) {
            duplicate.position(duplicate.position() + 6);
            long metaOffset = -1;
            int tableIndex = 0;
            while (true) {
                if (tableIndex >= tableCount) {
                    metaOffset = -1;
                    break;
                }
                // Each directory record is 16 bytes: tag, 4 skipped, unsigned offset, 4 skipped;
                // record i starts at byte 12 + 16i.
                int tag = duplicate.getInt();
                duplicate.position(duplicate.position() + 4);
                long offset = ((long) duplicate.getInt()) & 4294967295L;
                duplicate.position(duplicate.position() + 4);
                // "meta" table tag
                if (1835365473 == tag) {
                    metaOffset = offset;
                    break;
                }
                tableIndex++;
            }
            if (metaOffset != -1) {
                // Moving by the offset minus the current position lands exactly on the absolute
                // offset.
                int skip = (int) (metaOffset - ((long) duplicate.position()));
                duplicate.position(duplicate.position() + skip);
                duplicate.position(duplicate.position() + 12);
                long entryCount = ((long) duplicate.getInt()) & 4294967295L;
                // Entries are 12 bytes each: tag, offset relative to the table start, and an
                // ignored word.
                for (int entryIndex = 0; ((long) entryIndex) < entryCount; entryIndex++) {
                    int entryTag = duplicate.getInt();
                    long dataOffset = ((long) duplicate.getInt()) & 4294967295L;
                    duplicate.getInt();
                    // "Emji" or "emji" entry
                    if (1164798569 == entryTag || 1701669481 == entryTag) {
                        duplicate.position((int) (dataOffset + metaOffset));
                        MetadataTable table = new MetadataTable();
                        duplicate.order(ByteOrder.LITTLE_ENDIAN);
                        // The root holds a forward offset to the table and the table a signed
                        // backward offset to its vtable; for example, a root value of 8 at
                        // position 100 gives a table at 108.
                        int tablePosition = duplicate.position() + duplicate.getInt(duplicate.position());
                        table.buffer = duplicate;
                        table.position = tablePosition;
                        int vtableStart = table.vtableStart = tablePosition - duplicate.getInt(tablePosition);
                        table.vtableSize = table.buffer.getShort(vtableStart);
                        return table;
                    }
                }
            }
            throw new IOException("Cannot read metadata.");
        }
        throw new IOException("Cannot read metadata.");
    }
}

/*
 * Robolectric tests for helpers. They cover the all-permissions check and log tag building, and
 * reading the emoji metadata flatbuffer from a hand-built font file. They also cover the shared
 * database, and the services, executors and camcorder profiles the service factory provides.
 */
package app;

import static org.junit.Assert.*;

import android.Manifest;
import android.app.Application;
import android.media.CamcorderProfile;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamcorderProfile;

import ai.elvoto.pocket.Logger;
import ai.elvoto.pocket.PermissionHelper;
import app.metadata.DatabaseHolder;
import app.metadata.MetadataReader;
import app.services.ServiceFactory;
import appservice.AppService;
import components.Container;
import flatbuffer.MetadataTable;
import platform.PlatformApp;
import platform.PlatformService;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void permissionsMustAllBeGranted () {
        // An empty permission list counts as granted. One missing permission makes the check false
        // until the shadow application grants it.
        assertTrue(PermissionHelper.hasPermissions(context, new String[0]));
        assertFalse(PermissionHelper.hasPermissions(context, new String[] {Manifest.permission.CAMERA}));
        org.robolectric.Shadows.shadowOf(context).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(PermissionHelper.hasPermissions(context, new String[] {Manifest.permission.CAMERA}));
    }

    @Test
    public void logTags () {
        // With no parts the tag is just the base; each part is appended after a slash.
        assertEquals("Tauri", Logger.Companion.buildTag());
        assertEquals("Tauri/a/b", Logger.Companion.buildTag("a", "b"));
    }

    /**
     * A font with one table record, "meta" at 32, whose one entry points 32 bytes on to a
     * flatbuffer: root offset 8, table at 72, vtable at 68 of size 6.
     */
    private static MappedByteBuffer font (int tables, int tableTag, int entryTag) throws IOException {
        // ByteBuffer is big-endian by default, so the table count at 4, the first record's tag at
        // 12 and its offset 32 at 20 are written in font byte order.
        ByteBuffer font = ByteBuffer.allocate(80);
        font.putShort(4, (short) tables).putInt(12, tableTag).putInt(20, 32);
        // Inside the table at 32, offset 44 holds one data map, whose tag is at 48 and whose data
        // offset at 52 is 32. That offset counts from the table, so the data starts at 64.
        font.putInt(44, 1).putInt(48, entryTag).putInt(52, 32);
        // The flatbuffer fields are single bytes at their low addresses, which read back as
        // little-endian values. Root offset 8 at 64 puts the table at 72, the 4 at 72 is
        // subtracted to put the vtable at 68, and the 6 at 68 is the vtable's size.
        font.put(64, (byte) 8).put(68, (byte) 6).put(72, (byte) 4);
        // The bytes go through a temporary file because the reader takes a MappedByteBuffer. The
        // mapping stays valid after try-with-resources closes the file.
        File file = File.createTempFile("font", ".ttf");
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.write(font.array());
            return out.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, 80);
        }
    }

    @Test
    public void metadataIsReadFromTheEmojiEntryOfTheMetaTable () throws IOException {
        MetadataTable table = MetadataReader.readMetadata(font(1, 0x6D657461, 0x656D6A69));
        assertEquals(72, table.position);
        assertEquals(68, table.vtableStart);
        assertEquals(6, table.vtableSize);
        // Each bad font changes the good one: the table tag, the entry tag, or the table count
        // raised to 101 along with another entry tag. All three must fail with the same
        // IOException message.
        for (MappedByteBuffer bad : new MappedByteBuffer[] {font(1, 0x68656164, 0x656D6A69), font(1, 0x6D657461, 0x6E6F7065), font(101, 0x6D657461, 0x456D6A69)}) {
            try {
                MetadataReader.readMetadata(bad);
                fail();
            } catch (IOException e) {
                assertEquals("Cannot read metadata.", e.getMessage());
            }
        }
    }

    @Test
    public void oneSharedDatabaseOpensForWriting () {
        // getDatabase must return one shared instance, which opens writable and leaves its file at
        // the context's database path.
        assertSame(DatabaseHolder.getDatabase(context), DatabaseHolder.getDatabase(context));
        assertTrue(DatabaseHolder.getDatabase(context).getWritableDatabase().isOpen());
        assertTrue(context.getDatabasePath(DatabaseHolder.getDatabase(context).getDatabaseName()).exists());
    }

    @Test
    public void serviceFactoryBuildsServicesExecutorsAndProfiles () throws Exception {
        PlatformApp app = new PlatformApp();
        Container container = new Container(Map.of(PlatformApp.class, app));
        // The int passed to ServiceFactory picks what create builds. 8 gives a PlatformService,
        // and 0 gives an AppService holding the PlatformApp taken from the container.
        assertTrue(new ServiceFactory(8).create(container) instanceof PlatformService);
        assertSame(app, ((AppService) new ServiceFactory(0).create(container)).app);

        // Each FutureTask records the thread that runs it. get blocks until the task has run, so
        // the asserts wait for both submissions.
        Callable<Thread> current = Thread::currentThread;
        FutureTask<Thread> first = new FutureTask<>(current), second = new FutureTask<>(current);
        ServiceFactory factory = new ServiceFactory(context, null);
        ((Executor) factory.get()).execute(first);
        ((Executor) factory.get()).execute(second);
        // The two tasks, each submitted through its own get() result, must land on different
        // threads, and neither may be the test thread.
        assertNotSame(first.get(), second.get());
        assertNotSame(Thread.currentThread(), first.get());

        // A high-quality profile is registered for camera 0 only. The factory must find it there
        // and return it with the same frame width, and must find none for camera 1.
        CamcorderProfile profile = ShadowCamcorderProfile.createProfile(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH, profile);
        assertTrue(factory.hasCamcorderProfile(0, CamcorderProfile.QUALITY_HIGH));
        assertEquals(profile.videoFrameWidth, factory.getCamcorderProfile(0, CamcorderProfile.QUALITY_HIGH).videoFrameWidth);
        assertFalse(factory.hasCamcorderProfile(1, CamcorderProfile.QUALITY_HIGH));
    }
}

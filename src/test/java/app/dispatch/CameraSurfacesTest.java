/*
 * Robolectric tests of the MultiTaskRunnable kinds that handle the camera and its surfaces. They
 * cover camera release and deinit, deferrable surface termination, GL surface processors, the
 * preview bridge, scanner setup, session update results, use-case detachment and the camera list.
 * Most cases build what a kind expects, call the run helper from ValueTasksTest with the kind
 * number and two arguments, then check the fields the task changed. The direct executor runs
 * submitted work inline, so the effects are visible as soon as run returns.
 */
package app.dispatch;

import static app.dispatch.ValueTasksTest.run;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;

import androidx.camera.view.PreviewView;

import app.tauri.barcodescanner.BarcodeScannerPlugin;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.TotalCaptureResultBuilder;
import org.robolectric.util.ReflectionHelpers;

import bridges.SurfaceBridge;
import camera.CameraControlImpl;
import camera.CameraImpl;
import cameramanager.CameraAccessFailure;
import cameramanager.CameraManagerWrapper;
import completion.Completer;
import dualprocessing.DualGlRenderer;
import dualprocessing.DualSurfaceProcessor;
import processing.GlRenderer;
import processing.SurfaceOutput;
import processing.SurfaceProcessor;
import requests.CameraListError;
import requests.SurfaceOutputEvent;
import requests.SurfaceRequest;
import sources.PresenceSource;
import tasks.PreviewCallback;

/**
 * The cases of MultiTaskRunnable that serve the camera, its surfaces and the scanner.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraSurfacesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Runs each command on the calling thread, so processors finish their work inside run.
     */
    private final Executor direct = Runnable::run;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A real Surface on a SurfaceTexture. The stub output returns it for any executor and
     * callback, so asserts can compare it by identity.
     */
    private final Surface outputSurface = new Surface(new SurfaceTexture(9));
    private final SurfaceOutput output = (executor, callback) -> outputSurface;

    @Test
    public void deinitCompletesWhenTheLastCameraIsReleased () {
        // Two cameras are releasing and a deinit completer is pending. Releasing the first through
        // kind 2 must leave the future pending.
        CameraRegistry registry = new CameraRegistry();
        CameraHandle first = () -> null, last = () -> null;
        registry.releasingCameras.addAll(List.of(first, last));
        Completer completer = registry.deinitCompleter = new Completer();
        registry.deinitFuture = completer.future;
        run(2, first, registry);
        assertFalse(completer.future.isDone());
        // Releasing the last camera, here through the two-argument constructor, completes the
        // future and clears both deinit fields.
        new MultiTaskRunnable(registry, last).run();
        assertTrue(completer.future.isDone());
        assertNull(registry.deinitCompleter);
        assertNull(registry.deinitFuture);
    }

    @Test
    public void surfaceTerminationCountsOrFailsWithItsState () {
        DeferrableSurface surface = new DeferrableSurface();
        // totalCount is a static shared counter, so it is set to 2 here. A normal termination
        // through kind 3 lowers it to 1.
        DeferrableSurface.totalCount.set(2);
        surface.terminationFuture.complete(null);
        run(3, surface, "creator");
        assertEquals(1, DeferrableSurface.totalCount.get());

        // A closed surface with use count 2 that terminates exceptionally makes kind 3 throw
        // IllegalArgumentException naming that state. The counter is not lowered.
        DeferrableSurface failed = new DeferrableSurface();
        failed.closed = true;
        failed.useCount = 2;
        failed.terminationFuture.completeExceptionally(new IllegalStateException());
        IllegalArgumentException error = assertThrows(IllegalArgumentException.class, () -> run(3, failed, "creator"));
        assertTrue(error.getMessage().contains("[closed: true, use_count: 2]"));
        assertEquals(1, DeferrableSurface.totalCount.get());
    }

    @Test
    public void processorsTakeOutputsAndInputs () {
        GlRenderer renderer = new GlRenderer();
        SurfaceProcessor processor = new SurfaceProcessor(direct, handler, renderer);
        // Kind 8 gets the output's surface and adds it to the renderer's list and to the
        // processor's map, keyed by the output.
        run(8, processor, output);
        assertEquals(List.of(outputSurface), renderer.outputSurfaces);
        assertSame(outputSurface, processor.outputSurfaces.get(output));

        SurfaceRequest request = new SurfaceRequest(new Size(640, 480), true);
        // Kind 9 needs an initialized renderer and must run on its GL thread, so it throws
        // IllegalStateException until both hold. It then gives the request a valid surface and a
        // listener that points back to the processor.
        assertThrows(IllegalStateException.class, () -> run(9, processor, request));
        renderer.initialized = true;
        assertThrows(IllegalStateException.class, () -> run(9, processor, request));
        renderer.glThread = Thread.currentThread();
        run(9, processor, request);
        assertTrue(request.surface.isValid());
        assertSame(processor, request.transformationListener.processor);
        assertEquals(3, processor.inputSurfaceCount);

        // The dual renderer is made ready on this thread. Kind 11, given a preview request and
        // then a non-preview one, must give them separate textures.
        DualGlRenderer dualRenderer = new DualGlRenderer();
        dualRenderer.ready = true;
        dualRenderer.renderThread = Thread.currentThread();
        DualSurfaceProcessor dual = new DualSurfaceProcessor(direct, handler, dualRenderer);
        run(11, dual, request);
        SurfaceRequest secondary = new SurfaceRequest(new Size(320, 240), false);
        run(11, dual, secondary);
        assertNotNull(dual.previewTexture);
        assertNotSame(dual.previewTexture, dual.secondaryTexture);
        assertTrue(secondary.surface.isValid());
        // Kind 12 registers an output with the dual processor in the same way kind 8 does for the
        // single one.
        run(12, dual, output);
        assertEquals(List.of(outputSurface), dualRenderer.outputSurfaces);
        assertSame(outputSurface, dual.outputs.get(output));

        List<SurfaceOutputEvent> events = new ArrayList<>();
        // Kind 10 reads the sink out of the atomic reference and hands it an event that carries
        // the output.
        run(10, output, new java.util.concurrent.atomic.AtomicReference<>((sinks.ResultSink) events::add));
        assertSame(output, events.get(0).output);

        SurfaceTexture texture = new SurfaceTexture(1);
        Surface surface = new Surface(texture);
        // Kind 26 releases the surface, which is no longer valid afterwards.
        run(26, surface, texture);
        assertFalse(surface.isValid());
    }

    @Test
    public void previewRequestsBecomeActiveAndClearOnce () {
        PreviewView view = new PreviewView();
        SurfaceRequest request = new SurfaceRequest(new Size(640, 480), true);
        // Kind 14 makes the request the active one on the preview view's bridge and records its
        // resolution.
        run(14, new PreviewCallback(view), request);
        SurfaceBridge bridge = view.implementation.bridge;
        assertSame(request, bridge.activeRequest);
        assertEquals(new Size(640, 480), bridge.surfaceSize);

        List<String> completed = new ArrayList<>();
        bridge.pendingCompletion = () -> completed.add("done");
        // Kind 15 with a request other than the active one changes nothing.
        run(15, bridge, new SurfaceRequest(new Size(1, 1), true));
        assertSame(request, bridge.activeRequest);
        // With the active request, kind 15 clears the request and size and runs the pending
        // completion exactly once.
        run(15, bridge, request);
        assertNull(bridge.activeRequest);
        assertNull(bridge.surfaceSize);
        assertEquals(List.of("done"), completed);
    }

    @Test
    public void scannerIsBuiltFromTheFormatMaskOnceConfigured () {
        BarcodeScannerPlugin plugin = new BarcodeScannerPlugin(Robolectric.setupActivity(Activity.class));
        ArrayList<Integer> formats = new ArrayList<>(List.of(1, 256, 32));
        // Kind 18 throws until Z is set.
        assertThrows(Exception.class, () -> run(18, plugin, formats));
        plugin.Z = new Object();
        // Once Z is set, kind 18 sets up a vibrator and builds a scanner whose mask ORs the
        // formats: 1 | 256 | 32 = 289. An empty list gives mask 0.
        run(18, plugin, formats);
        assertNotNull(plugin.vibrator);
        assertEquals(256 | 1 | 32, plugin.scanner.options.formatMask);
        run(18, plugin, new ArrayList<>());
        assertEquals(0, plugin.scanner.options.formatMask);
    }

    /**
     * Builds a capture result whose request carries the update id as its user tag. The private
     * fields are set by reflection because the builder sets neither.
     */
    private static TotalCaptureResult resultTagged (long updateId) {
        CaptureRequest request = ReflectionHelpers.callConstructor(CaptureRequest.class);
        ReflectionHelpers.setField(request, "mUserTag", updateId);
        TotalCaptureResult result = TotalCaptureResultBuilder.newBuilder().build();
        ReflectionHelpers.setField(result, "mRequest", request);
        return result;
    }

    @Test
    public void sessionUpdateCompletesOnATaggedResultAndCallbacksAreRemoved () throws Exception {
        CameraControlImpl control = new CameraControlImpl();
        Completer completer = new Completer();
        // After one nextUpdateId call, kind 22 registers the completer with the result listener. A
        // result tagged 1 leaves it pending, and one tagged 2 completes it with that result and
        // empties the pending checks.
        control.nextUpdateId();
        run(22, control, completer);
        run(24, control.resultListener, resultTagged(1));
        assertFalse(completer.future.isDone());
        TotalCaptureResult tagged = resultTagged(2);
        run(24, control.resultListener, tagged);
        assertSame(tagged, completer.future.get());
        assertTrue(control.resultListener.pendingChecks.isEmpty());

        // Kind 23 must remove the callback from both the callback list and the executor map of the
        // registry.
        SessionCallback callback = new SessionCallback() {};
        control.callbackRegistry.callbacks.add(callback);
        control.callbackRegistry.callbackExecutors.put(callback, direct);
        run(23, control, callback);
        assertTrue(control.callbackRegistry.callbacks.isEmpty());
        assertTrue(control.callbackRegistry.callbackExecutors.isEmpty());
    }

    @Test
    public void inactiveUseCaseLeavesTheSession () {
        // All three use cases are active, and only capture is unattached.
        CameraImpl camera = new CameraImpl();
        for (String name : List.of("preview", "analysis", "capture")) {
            AttachInfo info = new AttachInfo();
            info.active = true;
            info.attached = !name.equals("capture");
            camera.attachState.useCaseInfos.put(name, info);
        }
        // Kind 27 for analysis and for capture leaves only preview in the session and drops
        // capture's entry. The key list comparison relies on the map keeping insertion order.
        run(27, camera, "analysis");
        run(27, camera, "capture");
        assertEquals(List.of("preview"), camera.sessionUseCases);
        assertEquals(List.of("preview", "analysis"), new ArrayList<>(camera.attachState.useCaseInfos.keySet()));
    }

    @Test
    public void cameraListComesFromTheCameraManagerOrFails () throws Exception {
        // The shadow camera service reports one camera, id "0". The observer records the list, or
        // the error when the list is null.
        shadowOf((CameraManager) context.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        List<Object> published = new ArrayList<>();
        PresenceSource source = new PresenceSource(new CameraManagerWrapper(context));
        source.observers.add((list, error) -> published.add(list == null ? error : list));
        Completer completer = new Completer();
        // Kind 28 lists the cameras through the wrapper, completes the completer with a list of
        // entries and publishes that same list.
        run(28, source, completer);
        assertEquals(List.of("0"), ((requests.CameraEntry) ((List<?>) completer.future.get()).get(0)).cameraIds);

        // When the id listing throws, kind 28 publishes a CameraListError to the shared observers
        // and completes the future exceptionally. The list published first is left as it was.
        PresenceSource failing = new PresenceSource(new CameraManagerWrapper(context) {
            @Override
            public String[] getCameraIdList () throws CameraAccessFailure {
                throw new CameraAccessFailure(new CameraAccessException(CameraAccessException.CAMERA_ERROR));
            }
        });
        failing.observers.addAll(source.observers);
        Completer failed = new Completer();
        run(28, failing, failed);
        assertTrue(published.get(1) instanceof CameraListError);
        assertTrue(failed.future.isCompletedExceptionally());
        assertSame(published.get(0), completer.future.get());
    }
}

/*
 * Packs many unrelated one-shot jobs into a single Runnable: the constructor stores an integer
 * kind and two untyped arguments, and run() switches on the kind, casts the arguments to the types
 * that branch expects and performs the job. The jobs cover camera-registry cleanup, surface
 * termination and release, LiveData source wiring, GL input and output surface setup for single
 * and dual processors, camera session and capture-result bookkeeping, a scan overlay, barcode
 * scanner setup, and queue and latch sequencing. An instance holds no state beyond its three
 * fields, so the caller must pair each kind with arguments of the matching types; a wrong pairing
 * fails with a cast exception only when run() executes, not at construction. Any kind outside 0 to
 * 28 falls to the last branch, which shuts down an image queue.
 */
package app.dispatch

import ai.elvoto.pocket.ScanExitOverlay

import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.hardware.camera2.TotalCaptureResult
import android.os.Vibrator
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.camera.view.PreviewView

import app.tauri.barcodescanner.BarcodeScannerPlugin

import bridges.SurfaceBridge
import bridges.ValueConsumer
import callbacks.MediatorData
import callbacks.MediatorSource
import callbacks.SourceChangeCallback
import callbacks.ViewCallback
import camera.CameraControlImpl
import camera.CameraImpl
import camera.ResultCheck
import camera.ResultListener
import camera.SessionUpdateResolver
import cameramanager.CameraAccessFailure
import cameramanager.CameraManagerWrapper
import checks.GlChecks
import completion.Completer
import dualprocessing.DualInputCloser
import dualprocessing.DualSurfaceProcessor
import fonts.FontCallback
import futures.FutureChain
import host.HostCallbackTask
import host.HostComponent
import listeners.PresenceObserver
import listeners.RequestListener
import outputs.SurfaceOutputCallback
import pending.PendingCallback
import presence.PresenceUpdate
import processing.InputSurfaceCloser
import processing.SurfaceOutput
import processing.SurfaceProcessor
import queue.TaskQueue
import relay.ValueForwarder
import requests.CameraEntry
import requests.CameraListError
import requests.SurfaceOutputEvent
import requests.SurfaceRequest
import scanning.ScanOptions
import sinks.ResultSink
import sources.PresenceSource
import structures.LinkedEntry
import support.FutureAdapter
import support.Logger
import support.ScannerFactory
import tasks.PreviewCallback
import tasks.ScheduledTask
import viewsupport.ViewListeners
import viewsupport.ViewSupport

import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

// Runs one of several small tasks, picked by taskKind, on firstArg and secondArg.
class MultiTaskRunnable(
    val taskKind: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : Runnable {

    /**
     * Fixes kind 2 and stores the camera as firstArg and the registry as secondArg, the same order
     * that branch 2 casts them back in.
     */
    constructor(registry: CameraRegistry, camera: CameraHandle) : this(2, camera, registry)

    /**
     * Runs on whatever thread or executor the instance is handed to; each branch reads only
     * firstArg and secondArg, and its casts throw if the arguments do not match the kind.
     */
    override fun run() {
        when (taskKind) {
            // Detaches the observer in secondArg from the camera's state stream, so it receives no
            // further state updates from it.
            0 -> {
                (firstArg as CameraHandle).info().state().removeObserver(secondArg as androidx.lifecycle.Observer<Any?>)
            }
            1 -> {
                // The event is dispatched on the thread that runs this task, not the one that
                // created it.
                val event = secondArg as HostEvent
                (firstArg as Host).dispatcher().dispatch(event)
            }
            2 -> {
                val registry = secondArg as CameraRegistry
                val camera = firstArg as CameraHandle
                // Holding the registry lock keeps the removal and the emptiness check together,
                // e.g. with two cameras releasing, the first call leaves one in the set and does
                // nothing more, while the second empties it and completes the deinit future.
                synchronized(registry.lock) {
                    registry.releasingCameras.remove(camera)
                    if (registry.releasingCameras.isEmpty()) {
                        val completer = registry.deinitCompleter
                        // Completes the deinit future with null, then clears both fields so the
                        // registry no longer holds a finished completer or future.
                        completer.set(null)
                        registry.deinitCompleter = null
                        registry.deinitFuture = null
                    }
                }
            }
            3 -> {
                val surface = firstArg as DeferrableSurface
                val msg = secondArg as String?
                try {
                    // get() blocks until the termination future finishes; normal completion leads
                    // to the count log, while any failure of the future jumps to the catch.
                    surface.terminationFuture.get()
                    // Decrements the shared count of live surfaces and reads the shared used
                    // count, then logs both under the termination message.
                    val countdown = DeferrableSurface.totalCount.decrementAndGet()
                    val usedCount = DeferrableSurface.usedCount.get()
                    surface.logCounts(
                        countdown, "Surface terminated", usedCount
                    )
                } catch (e1: java.lang.Exception) {
                    // msg is appended after a stack trace header, so the log shows it beside the
                    // surface that failed.
                    Logger.error(
                        "DeferrableSurface",
                        ("Unexpected surface termination for " + surface) + "\nStack Trace:\n" + msg
                    )
                    // Reads closed and useCount under the surface lock so the message reports a
                    // consistent pair, then rethrows as IllegalArgumentException with the original
                    // failure as its cause.
                    synchronized(surface.lock) {
                        throw IllegalArgumentException(
                            String.format(
                                "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                surface, surface.closed, surface.useCount
                            ), e1
                        )
                    }
                }
            }
            4 -> {
                val entry = firstArg as Map.Entry<*, *>
                val holder = secondArg as ValueHolder
                // The entry's key is the observer; the holder's value is read when the task runs,
                // not when it was built, so the observer gets the value current at that moment.
                val observer = entry.key as ValueObserver
                observer.onValue(holder.value)
            }
            5 -> {
                // The source value is read at run time; if it is null nothing is delivered,
                // otherwise the value wrapped inside it goes to the consumer.
                val source = (firstArg as ValueForwarder).source
                val consumer = secondArg as ValueConsumer?

                val result = source.value

                if (result != null) {
                    consumer!!.deliver(result.value)
                }
            }
            6 -> {
                val mediator = firstArg as MediatorData
                val source = secondArg as androidx.lifecycle.LiveData<*>?
                val sourceCallback = SourceChangeCallback(0, mediator)
                val observer = ObserverAdapter(1, sourceCallback)
                // The null check comes after the callback objects are built but before the list is
                // touched, so a null source leaves the mediator unchanged.
                if (source == null) {
                    throw NullPointerException("source cannot be null")
                }
                val wrapper = MediatorSource(source, observer)
                // Adds the wrapper at the end of the source list unless the source is already there.
                val sources = mediator.sources
                // A hit yields the wrapper already stored for this source; a miss appends a new
                // entry built from the fresh wrapper.
                val existingEntry = sources.findEntry(source)
                var existing: Any? = null
                if (existingEntry != null) {
                    existing = existingEntry.value
                } else {
                    val entry = LinkedEntry(source, wrapper)
                    // Count, head, tail and links are kept by hand: an empty list takes the entry
                    // as both head and tail, otherwise it is linked after the old tail.
                    sources.count++
                    val tail = sources.tail
                    if (tail == null) {
                        sources.head = entry
                        sources.tail = entry
                    } else {
                        tail.next = entry
                        entry.previous = tail
                        sources.tail = entry
                    }
                }
                // The comparison is by identity and observer is created anew on every run, so a
                // source found in the list passes only if its stored wrapper holds this very
                // object.
                val existingWrapper = existing as MediatorSource?
                if (existingWrapper != null && existingWrapper.observer !== observer) {
                    throw IllegalArgumentException("This source was already added with the different observer")
                }
                // A newly added source starts observing only if the mediator already has active
                // observers; otherwise the wrapper waits in the list without observing.
                if (existingWrapper == null && mediator.hasActiveObservers()) {
                    source.observeForever(wrapper)
                }
            }
            7 -> {
                val task = firstArg as ScheduledTask?
                val latch = secondArg as CountDownLatch?

                try {
                    // The latch is counted down in finally, so a thread waiting on it is released
                    // even when the task throws; the exception still propagates afterwards.
                    task!!.run()
                } finally {
                    latch!!.countDown()
                }

            }
            8 -> {
                // Asks the output for a surface bound to the GL executor, registers it with the
                // renderer, and records it in outputSurfaces keyed by the output.
                val outer = (firstArg as SurfaceProcessor?)!!
                val output = secondArg as SurfaceOutput?
                val surface = output!!.getSurface(
                    outer.glExecutor,
                    SurfaceOutputCallback(
                        1, outer, output
                    )
                )
                outer.renderer.registerOutputSurface(surface)
                outer.outputSurfaces[output] = surface
            }
            9 -> {
                // Sets up a new camera input: counts it, checks that the renderer is initialized
                // and that this runs on its GL thread, then builds a SurfaceTexture on the
                // renderer's texture.
                val parent = (firstArg as SurfaceProcessor?)!!
                val request = secondArg as SurfaceRequest
                parent.inputSurfaceCount += 1
                val inner = parent.renderer
                GlChecks.checkInitialized(inner.initialized, true)
                GlChecks.checkGlThread(inner.glThread)
                val texture_id = inner.textureName
                val surfaceTexture = SurfaceTexture(texture_id)
                val res = request.resolution
                // Buffer size follows the request's resolution, e.g. a 1920x1080 request gives the
                // producer buffers of exactly that size.
                surfaceTexture.setDefaultBufferSize(res.width, res.height)
                val surface = Surface(surfaceTexture)
                val glExecutor = parent.glExecutor
                // Transformation updates and the surface-closing callback both run on the GL
                // executor, the thread the checks above require.
                request.setTransformationListener(glExecutor, RequestListener(2, parent, request))
                request.provideSurface(
                    surface, glExecutor,
                    InputSurfaceCloser(parent, request, surfaceTexture, surface)
                )
                // Frame callbacks go to the processor on its GL handler and are set last, after
                // the surface has been handed to the request.
                surfaceTexture.setOnFrameAvailableListener(
                    parent,
                    parent.glHandler
                )
            }
            10 -> {
                val output = firstArg as SurfaceOutput?
                val sink = (secondArg as AtomicReference<*>).get() as ResultSink
                sink.accept(SurfaceOutputEvent(output))
            }
            11 -> {
                // Dual-processor counterpart of kind 9: the request's isPreview flag decides which
                // of the renderer's two textures backs the new surface.
                val parent = (firstArg as DualSurfaceProcessor?)!!
                val request = secondArg as SurfaceRequest
                parent.inputCount += 1
                val inner = parent.dualRenderer
                val isPreview = request.isPreview
                val textureSize = request.resolution
                GlChecks.checkInitialized(inner.ready, true)
                GlChecks.checkGlThread(inner.renderThread)
                // Preview requests use previewTextureName, every other request the secondary
                // texture.
                val texture_id = if (isPreview) inner.previewTextureName else inner.secondaryTextureName
                val surfaceTexture = SurfaceTexture(texture_id)
                surfaceTexture.setDefaultBufferSize(
                    textureSize.width,
                    textureSize.height
                )
                val surface = Surface(surfaceTexture)
                val glExecutor = parent.executor
                request.provideSurface(
                    surface, glExecutor,
                    DualInputCloser(parent, surfaceTexture, surface)
                )
                // Only the secondary texture gets a frame listener here; the preview texture is
                // just stored on the processor.
                if (isPreview) {
                    parent.previewTexture = surfaceTexture
                } else {
                    parent.secondaryTexture = surfaceTexture
                    surfaceTexture.setOnFrameAvailableListener(
                        parent,
                        parent.handler
                    )
                }
            }
            12 -> {
                // Same steps as kind 8 for the dual processor: its executor, addOutputSurface, and
                // the outputs map keyed by the output.
                val outer = (firstArg as DualSurfaceProcessor?)!!
                val output = secondArg as SurfaceOutput?
                val surface = output!!.getSurface(
                    outer.executor,
                    SurfaceOutputCallback(
                        2, outer, output
                    )
                )
                outer.dualRenderer.addOutputSurface(surface)
                outer.outputs[output] = surface
            }
            13 -> {
                val update = firstArg as PresenceUpdate?
                val presenceSource = secondArg as PresenceSource
                // Copies the update's items into a fresh set, so a null update still reports, with
                // an empty set, instead of skipping the call.
                val hashSet = HashSet<Any?>()
                if (update != null) {
                    hashSet.addAll(update.items)
                }
                (presenceSource.delegate as PresenceObserver).onPresenceChanged(hashSet)
            }
            14 -> {
                val previewView = (firstArg as PreviewCallback).target as PreviewView
                val request = secondArg as SurfaceRequest

                // Hands the surface request to the preview view's current implementation on this
                // thread.
                previewView.implementation.onSurfaceRequested(request)
            }
            15 -> {
                val bridge = firstArg as SurfaceBridge
                val request = secondArg as SurfaceRequest
                // Clears the active request and size only when the finished request is the one
                // being tracked; any other request leaves them alone.
                if (bridge.activeRequest != null && bridge.activeRequest === request) {
                    bridge.activeRequest = null
                    bridge.surfaceSize = null
                }
                // The pending completion is completed and dropped whether or not the request
                // matched.
                val completion = bridge.pendingCompletion
                if (completion != null) {
                    completion.complete()
                    bridge.pendingCompletion = null
                }

            }
            16 -> {
                val webView = firstArg as WebView
                // A null url fails at the cast before loadUrl is reached.
                val url = (secondArg as String?)!!
                webView.loadUrl(url)
            }
            17 -> {
                val overlay = firstArg as ScanExitOverlay
                val root = secondArg as ViewGroup
                val ctx = overlay.activity
                // Builds the overlay at most once per root: if the current overlay view already
                // sits in root, nothing happens.
                if (overlay.overlayView?.parent !== root) {
                    // A previous overlay in another parent is detached before a new one is built,
                    // so the old one does not stay on screen.
                    overlay.overlayView?.let { (it.parent as? ViewGroup)?.removeView(it) }
                    overlay.overlayView = null
                    // Sizes are written in dp and scaled by density, e.g. at density 2.75 the
                    // button's side padding is (30 * 2.75).toInt() = 82 px.
                    val d = root.resources.displayMetrics.density
                    val cancel = Button(ctx).apply {
                        text = "Cancel"
                        contentDescription = "Cancel scanning"
                        isAllCaps = false
                        textSize = 16f
                        setTextColor(0xFF111111.toInt())
                        // Zeroed minimums let the button shrink to its text plus padding instead
                        // of the platform's default minimum size.
                        minHeight = 0
                        minimumHeight = 0
                        minWidth = 0
                        minimumWidth = 0
                        // Removing the state list animator stops pressed-state elevation changes,
                        // so the fixed elevation below holds.
                        stateListAnimator = null
                        elevation = (6 * d).toInt().toFloat()
                        setPadding(
                            (30 * d).toInt(),
                            (14 * d).toInt(),
                            (30 * d).toInt(),
                            (14 * d).toInt()
                        )
                        background = GradientDrawable().apply {
                            // A radius far larger than the view's height rounds both ends fully,
                            // giving a pill shape.
                            cornerRadius = (999 * d).toInt().toFloat()
                            setColor(0xFFFFFFFF.toInt())
                        }
                        // Tapping the button calls cancel on the overlay that built it.
                        setOnClickListener { overlay.cancel() }
                    }
                    val hint = TextView(
                        ctx
                    ).apply {
                        text = "Point at the code on your computer"
                        setTextColor(0xFFFFFFFF.toInt())
                        textSize = 14f
                        setPadding(
                            (14 * d).toInt(),
                            (8 * d).toInt(),
                            (14 * d).toInt(),
                            (8 * d).toInt()
                        )
                        background = GradientDrawable().apply {
                            cornerRadius = (999 * d).toInt().toFloat()
                            setColor(0x8C000000.toInt())
                        }
                    }

                    val stack: View =
                        FrameLayout(
                            ctx
                        ).apply {
                            // Not clickable or focusable itself, so only the button takes input.
                            isClickable = false
                            isFocusable = false
                            // The hint is pinned top-centre 20 dp down and the button
                            // bottom-centre 40 dp up, inside a frame that fills root.
                            addView(
                                hint,
                                FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.TOP or android.view.Gravity.CENTER_HORIZONTAL
                                ).apply {
                                    topMargin = (20 * d).toInt()
                                }
                            )
                            addView(
                                cancel,
                                FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM or android.view.Gravity.CENTER_HORIZONTAL
                                ).apply {
                                    bottomMargin = (40 * d).toInt()
                                }
                            )
                            ViewListeners.attach(
                                this, ViewCallback(11)
                            )
                        }
                    root.addView(
                        stack, ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )
                    ViewSupport.refresh(stack)
                    // The overlay view is recorded only after it is in root, which is what the
                    // parent check at the top compares against on later runs.
                    overlay.overlayView = stack
                }
            }
            18 -> {
                val plugin = firstArg as BarcodeScannerPlugin
                val formats = secondArg as java.util.ArrayList<*>
                // The vibrator is fetched before the check below, so it is set even if
                // configuration then throws.
                plugin.vibrator = plugin.activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                if (plugin.Z == null) {
                    throw java.lang.Exception("Something went wrong configuring the BarcodeScanner")
                }
                // An empty list creates the scanner with mask 0; a non-empty list builds a mask by
                // or-ing its values onto 256.
                if (!formats.isEmpty()) {
                    // 256 is always in the mask; the other listed formats are or-ed in.
                    var formatMask = 256
                    val size = formats.size
                    val intArray = IntArray(size)
                    // Entries equal to 256 stay 0 in the array and add nothing; e.g. [256, 1, 32]
                    // gives array [0, 1, 32] and mask 256 | 1 | 32 = 289. A non-number entry makes
                    // the cast throw.
                    for (i in 0 until size) {
                        val intValue = (formats[i] as Number).toInt()
                        if (intValue != 256) {
                            intArray[i] = intValue
                        }
                    }
                    for (format in intArray) {
                        formatMask = formatMask or format
                    }
                    plugin.scanner = ScannerFactory.create(ScanOptions(formatMask))
                } else {
                    plugin.scanner = ScannerFactory.create(ScanOptions(0))
                }
            }
            19 -> {
                val pending = (firstArg as PendingCallback?)!!
                val host = secondArg as HostComponent
                // Posts the host callback to the pending callback's executor instead of running it
                // on this thread.
                pending.executor.post(HostCallbackTask(host, pending))
            }
            20 -> {
                val queue = (firstArg as TaskQueue?)!!
                val r = secondArg as Runnable?
                try {
                    r!!.run()
                } finally {
                    // scheduleNext runs in finally, so the queue moves on to its next task even
                    // when this one throws.
                    queue.scheduleNext()
                }
            }
            21 -> {
                val typeface = secondArg as Typeface?
                (firstArg as FontCallback?)!!.onFontLoaded(typeface)
            }
            22 -> {
                val control = firstArg as CameraControlImpl?
                val completer = secondArg as Completer?
                val updateId = control!!.nextUpdateId()
                // Takes a fresh update id, wraps the session update in a future, and forwards its
                // result or failure to the completer.
                val create = FutureAdapter.getFuture(
                    SessionUpdateResolver(
                        control,
                        updateId
                    )
                )
                FutureChain.forward(create, completer)
            }
            23 -> {
                val control = firstArg as CameraControlImpl?
                val callback = secondArg as SessionCallback?

                val registry = control!!.callbackRegistry
                // Removes the callback from both the list and the executor map, so the registry
                // keeps no trace of it.
                registry.callbacks.remove(callback)

                registry.callbackExecutors.remove(callback)
            }
            24 -> {
                val listener = (firstArg as ResultListener?)!!
                val totalCaptureResult = secondArg as TotalCaptureResult?
                val hashSet = HashSet<ResultCheck>()
                // Matching checks are collected first and removed afterwards, so the set is not
                // changed while it is iterated; a null result is passed to matches as is.
                val hashSet2 = listener.pendingChecks
                for (next in hashSet2) {
                    if (next.matches(totalCaptureResult)) {
                        hashSet.add(next)
                    }
                }
                if (!hashSet.isEmpty()) {
                    hashSet2.removeAll(hashSet)
                }
            }
            25 -> {
                val listener = firstArg as StateListener?
                val event = secondArg as StateEvent?
                listener!!.onStateChanged(event)
            }
            26 -> {
                val surface = (firstArg as Surface?)!!
                val surfaceTexture = secondArg as SurfaceTexture?
                surface.release()
                surfaceTexture!!.release()
            }
            27 -> {
                val camera = firstArg as CameraImpl?
                val str = secondArg as String?
                camera!!.debugLog("Use case $str INACTIVE", null)
                // The entry is marked inactive and removed only if it is also detached; an
                // attached but inactive use case stays in the map.
                val map = camera.attachState.useCaseInfos

                if (map.containsKey(str)) {
                    val info = map.get(str) as AttachInfo
                    info.active = false
                    if (!info.attached) {
                        map.remove(str)
                    }
                }
                // The capture session is updated in every case, even when str names no known use
                // case.
                camera.updateCaptureSession()
            }
            28 -> {
                val source = (firstArg as PresenceSource?)!!
                val completer = secondArg as Completer?
                try {
                    val cameraIds = (source.delegate as CameraManagerWrapper).getCameraIdList()
                    val cameras = ArrayList<CameraEntry>(cameraIds.size)
                    // Each camera id becomes its own entry holding a one-element list and null;
                    // the same list is published and used to complete the completer.
                    for (id in cameraIds) {
                        cameras.add(CameraEntry(arrayListOf(id), null))
                    }
                    Log.d(
                        "Camera2PresenceSrc",
                        "[FetchData] Refreshed camera list: ${cameras.joinToString()}"
                    )
                    source.publish(cameras, null)
                    completer!!.set(cameras)
                } catch (e: CameraAccessFailure) {
                    // On access failure the source publishes the error with no list, and the
                    // completer fails with that same CameraListError.
                    Log.e(
                        "Camera2PresenceSrc",
                        "[FetchData] Failed to get camera list for refresh.",
                        e
                    )
                    val error = CameraListError(e)
                    source.publish(null, error)
                    completer!!.setException(error)
                }
            }
            else -> {
                // Fallback for any unmatched kind: shuts the queue down, marks the holder as no
                // longer running, then closes the writer if one exists.
                val queue = firstArg as ImageQueue?
                val holder = secondArg as ImageWriterHolder?
                queue!!.shutdown()
                holder!!.running.set(false)
                val writer = holder.writer
                if (writer != null) writer.close()
            }
        }
    }
}

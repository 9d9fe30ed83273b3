/*
 * Runs one deferred action chosen by kind, treating target and argument as the receiver and
 * parameter that kind expects; if a caller pairs a kind with the wrong types, the casts throw
 * ClassCastException. Most kinds forward straight to another object. A few carry real logic: kind
 * 1 starts a background service from the activity, kind 2 records hidden page elements and posts
 * UI actions to the host, kind 8 applies a player playback update once all pending
 * acknowledgements arrive, and kind 15 installs a seek mapping on a progressive period. The two
 * locals declared first in run are read only by kind 8.
 */
package app.dispatch

import android.content.Intent
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.os.Bundle
import android.util.LongSparseArray
import android.view.Surface

import androidx.room.TransactionExecutor
import androidx.work.impl.StartStopToken
import androidx.work.impl.background.greedy.TimeLimiter
import androidx.work.impl.constraints.trackers.ConstraintTracker

import app.activity.ActivityCallback
import app.activity.CallbackRunnable
import app.async.Resumable
import app.async.ResumableImpl
import app.async.TaskDispatcher
import app.bridge.BridgeHost
import app.bridge.BridgeService
import app.bridge.HostAction
import app.bridge.Invoker
import app.bridge.PredicateAdapter
import app.bridge.ViewModelState
import app.cache.Cache
import app.common.IndexedFunction
import app.fonts.FontCallback
import app.host.TaskHost
import app.media.TrackFormat
import app.media.VideoDimensions
import app.media.analytics.AnalyticsEvent
import app.media.callback.ValueConsumer
import app.media.drm.SessionReference
import app.media.extractor.SeekMapping
import app.media.extractor.UnseekableMapping
import app.media.player.DecodeCounters
import app.media.player.PlaybackUpdate
import app.media.player.PlayerEventRelay
import app.media.player.PlayerImpl
import app.media.player.PlaylistTimeline
import app.media.player.VideoSizeEvent
import app.media.render.Listener
import app.media.render.MediaRenderer
import app.media.render.RendererEventDispatcher
import app.media.render.RendererEventTask
import app.media.source.DurationSeekMapping
import app.media.source.PeriodId
import app.media.source.ProgressivePeriod
import app.media.spherical.SphereSurfaceView
import app.media.util.Checks
import app.media.util.ValueSource
import app.relay.RelayAction
import app.relay.Resolver
import app.scheduler.Scheduler
import app.store.StoreUtil

import com.web2native.MainActivity

import java.util.Locale

import org.json.JSONArray

/**
 * Holds the kind selector and two untyped operands fixed at construction, so every call to run on
 * one instance takes the same branch with the same objects.
 */
class SwitchRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {

    override fun run() {
        // Defaults for kind 8: the sentinel position, and a discontinuity flag that starts true
        // and is cleared only when nothing is pending or the update shows no real jump.
        var discontinuityPositionUs = -9223372036854775807L
        var positionDiscontinuity = true
        // Each kind selects one deferred action on target and argument.
        when (kind) {
            0 -> (target as Scheduler).dispatch(argument as DispatchTask)
            1 -> {
                val activity = target as MainActivity
                val bundle = argument as Bundle
                // The null-safe chain treats any missing level of the background service config as
                // disabled, so nothing starts.
                if (activity.dataObject.config()
                        .backgroundService?.settings?.enabled == true
                ) {
                    // The started flag makes this one-shot per state, and serviceAllowed must also
                    // be true.
                    if (!activity.dataObject.webViewServiceStarted && activity.dataObject.serviceAllowed) {
                        val intent = Intent(
                            activity,
                            BridgeService::class.java
                        )
                        intent.action = "start_web_view_service"
                        // The intent carries the bundle under the "bundle" extra, and the page url
                        // only when the web view currently has one.
                        intent.putExtra(
                            "bundle",
                            bundle
                        )
                        if (activity.dataObject.webView()?.url != null) {
                            intent.putExtra(
                                "url",
                                activity.dataObject.webView()?.url
                            )
                        }
                        // The started flag is set only after startService returns, and then the
                        // web view's current load is stopped.
                        activity.startService(intent)
                        val state = activity.dataObject
                        state.webViewServiceStarted = true
                        state.webView()?.stopLoading()
                    }
                }
            }

            2 -> {
                val host = target as BridgeHost
                val elements = argument as JSONArray
                val state = host.state
                val activity = host.activity
                state.hiddenElements.run {
                    // Each call adds to the hidden set, replacing the url entry and any entry of
                    // the same name. The url entry is added only when at least one element is
                    // given.
                    if (elements.length() > 0) {
                        removeIf(PredicateAdapter(IndexedFunction(17), 0))
                        // toString on a null url gives the text "null", so the url entry is still
                        // added when the web view or its url is missing.
                        val currentUrl = state.webView()?.url.toString()

                        add(
                            mapOf(
                                Pair("url", currentUrl)

                                )
                        )
                    }

                    val length = elements.length()
                    for (i in 0 until length) {
                        val name = elements.getString(i)
                        // Lowercasing with Locale.ROOT keeps matching independent of the device
                        // language.
                        val stringLowercase = name.lowercase(Locale.ROOT)
                        removeIf(PredicateAdapter(Invoker(stringLowercase, 1), 1))
                        add(
                            mapOf(
                                Pair(
                                    "hide",
                                    stringLowercase
                                )

                                )
                        )
                        // A recognized name posts its UI action only when that part is configured
                        // or present. Unrecognized names are still recorded in the hidden set but
                        // post nothing. runOnUiThread runs the action at once when already on the
                        // UI thread and posts it otherwise.
                        if (name.lowercase(Locale.ROOT) == "secondary_navigation") {
                            if (state.config()?.secondaryNavigation != null) {
                                state.config()?.let {
                                    if (it.secondaryNavigation?.content?.items != null) {
                                        state.secondaryNavigationVisible = false
                                        activity.runOnUiThread(HostAction(host, 6))
                                    }
                                }
                            }
                        } else if (name.lowercase(Locale.ROOT) == "admob") {
                            val config = state.config()
                            // Because && binds tighter than ||, this hides ads when units are
                            // configured with a primary ad, or whenever a secondary ad exists,
                            // whatever the config says.
                            if (((config?.admob?.units != null && state.primaryAd != null) || state.secondaryAd != null)) {
                                state.admobVisible = false
                                activity.runOnUiThread(HostAction(host, 7))
                            }
                        } else if (name.lowercase(Locale.ROOT) == "floating_button") {
                            // floating_button, advanced_bottom_navigation, header,
                            // floating_action_menu and metads clear no visibility flag here; they
                            // only post the UI action.
                            if (state.config()?.floatingButton != null) {
                                activity.runOnUiThread(HostAction(host, 8))
                            }
                        } else if (name.lowercase(Locale.ROOT) == "connect") {
                            if (state.config()?.connect?.settings?.enabled == true) {
                                state.connectVisible = false
                                activity.runOnUiThread(HostAction(host, 9))
                            }
                        } else if (name.lowercase(Locale.ROOT) == "bottom_navigation") {
                            val config = state.config()
                            // A missing config or item list counts as zero items, so nothing is
                            // hidden.
                            val itemCount = config?.bottomNavigation?.items?.size ?: 0
                            if (itemCount > 0) {
                                state.bottomNavigationVisible = false
                                activity.runOnUiThread(HostAction(host, 10))
                            }
                        } else if (name.lowercase(Locale.ROOT) == "advanced_bottom_navigation") {
                            if (state.advancedBottomNavigation != null) {
                                activity.runOnUiThread(HostAction(host, 11))
                            }
                        } else if (name.lowercase(Locale.ROOT) == "header") {
                            if (state.header != null) {
                                activity.runOnUiThread(HostAction(host, 3))
                            }
                        } else if (name.lowercase(Locale.ROOT) == "floating_action_menu") {
                            if (state.floatingActionMenu != null) {
                                activity.runOnUiThread(HostAction(host, 4))
                            }

                        } else if (name.lowercase(Locale.ROOT) == "metads") {
                            val config = state.config()
                            // As with admob, a secondary Meta ad alone is enough to post the
                            // action, even when Meta ads are disabled.
                            if ((config?.metaAds?.settings?.enabled == true && state.primaryMetaAd != null || state.secondaryMetaAd != null)) {
                                activity.runOnUiThread(HostAction(host, 5))
                            }
                        }
                    }
                }
            }

            3 -> {
                // The source's value is read when run executes, not when the runnable is built.
                val source = target as ValueSource
                (argument as ValueConsumer).accept(source.current())
            }
            4 -> {
                // Kinds 4 and 14 do the same work with target and argument swapped; here the
                // command is the target.
                val command = target as Runnable
                val executor = argument as TransactionExecutor

                // The finally block runs executor.scheduleNext() even when the command throws, and the
                // exception still propagates.
                try {
                    command.run()
                } finally {
                    executor.scheduleNext()
                }
            }

            // Kinds 5 and 6 pass both operands unchanged to static helpers.
            5 -> TimeLimiter.timeUp(target as TimeLimiter, argument as StartStopToken)
            6 -> ConstraintTracker.notifyListeners(target as List<*>, argument as ConstraintTracker<*>)
            7 -> {
                val host = target as TaskHost
                val callback = argument as ActivityCallback
                // The callback does not run here; it is wrapped with the host and queued on the
                // host's executor.
                host.executor.execute(CallbackRunnable(callback, host))
            }

            8 -> {
                val player = target as PlayerImpl
                val update = argument as PlaybackUpdate
                // Subtracts the acknowledgements this update carries. The update is applied only
                // when the count reaches zero. For example, with 3 pending and an update carrying
                // 2, 1 remains, and only the reasons below are recorded.
                player.pendingAcks -= update.operationAcks
                val remainingAcks = player.pendingAcks
                // A discontinuity from any update, including one that is not applied, stays
                // pending; a later one overwrites the reason, and the flag is cleared only when an
                // update is applied.
                if (update.positionDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason
                    player.hasPendingDiscontinuity = true
                }
                if (update.hasPlayWhenReadyReason) {
                    player.pendingPlayWhenReadyReason = update.playWhenReadyReason
                }

                if (remainingAcks == 0) {
                    val timeline = update.playbackState.timeline
                    // When the timeline goes from non-empty to empty, the masking window index and
                    // position reset to -1 and 0.
                    if (!player.playbackState.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingWindowIndex = -1
                        player.maskingPositionMs = 0L
                    }

                    if (!timeline.isEmpty()) {
                        // A non-empty timeline must be a PlaylistTimeline with one child per
                        // source snapshot; checkState fails before any snapshot changes when the
                        // counts differ, otherwise each snapshot takes the child at its index.
                        val timelines = (timeline as PlaylistTimeline).timelines.asList()
                        Checks.checkState(timelines.size == player.sourceSnapshots.size)

                        for (i in timelines.indices) {
                            player.sourceSnapshots[i].timeline = timelines[i]
                        }
                    }

                    if (player.hasPendingDiscontinuity) {
                        // No discontinuity is reported when the update stays in the same period
                        // and requests the same content position the current state's discontinuity
                        // started at.
                        if (update.playbackState.periodId == player.playbackState.periodId &&
                            update.playbackState.requestedContentPositionUs == player.playbackState.discontinuityStartPositionUs
                        ) {
                            positionDiscontinuity = false
                        }
                        if (positionDiscontinuity) {
                            // For content periods the reported position is the requested content
                            // position plus the period's offset in its window, read after
                            // getPeriodByUid fills the player's shared period object. For example,
                            // 2,000,000 µs requested in a period starting 500,000 µs into the
                            // window gives 2,500,000. Ad periods and empty timelines report the
                            // requested position unchanged.
                            if (!timeline.isEmpty() && !update.playbackState.periodId.isAd()) {
                                val playbackState = update.playbackState
                                val periodId = playbackState.periodId
                                val requestedPositionUs = playbackState.requestedContentPositionUs
                                val periodUid = periodId.periodUid
                                val period = player.period
                                timeline.getPeriodByUid(periodUid, period)
                                val positionUs = requestedPositionUs + period.positionInWindowUs
                                discontinuityPositionUs = positionUs
                            } else {
                                discontinuityPositionUs = update.playbackState.requestedContentPositionUs
                            }
                        }
                    } else {
                        // With nothing pending, the sentinel position and no discontinuity are
                        // reported.
                        discontinuityPositionUs = -9223372036854775807L
                        positionDiscontinuity = false
                    }

                    // Clearing the pending flag before updatePlaybackInfo means each pending
                    // discontinuity is reported with at most one applied update.
                    player.hasPendingDiscontinuity = false
                    player.updatePlaybackInfo(
                        update.playbackState,
                        1,
                        player.pendingPlayWhenReadyReason,
                        positionDiscontinuity,
                        player.pendingDiscontinuityReason,
                        discontinuityPositionUs
                    )
                }
            }

            9 -> {
                // The cast to ResumableImpl throws if any other Resumable is passed; the
                // continuation resumes with Unit on the given dispatcher.
                val continuation = target as Resumable
                val dispatcher = argument as TaskDispatcher
                (continuation as ResumableImpl).resumeDirect(dispatcher, Unit)
            }

            10 -> {
                val dispatcher = target as RendererEventDispatcher
                val counters = argument as DecodeCounters

                // Synchronizes on the counters before reporting them.
                synchronized(counters) {}
                val analytics = dispatcher.listener.player.analytics
                // The event time is computed for the analytics period queue's reading period,
                // which the cast allows to be null.
                val eventTime = analytics.eventTimeFor(analytics.periodQueue.readingPeriod as PeriodId?)
                // Kinds 10 and 17 differ only in the event id and the payload wrapper around the
                // same counters.
                analytics.sendEvent(
                    eventTime,
                    1013,
                    AnalyticsEvent(eventTime, counters, 0)
                )
            }

            11 -> {
                val resolver = target as Resolver
                val listener = argument as Listener

                // The listener is not called here. A task for it is posted to the renderer's event
                // handler, and when that handler is null nothing is posted.
                val dispatcher = (resolver.owner as MediaRenderer).eventDispatcher
                dispatcher.handler?.post(RendererEventTask(dispatcher, listener, 3))
            }

            12 -> {
                val cache = target as Cache
                val longSparseArray = argument as LongSparseArray<*>
                StoreUtil.restore(cache, longSparseArray)
            }

            13 -> {
                val reference = target as SessionReference
                val format = argument as TrackFormat

                val manager = reference.manager
                // Returns without acquiring once the manager has no prepare outstanding or the
                // reference was released, so a late run leaves the manager untouched.
                if (manager.prepareCount == 0 || reference.released) {
                    return
                }
                // The !! throws if the manager is prepared but has no playback looper.
                val looper = manager.playbackLooper!!
                val session = manager.acquireSession(looper, reference.eventDispatcher, format, false)
                reference.session = session
                // The acquired session is kept on the reference, and the reference joins the
                // manager's pending list.
                manager.pendingReferences.add(reference)
            }

            14 -> {
                val executor = target as TransactionExecutor
                val command = argument as Runnable
                try {
                    command.run()
                } finally {
                    executor.scheduleNext()
                }
            }

            15 -> {
                val period = target as ProgressivePeriod
                val seekMap = argument as SeekMapping

                // A stream with metadata gets an unseekable mapping with the sentinel duration
                // instead of the extractor's mapping.
                period.seekMapping = if (period.streamMetadata == null) {
                    seekMap
                } else {
                    UnseekableMapping(-9223372036854775807L)
                }
                // When the extractor gives no duration but the period already knows one, the
                // installed mapping is wrapped to keep that duration. The next line reads the
                // duration back from whichever mapping is installed.
                if (seekMap.durationUs() == -9223372036854775807L && period.durationUs != -9223372036854775807L) {
                    period.seekMapping = DurationSeekMapping(
                        period,
                        period.seekMapping
                    )
                }
                period.durationUs = period.seekMapping.durationUs()
                // Liveness uses the extractor's own duration, not the wrapped one: a period of
                // unknown length whose extractor gives no duration is live, and its data type
                // becomes 7 instead of 1.
                period.isLive = !period.lengthKnown && seekMap.durationUs() == -9223372036854775807L
                period.dataType = if (period.isLive) 7 else 1
                // Seekability sent to the listener comes from the extractor's mapping seekMap, not
                // from period.seekMapping.
                period.listener.onSourceInfoRefreshed(period.durationUs, seekMap.isSeekable(), period.isLive)
                // finishPrepare runs only on the first refresh; later mappings update only
                // duration, liveness and the listener.
                if (!period.prepared) {
                    period.finishPrepare()
                }
            }

            16 -> {
                val dispatcher = target as RendererEventDispatcher
                val videoSize = argument as VideoDimensions
                val listeners = dispatcher.listener.player.listeners
                // The dimensions are wrapped in VideoSizeEvent and sent as event 25 to the
                // player's listener set.
                listeners.sendEvent(25, VideoSizeEvent(videoSize))
            }

            17 -> {
                val dispatcher = target as RendererEventDispatcher
                val counters = argument as DecodeCounters

                // Synchronizes on the counters before reporting them.
                synchronized(counters) {}
                val analytics = dispatcher.listener.player.analytics
                val eventTime = analytics.eventTimeFor(analytics.periodQueue.readingPeriod as PeriodId?)
                analytics.sendEvent(
                    eventTime,
                    1020,
                    RelayAction(
                        eventTime,
                        counters,
                        15
                    )
                )
            }

            18 -> {
                val view = target as SphereSurfaceView
                val texture = argument as SurfaceTexture
                // The old texture and surface are captured first and released only after every
                // listener has been given the new surface.
                val oldTexture: SurfaceTexture? = view.surfaceTexture
                val oldSurface: Surface? = view.surface
                val newSurface = Surface(texture)
                view.surfaceTexture = texture
                view.surface = newSurface
                // Each surface listener must be a PlayerEventRelay, and its player's video output
                // is switched to the new surface.
                for (next in view.surfaceListeners) {
                    (next as PlayerEventRelay).player.setVideoOutput(newSurface)
                }
                oldTexture?.release()
                oldSurface?.release()
            }

            19 -> (target as FontCallback).onFontLoaded(argument as Typeface)
            else -> {
                // The else branch handles every kind not listed above. It loads the channel
                // activity by class name, so this code has no compile-time reference to that
                // class.
                val state = target as ViewModelState
                val channelUrl = argument as String
                try {
                    val intent = Intent(
                        state.activity,
                        Class.forName("com.web2native.feature_send_bird.SendBirdChannelActivity")
                    )
                    // The channel url is passed under KEY_CHANNEL_URL, and the activity is started
                    // in a new task.
                    intent.putExtra("KEY_CHANNEL_URL", channelUrl)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    state.activity.startActivity(intent)
                } catch (e: Exception) {
                    // Any failure, such as the class being absent, is printed and swallowed, so
                    // run returns normally.
                    e.printStackTrace()
                }
            }

        }
    }
}

package art.lazying.auspice

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import stubs.LandmarkFeed

/** A landmark capture for the face or the palm; frames go to a callback until [stop]. */
class LandmarkSession private constructor(private val job: Job) {
    fun stop() {
        job.cancel()
    }

    companion object {
        /** Starts a capture for [practice] (face or palm) in [scope]; here the stand-in feed plays the camera. */
        fun start(context: Context, practice: Practice, scope: CoroutineScope, onFrame: (LandmarkFrame) -> Unit) =
            LandmarkSession(LandmarkFeed.play(context, practice.route, scope, onFrame))
    }
}

/*
 * Stops the wrapped landmark session when a Compose disposable effect leaves composition.
 */
package art.lazying.auspice.screens

import androidx.compose.runtime.DisposableEffectResult

import art.lazying.auspice.LandmarkSession

class SessionStopper(private val session: LandmarkSession) : DisposableEffectResult {
    override fun dispose() = session.stop()
}

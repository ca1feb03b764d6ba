package art.lazying.auspice

/** A landmark capture for the face or the palm; frames go to a callback until [stop]. */
class LandmarkSession {
    fun stop() {}
}

package art.lazying.auspice

import art.lazying.auspice.Landmarks.round
import art.lazying.auspice.Landmarks.span
import art.lazying.auspice.Landmarks.standing
import kotlinx.serialization.json.JsonArray

/** A finger's typical length as a share of the middle finger's. */
private val typicalFinger = mapOf("Thumb" to 0.6, "Index" to 0.88, "Ring" to 0.92, "Little" to 0.72)

/** A finger's [ratio] to the middle finger, in hundredths: long from 0.05 above its typical, short from 0.05 below. */
fun Engines.fingerTrait(finger: String, ratio: Double): FingerTrait {
    val lead = round(round(ratio) - typicalFinger.getValue(finger))
    return FingerTrait(finger, round(ratio), if (lead >= 0.05) "long" else if (lead <= -0.05) "short" else "average")
}

/**
 * A palm reading from a ready capture window's snapshot (points as stubs/LandmarkFeed.kt lists them):
 * the fingers against the middle one; the form from the palm (square under 1.45 knuckle spans long)
 * and the fingers (long from 0.85 palm lengths); the mounts under the fingers from the spacing of
 * their bases, Venus from the thumb base's distance to the wrist in knuckle spans. Lines stay unsure
 * until the reader chooses them.
 */
fun Engines.palm(snapshot: JsonArray): PalmFeatures {
    val p = Landmarks.mean(snapshot)
    val middle = p.span(2, 6)
    val fingers = listOf("Thumb" to p.span(9, 10), "Index" to p.span(1, 5), "Ring" to p.span(3, 7), "Little" to p.span(4, 8))
        .map { (finger, length) -> fingerTrait(finger, length / middle) }
    val length = p.span(0, 2)
    val width = p.span(1, 4)
    val longFingers = middle / length >= 0.85
    val form = if (length / width < 1.45) {
        if (longFingers) "Air hand" else "Earth hand"
    } else {
        if (longFingers) "Water hand" else "Fire hand"
    }
    val gaps = listOf(p.span(1, 2), p.span(2, 3), p.span(3, 4)).map { it / (width / 3) }
    val mounts = listOf(
        "Jupiter" to gaps[0], "Saturn" to (gaps[0] + gaps[1]) / 2, "Apollo" to (gaps[1] + gaps[2]) / 2,
        "Mercury" to gaps[2], "Venus" to p.span(0, 9) / width,
    ).map { (mount, value) -> PalaceReading("Mount of $mount", round(value), standing(value)) }
    return PalmFeatures(fingers, form, mounts)
}

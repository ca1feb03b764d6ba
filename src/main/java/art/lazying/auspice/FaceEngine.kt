package art.lazying.auspice

import art.lazying.auspice.Landmarks.round
import art.lazying.auspice.Landmarks.span
import art.lazying.auspice.Landmarks.standing
import kotlinx.serialization.json.JsonArray

/** Each of the five forms: its outline in words, its theme and an optional activity. */
private val forms = mapOf(
    "Wood" to listOf("long, narrow outline", "growth and reach", "You could tend one small project a little every day."),
    "Fire" to listOf("outline tapering to the chin", "warmth and spark", "You could share one idea out loud today."),
    "Earth" to listOf("broad outline with a full jaw", "steadiness and care", "You could keep one steady routine for a week."),
    "Metal" to listOf("even, square-set outline", "clarity and finish", "You could set a clear finishing standard for one task."),
    "Water" to listOf("round, soft outline", "flow and adaptability", "You could let one plan bend around an obstacle."),
)

/**
 * The five-form rules on the ratios rounded to hundredths: height ≥ 1.35 widths is Wood; a forehead
 * wider than the jaw by ≥ 0.15 widths is Fire; under 1.2 widths, Earth when the jaw is at least as
 * wide as the forehead, else Water; otherwise Metal.
 */
fun Engines.classifyFace(ratios: FaceShapeRatios): FaceClassification {
    val basis = FaceShapeRatios(round(ratios.heightRatio), round(ratios.jawRatio), round(ratios.foreheadRatio))
    val primary = when {
        basis.heightRatio >= 1.35 -> "Wood"
        round(basis.foreheadRatio - basis.jawRatio) >= 0.15 -> "Fire"
        basis.heightRatio < 1.2 -> if (basis.jawRatio >= basis.foreheadRatio) "Earth" else "Water"
        else -> "Metal"
    }
    val (form, theme, reflection) = forms.getValue(primary)
    return FaceClassification(2, "five-form ratio rules", primary, basis, form, theme, reflection)
}

/**
 * A face reading from a ready capture window's snapshot (points as stubs/LandmarkFeed.kt lists
 * them): the averaged outline's ratios to the cheekbone width, the five-form classification, the
 * three courts as shares of the height, and the palaces, each a proportion against its typical value.
 */
fun Engines.face(snapshot: JsonArray): FaceFeatures {
    val p = Landmarks.mean(snapshot)
    val height = p.span(0, 1)
    val width = p.span(4, 5)
    val ratios = FaceShapeRatios(round(height / width, 3), round(p.span(8, 9) / width, 3), round(p.span(6, 7) / width, 3))
    val courts = listOf("Upper court" to p.span(0, 2), "Middle court" to p.span(2, 3), "Lower court" to p.span(3, 1))
        .map { (court, part) -> Court(court, round(part / height), standing(part / height * 3)) }
    val palaces = listOf(
        Triple("Life", p.span(12, 13) / width, 0.25),
        Triple("Career", p.span(0, 2) / height, 0.33),
        Triple("Wealth", p.span(14, 15) / width, 0.25),
        Triple("Travel", p.span(6, 7) / width, 0.9),
        Triple("Spouse", p.span(10, 11) / width, 0.75),
        Triple("Friends", p.span(8, 9) / width, 0.85),
    ).map { (palace, value, typical) -> FacePalaceReading(palace, round(value), standing(value / typical)) }
    return FaceFeatures(
        ratios, classifyFace(ratios), courts, palaces,
        palaces.filter { it.state == "generous" }.map { it.palace },
        FaceMeasurement(
            snapshot.size,
            listOf("Flat landmarks: no depth, skin or hairline detail.", "Head tilt, distance and lens change the proportions."),
        ),
    )
}

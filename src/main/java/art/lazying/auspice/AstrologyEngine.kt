package art.lazying.auspice

import java.time.Instant
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * Mean orbital elements of date, for days from 2000 Jan 0.0 UT: node and its daily motion, inclination,
 * argument of perihelion and its daily motion, semi-major axis (AU; the Moon's in Earth radii),
 * eccentricity, mean anomaly and its daily motion. The Sun's row is its apparent orbit about the Earth.
 * The keys are the chart's bodies in order.
 */
private val ELEMENTS = mapOf(
    "Sun" to doubleArrayOf(0.0, 0.0, 0.0, 282.9404, 4.70935e-5, 1.0, 0.016709, 356.047, 0.9856002585),
    "Moon" to doubleArrayOf(125.1228, -0.0529538083, 5.1454, 318.0634, 0.1643573223, 60.2666, 0.0549, 115.3654, 13.0649929509),
    "Mercury" to doubleArrayOf(48.3313, 3.24587e-5, 7.0047, 29.1241, 1.01444e-5, 0.387098, 0.205635, 168.6562, 4.0923344368),
    "Venus" to doubleArrayOf(76.6799, 2.4659e-5, 3.3946, 54.891, 1.38374e-5, 0.72333, 0.006773, 48.0052, 1.6021302244),
    "Mars" to doubleArrayOf(49.5574, 2.11081e-5, 1.8497, 286.5016, 2.92961e-5, 1.523688, 0.093405, 18.6021, 0.5240207766),
    "Jupiter" to doubleArrayOf(100.4542, 2.76854e-5, 1.303, 273.8777, 1.64505e-5, 5.20256, 0.048498, 19.895, 0.0830853001),
    "Saturn" to doubleArrayOf(113.6634, 2.3898e-5, 2.4886, 339.3939, 2.97661e-5, 9.55475, 0.055546, 316.967, 0.0334442282),
    "Uranus" to doubleArrayOf(74.0005, 1.3978e-5, 0.7733, 96.6612, 3.0565e-5, 19.18171, 0.047318, 142.5905, 0.011725806),
    "Neptune" to doubleArrayOf(131.7806, 3.0173e-5, 1.77, 272.8461, -6.027e-6, 30.05826, 0.008606, 260.2471, 0.005995147),
    "Pluto" to doubleArrayOf(110.3039, 3.8245e-5, 17.14, 113.765, 0.0, 39.48212, 0.248827, 14.86, 0.0039756),
)

/** The Moon's main periodic terms: degrees, then multiples of its mean anomaly, the Sun's and their elongation. */
private val MOON_TERMS = listOf(
    doubleArrayOf(-1.274, 1.0, 0.0, -2.0), doubleArrayOf(0.658, 0.0, 0.0, 2.0), doubleArrayOf(-0.186, 0.0, 1.0, 0.0),
    doubleArrayOf(-0.059, 2.0, 0.0, -2.0), doubleArrayOf(-0.057, 1.0, 1.0, -2.0), doubleArrayOf(0.053, 1.0, 0.0, 2.0),
    doubleArrayOf(0.046, 0.0, -1.0, 2.0), doubleArrayOf(0.041, 1.0, -1.0, 0.0), doubleArrayOf(-0.035, 0.0, 0.0, 1.0),
)

/** Aspect types with their angles and natal orbs in degrees; transits use a quarter of each orb. */
private val ASPECTS = listOf(
    Triple("conjunction", 0.0, 8.0), Triple("sextile", 60.0, 6.0), Triple("square", 90.0, 7.0),
    Triple("trine", 120.0, 8.0), Triple("opposition", 180.0, 8.0),
)

private fun rad(deg: Double) = deg * PI / 180

private fun deg(rad: Double) = rad * 180 / PI

private fun norm(deg: Double) = (deg % 360 + 360) % 360

/** Days from 2000 Jan 0.0 UT (1999-12-31T00:00Z). */
private fun days(at: Instant) = at.toEpochMilli() / 86_400_000.0 - 10_956

/** Element [k] (node 0, perihelion 3, mean anomaly 7) after [d] days. */
private fun DoubleArray.at(k: Int, d: Double) = this[k] + this[k + 1] * d

/** The body's ecliptic x and y from its elements: heliocentric, but geocentric for the Sun and the Moon. */
private fun orbit(body: String, d: Double): DoubleArray {
    val el = ELEMENTS.getValue(body)
    val node = rad(el.at(0, d))
    val incl = rad(el[2])
    val e = el[6]
    val m = rad(el.at(7, d))
    var ecc = m
    repeat(10) { ecc = m + e * sin(ecc) }
    val xv = el[5] * (cos(ecc) - e)
    val yv = el[5] * sqrt(1 - e * e) * sin(ecc)
    val u = atan2(yv, xv) + rad(el.at(3, d))
    val r = hypot(xv, yv)
    return doubleArrayOf(
        r * (cos(node) * cos(u) - sin(node) * sin(u) * cos(incl)),
        r * (sin(node) * cos(u) + cos(node) * sin(u) * cos(incl)),
    )
}

/** Geocentric ecliptic longitudes of date, in degrees, of the ten bodies at [at]; good to about 0.2°. */
fun Engines.longitudes(at: Instant): Map<String, Double> {
    val d = days(at)
    val sun = orbit("Sun", d)
    val ms = ELEMENTS.getValue("Sun").at(7, d)
    val mj = rad(ELEMENTS.getValue("Jupiter").at(7, d))
    val mt = rad(ELEMENTS.getValue("Saturn").at(7, d))
    return ELEMENTS.mapValues { (body, el) ->
        val p = orbit(body, d)
        when (body) {
            "Sun" -> norm(deg(atan2(p[1], p[0])))
            "Moon" -> {
                val mm = el.at(7, d)
                val elongation = el.at(0, d) + el.at(3, d) + mm - ELEMENTS.getValue("Sun").at(3, d) - ms
                norm(deg(atan2(p[1], p[0])) + MOON_TERMS.sumOf { it[0] * sin(rad(it[1] * mm + it[2] * ms + it[3] * elongation)) })
            }
            else -> {
                // The great inequality and the next Saturn terms, in heliocentric longitude.
                val shift = when (body) {
                    "Jupiter" -> -0.332 * sin(2 * mj - 5 * mt - rad(67.6))
                    "Saturn" -> 0.812 * sin(2 * mj - 5 * mt - rad(67.6)) - 0.229 * cos(2 * mj - 4 * mt - rad(2.0)) +
                        0.119 * sin(mj - 2 * mt - rad(3.0))
                    else -> 0.0
                }
                val h = atan2(p[1], p[0]) + rad(shift)
                val r = hypot(p[0], p[1])
                norm(deg(atan2(r * sin(h) + sun[1], r * cos(h) + sun[0])))
            }
        }
    }
}

/** The ascendant's ecliptic longitude at [at] for a place, from local sidereal time, obliquity and latitude. */
fun Engines.ascendant(at: Instant, longitude: Double, latitude: Double): Double {
    val d = days(at)
    val ramc = rad(280.46061837 + 360.98564736629 * (d - 1.5) + longitude)
    val eps = rad(23.4393 - 3.563e-7 * d)
    return norm(deg(atan2(cos(ramc), -(sin(eps) * tan(rad(latitude)) + cos(eps) * sin(ramc)))))
}

/** The aspect that longitudes [a] and [b] make within the orbs times [orbScale]: its type and orb, or null. */
fun Engines.aspect(a: Double, b: Double, orbScale: Double = 1.0): Pair<String, Double>? {
    val apart = abs(a - b) % 360
    val separation = if (apart > 180) 360 - apart else apart
    return ASPECTS.firstNotNullOfOrNull { (type, angle, orb) ->
        (type to abs(separation - angle)).takeIf { it.second <= orb * orbScale }
    }
}

/** The chart's longitudes with the ascendant. */
private fun NatalChart.points() = positions.map { it.body to it.longitude } + ("Ascendant" to ascendant)

/** The natal chart for a birth instant in UTC at a place (degrees, east and north positive). */
fun Engines.natalChart(at: Instant, longitude: Double, latitude: Double): NatalChart {
    val asc = ascendant(at, longitude, latitude)
    val lons = longitudes(at)
    val sign = { lon: Double -> (lon / 30).toInt() }
    val positions = lons.map { (body, lon) ->
        BodyPosition(body, lon, Zodiac.signs[sign(lon)], lon % 30, (sign(lon) - sign(asc) + 12) % 12 + 1)
    }
    val chart = NatalChart(at.toString(), positions, asc, Zodiac.signs[sign(asc)])
    val points = chart.points()
    val aspects = points.flatMapIndexed { i, (a, lonA) ->
        points.drop(i + 1).mapNotNull { (b, lonB) -> aspect(lonA, lonB)?.let { Aspect(a, b, it.first, it.second) } }
    }
    return chart.copy(
        aspects = aspects.sortedBy { it.orb },
        moonPhase = norm(lons.getValue("Moon") - lons.getValue("Sun")) / 360,
    )
}

/** The bodies at [at] in aspect to the natal bodies and ascendant, within a quarter of the natal orbs, tightest first. */
fun Engines.transits(natal: NatalChart, at: Instant): TransitReport {
    val transits = longitudes(at).flatMap { (body, lon) ->
        natal.points().mapNotNull { (point, natalLon) ->
            aspect(lon, natalLon, 0.25)?.let { Transit(body, point, it.first, it.second) }
        }
    }
    return TransitReport(at.toString(), transits.sortedBy { it.orb })
}

/*
 * Serializable record of one face classification, with its version, method, primary label, ratio
 * basis and text fields.
 */
package art.lazying.auspice

import kotlinx.serialization.Serializable

@Serializable
data class FaceClassification(
    val version: Int,
    val method: String,
    val primary: String,
    val basis: FaceShapeRatios,
    val form: String,
    val theme: String,
    val reflection: String
)

/*
 * Serializable pair of labels; each defaults to empty, so decoding tolerates a missing language.
 */
package art.lazying.auspice

import kotlinx.serialization.Serializable

@Serializable
public data class Bilingual(
    /** English label. */
    public val en: String = "",
    /** Chinese label. */
    public val zh: String = "",
)

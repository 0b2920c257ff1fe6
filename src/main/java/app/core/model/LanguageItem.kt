/*
 * Serializable holder for a language's name, code and optional native name, filled from the
 * constructor.
 */
package app.core.model

import java.io.Serializable

class LanguageItem(name: String, code: String, nativeName: String?) : Serializable {
    var name: String? = null
    var code: String? = null
    var nativeName: String? = null

    init {
        this.name = name
        this.code = code
        this.nativeName = nativeName
    }
}

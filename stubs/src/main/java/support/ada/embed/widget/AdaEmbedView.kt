// Stand-in for the Ada embed SDK's chat view (support.ada.embed, served by no registry): only the
// settings the app builds (handle, greeting, language, meta fields), kept as a Parcelable.
package support.ada.embed.widget

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Holds only the chat settings, built through Builder; each meta-field builder's map is copied
 * when passed in, so later setField calls do not change it.
 */
class AdaEmbedView {

    @Parcelize
    data class Settings(
        val handle: String,
        val greetings: String?,
        val language: String?,
        val metaFields: Map<String, String>,
        val sensitiveMetaFields: Map<String, String>
    ) : Parcelable {

        class Builder(private val handle: String) {
            private var greetings: String? = null
            private var language: String? = null
            private var metaFields: Map<String, String> = emptyMap()
            private var sensitiveMetaFields: Map<String, String> = emptyMap()

            fun greetings(greetings: String) = apply { this.greetings = greetings }
            fun language(language: String) = apply { this.language = language }
            fun metaFields(builder: MetaFields.Builder) = apply { metaFields = builder.fields.toMap() }
            fun sensitiveMetaFields(builder: MetaFields.Builder) = apply { sensitiveMetaFields = builder.fields.toMap() }
            fun build() = Settings(handle, greetings, language, metaFields, sensitiveMetaFields)
        }
    }

    class MetaFields {
        class Builder {
            internal val fields = LinkedHashMap<String, String>()
            fun setField(key: String, value: String) = apply { fields[key] = value }
        }
    }
}

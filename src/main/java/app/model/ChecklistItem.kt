/*
 * Holds one checklist item as read from JSON by Gson, including its flags, its ordering and
 * version, and the list of answer alternatives. Because the class has a no-argument constructor,
 * Gson starts from these defaults, so keys missing from the JSON leave false, 0, "", null or an
 * empty list.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.JsonArray
import solutions.dynamox.predict.sensitive.RollerPart
import solutions.dynamox.predict.support.rest.BaseModel

class ChecklistItem : BaseModel() {
    /**
     * Reading title or quizId before Gson has filled them throws
     * UninitializedPropertyAccessException.
     */
    @Expose
    @SerializedName(value = "title")
    lateinit var title: String

    /**
     * Gson sets fields by reflection, so private setters do not stop it; only this class can
     * change them in code.
     */
    @Expose
    @SerializedName(value = "imageRequired")
    var imageRequired: Boolean = false
        private set

    @Expose
    @SerializedName(value = "audioRequired")
    var audioRequired: Boolean = false
        private set

    @Expose
    @SerializedName(value = "noteRequired")
    var noteRequired: Boolean = false
        private set

    /**
     * Private with no getter, so outside code cannot read this flag.
     */
    @Expose
    @SerializedName(value = "multipleChoices")
    private var multipleChoices: Boolean = false

    @Expose
    @SerializedName(value = "enableOtherAlternative")
    var enableOtherAlternative: Boolean = false
        private set

    @Expose
    @SerializedName(value = "sort")
    var sort: Int = 0
        private set

    @Expose
    @SerializedName(value = "version")
    var version: Int = 0
        private set

    @Expose
    @SerializedName(value = "quizId")
    lateinit var quizId: String

    @Expose
    @SerializedName(value = "parentId")
    var parentId: String? = null
        private set

    @Expose
    @SerializedName(value = "images")
    var images: JsonArray? = null
        private set

    @Expose
    @SerializedName(value = "audios")
    var audios: JsonArray? = null
        private set

    @Expose
    @SerializedName(value = "type")
    var type: String? = null
        private set

    @Expose
    @SerializedName(value = "slug")
    var slug: RollerPart? = null
        private set

    @Expose
    @SerializedName(value = "description")
    var description: String = ""
        private set

    /**
     * A val, but Gson replaces the whole list by reflection when the key is present.
     */
    @Expose
    @SerializedName(value = "alternatives")
    val alternatives: MutableList<Question> = mutableListOf()
}

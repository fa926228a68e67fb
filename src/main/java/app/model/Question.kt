/*
 * Holds one answer alternative as read from JSON by Gson, with its ids, ordering, flags, optional
 * measurement group, criticality settings and display text. ChecklistItem.alternatives holds a
 * list of these.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.answer.Criticality
import app.answer.FindingSource
import solutions.dynamox.predict.sensitive.RollPosition
import solutions.dynamox.predict.support.rest.BaseModel

class Question: BaseModel() {
    /**
     * These are lateinit, so reading them before Gson has filled them throws.
     */
    @Expose
    @SerializedName(value = "questionId")
    lateinit var questionId: String

    @Expose
    @SerializedName(value = "quizId")
    lateinit var quizId: String

    @Expose
    @SerializedName(value = "sort")
    var sort: Int = 0
        private set

    @Expose
    @SerializedName(value = "isOther")
    var isOther: Boolean = false
        private set

    /**
     * This nested object, along with criticalityMode, criticality and slug, stays null when its
     * key is absent.
     */
    @Expose
    @SerializedName(value = "manualMeasurement")
    var manualMeasurement: MeasureGroup? = null
        private set

    @Expose
    @SerializedName(value = "criticalityMode")
    var criticalityMode: FindingSource? = null
        private set

    @Expose
    @SerializedName(value = "criticality")
    var criticality: Criticality? = null
        private set

    @Expose
    @SerializedName(value = "slug")
    var slug: RollPosition? = null
        private set

    /**
     * The text fields default to "", so missing keys read as empty strings and never as null.
     */
    @Expose
    @SerializedName(value = "title")
    var title: String = ""
        private set

    @Expose
    @SerializedName(value = "description")
    var description: String = ""
        private set

    @Expose
    @SerializedName(value = "type")
    var type: String = ""
        private set

    @Expose
    @SerializedName(value = "alert")
    var alert: String = ""
        private set

}

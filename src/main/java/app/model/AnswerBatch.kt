/*
 * Builds the JSON body for sending checklist answers through Gson. Each source answer added is
 * turned at once into an AnswerPayload whose @Expose fields hold the outgoing values, and the
 * source object is kept in a parallel list with no @Expose. Values are copied when the payload is
 * built, so later changes to the source answer do not reach the JSON. Timestamps become formatted
 * text and attachments become arrays of id objects during that same construction.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.answer.Attachment
import app.answer.Unit
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Locale
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import solutions.dynamox.predict.sensitive.FailureType
import solutions.dynamox.predict.support.rest.BaseModel
import util.toUtcFormat

class AnswerBatch: BaseModel {
    @Expose
    @SerializedName(value = "answers")
    private var answers: MutableList<AnswerPayload> = mutableListOf()
    private var sourceAnswers:MutableList<Unit> = mutableListOf()

    constructor() : super()

    /**
     * The payload is built before either list is touched, so if AnswerPayload construction throws,
     * neither list changes and the indexes stay paired.
     */
    fun addAnswer(answer: Unit) {
        answers.add(AnswerPayload(answer))
        sourceAnswers.add(answer)
    }

    /**
     * Returns the live list, so a caller's edits change what gets serialised.
     */
    fun getAnswers() = answers

    fun getSourceAnswers() = sourceAnswers

    /**
     * Delegates to the empty constructor first, so the batch starts with exactly one entry.
     */
    constructor(answer: Unit) : this() {
        addAnswer(answer)
    }

    class AnswerPayload(answer: Unit) : BaseModel() {
        /**
         * A null note becomes "", so the key is still written; by default Gson drops null fields.
         */
        @Expose
        @SerializedName(value = "note")
        private var note: String? = answer.note ?: ""

        @Expose
        @SerializedName(value = "otherNote")
        private var otherNote: String? = answer.otherNote ?: ""

        @Expose
        @SerializedName(value = "criticality")
        private var criticality: String? = answer.summary

        @Expose
        @SerializedName(value = "quizId")
        private var quizId: String = answer.quizId

        @Expose
        @SerializedName(value = "alternativeId")
        private var alternativeId: String = answer.alternativeId

        @Expose
        @SerializedName(value = "questionId")
        private val questionId: String = answer.questionId

        @Expose
        @SerializedName(value = "checklistId")
        private var checklistId: String = answer.checkListId

        /**
         * Latitude is copied from answer.minScore and longitude from answer.maxScore, and either
         * may be null.
         */
        @Expose
        @SerializedName(value = "latitude")
        private var latitude: Double? = answer.minScore

        @Expose
        @SerializedName(value = "longitude")
        private var longitude: Double? = answer.maxScore

        /**
         * The 'Z' is quoted literal text, not a zone field, so the output is the wall-clock time
         * of whatever Date toUtcFormat() returns, with milliseconds padded to three digits.
         */
        @Expose
        @SerializedName(value = "answeredStartAt")
        private var answeredStartAt: String = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            Locale.getDefault()
        ).format(answer.startedAt.toUtcFormat())

        @Expose
        @SerializedName(value = "answeredAt")
        private var answeredAt: String = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            Locale.getDefault()
        ).format(answer.answeredAt.toUtcFormat())

        @Expose
        @SerializedName(value = "routeId")
        private var routeId: String = answer.routeServerId

        @Expose
        @SerializedName(value = "roll")
        private var roll: Int? = answer.order

        @Expose
        @SerializedName(value = "rollerFailureMode")
        private var rollerFailureMode: FailureType? = answer.slug

        @Expose
        @SerializedName(value = "manualMeasurementUnit")
        private var manualMeasurementUnit: String? = answer.hint

        @Expose
        @SerializedName(value = "manualMeasurementValue")
        private var manualMeasurementValue: Double? = answer.score

        /**
         * These two arrays have no initialiser and are assigned in the init block, which Kotlin
         * runs before construction finishes.
         */
        @Expose
        @SerializedName(value = "images")
        private var images: JsonArray
        @Expose
        @SerializedName(value = "audios")
        private var audios: JsonArray

        init {
            images = JsonArray()
            audios = JsonArray()
            // IMAGE attachments go to images and AUDIO ones to audios; any other type is dropped.
            // Each ref is written to JSON and parsed back, so two images yield two {"id":
            // serverId} objects.
            answer.attachments.forEach { asset ->
                if (asset.type == Attachment.AttachmentType.IMAGE) {
                    val json = Gson().toJson(ImageRef(asset))
                    images.add(Gson().fromJson(json, JsonObject::class.java))
                } else if (Attachment.AttachmentType.AUDIO == asset.type) {
                    val json = Gson().toJson(AudioRef(asset))
                    audios.add(Gson().fromJson(json, JsonObject::class.java))
                }
            }
        }

        /**
         * Used only to give each attachment the single-key {"id": ...} shape in the arrays.
         */
        class ImageRef(sensitiveImage: Attachment){
            @Expose
            @SerializedName(value = "id")
            private val id: String = sensitiveImage.serverId
        }

        class AudioRef(sensitiveAudio: Attachment){
            @Expose
            @SerializedName(value = "id")
            private val id: String = sensitiveAudio.serverId
        }

        /**
         * Read-only accessors for the private fields; some return nullable types even where the
         * field itself is non-null.
         */
        fun getAlternativeId(): String? {
            return alternativeId
        }

        fun getAnsweredAt(): String {
            return answeredAt
        }

        fun getAnsweredStartAt(): String {
            return answeredStartAt
        }

        fun getChecklistId(): String? {
            return checklistId
        }

        fun getCriticality(): String? {
            return criticality
        }

        fun getLatitude(): Double? {
            return latitude
        }

        fun getLongitude(): Double? {
            return longitude
        }

        fun getManualMeasurementUnit(): String? {
            return manualMeasurementUnit
        }

        fun getManualMeasurementValue(): Double? {
            return manualMeasurementValue
        }

        fun getNote(): String? {
            return note
        }

        fun getOtherNote(): String? {
            return otherNote
        }

        fun getQuestionId(): String? {
            return questionId
        }

        fun getQuizId(): String? {
            return quizId
        }

        fun getRoll(): Int? {
            return roll
        }

        fun getRollerFailureMode(): FailureType? {
            return rollerFailureMode
        }

        fun getRouteId(): String? {
            return routeId
        }
    }
}

/*
 * Pairs a local audio attachment with the server's reply to its upload. The attachment is
 * transient and never serialized, while the path returned by the server is read into caption.
 */
package app.model

import app.answer.Attachment
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import solutions.dynamox.predict.support.rest.BaseModel

/**
 * An audio note on its way up (multipart parts "title" and "audio"), and the server's reply: the
 * stored audio's id and path (kept as the attachment's caption).
 */
class AudioItem() : BaseModel() {
    @Transient
    private var attachment: Attachment? = null

    @Expose
    @SerializedName("path")
    private var caption: String? = null

    constructor(attachment: Attachment) : this() {
        this.attachment = attachment
    }

    fun getAttachment(): Attachment? = attachment

    /** The local file: the attachment's path. */
    fun getFilePath(): String? = attachment?.path

    /** The answer the audio belongs to (its local id). */
    fun getAnswerId(): String? = attachment?.unit?.id?.toString()

    fun getCaption(): String? = caption
}

/*
 * Pairs a local image attachment with the server's reply. The attachment is transient and not
 * serialized, while path and publicPath are read from the reply, and the getters expose both
 * sides.
 */
package app.model

import app.answer.Attachment
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import solutions.dynamox.predict.support.rest.BaseModel

/**
 * An image attachment on its way up (multipart part "image"), and the server's reply to it or to a
 * public-url request: the stored image's id, its path and public path.
 */
class ImageItem() : BaseModel() {
    @Transient
    private var answer: Attachment? = null

    @Expose
    @SerializedName("path")
    private var path: String? = null

    @Expose
    @SerializedName("publicPath")
    private var publicPath: String? = null

    constructor(attachment: Attachment) : this() {
        answer = attachment
    }

    fun getAnswer(): Attachment? = answer

    /** The local file: the attachment's path. */
    fun getFilePath(): String? = answer?.path

    /**
     * The image's name is the attachment's title, and it is null without an attachment.
     */
    fun getName(): String? = answer?.title

    fun getPath(): String? = path

    fun getPublicPath(): String? = publicPath
}

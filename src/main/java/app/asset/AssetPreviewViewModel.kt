/*
 * Holds display state for one attachment preview: observable title, icon and visibility flags for
 * data binding, plus click listeners assigned from outside. Factory.create sets the attachment
 * before it resolves the title and icon. Both resolvers check whether the file exists through uri
 * and subtitle, and those read that attachment. updateImage later recomputes the same two fields
 * from the current attachment.
 */
package app.asset

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import app.answer.Attachment
import app.attachments.FileExistence
import solutions.dynamox.predict.R

class AssetPreviewViewModel : ViewModel() {
    val subtitle: String
        get() = asset?.path ?: ""
    val title: String
        get() = if (asset?.title.isNullOrEmpty()) "" else asset?.title!!
    var asset: Attachment? = null

    /**
     * With no attachment the type counts as AUDIO, which skips every file check, so the title
     * passes through unchanged and the icon is the microphone.
     */
    val type: Attachment.AttachmentType
        get() = asset?.type
                ?: Attachment.AttachmentType.AUDIO

    val uri: Uri
        get() = asset?.getUri() ?: Uri.parse("")

    val titleData = ObservableField<String>("")
    val iconRes = ObservableField<Int>(0)
    val previewVisible = ObservableBoolean()
    val loading = ObservableBoolean()
    val editable = ObservableBoolean(true)

    lateinit var previewClickListener: View.OnClickListener
    lateinit var removeClickListener: View.OnClickListener

    fun updateImage(context: Context) {
        titleData.set(resolveTitle(context, title, type))
        iconRes.set(resolveIcon(type))
    }

    /**
     * Only an IMAGE whose file FileExistence reports missing gets the unavailable text; every
     * other case returns the given title unchanged.
     */
    private fun resolveTitle(context: Context, title: String, type: Attachment.AttachmentType): String {
        var computedTitle = title
        when {
            type == Attachment.AttachmentType.IMAGE ->
                if (!FileExistence.fileExists(uri, subtitle))
                    computedTitle = context.getString(R.string.image_unavailable)
        }
        return computedTitle
    }

    /**
     * Images get the gray image icon if their file exists and the broken-image icon if not; all
     * other types get the microphone icon.
     */
    private fun resolveIcon(type: Attachment.AttachmentType): Int = when {
        type === Attachment.AttachmentType.IMAGE ->
            if (FileExistence.fileExists(uri, subtitle))
                R.drawable.ic_image_gray
        else R.drawable.ic_broken_image_gray
        else -> R.drawable.ic_mic_gray
    }

    /** Opens the rename dialog; set by the adapter, read by the edit button's binding. */
    lateinit var clickListener: View.OnClickListener

    companion object Factory {
        fun create(context: Context, asset: Attachment, previewVisible: Boolean): AssetPreviewViewModel {
            val viewModel = AssetPreviewViewModel()
            viewModel.asset = asset
            viewModel.titleData.set(viewModel.resolveTitle(context, asset.getTitle(), asset.type))
            viewModel.iconRes.set(viewModel.resolveIcon(asset.type))
            viewModel.previewVisible.set(previewVisible)
            return viewModel
        }
    }
}

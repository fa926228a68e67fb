/*
 * Shows media attachments in a RecyclerView, where each row is a MediaAttachmentItem that wraps an
 * AssetPreviewViewModel and inflates and binds its own row. Binding sets the view model's
 * listeners: delete asks for confirmation and moves the item into deletedItems, preview opens a
 * MediaViewerSheet or reloads a missing file, and a row click opens a rename dialog. A rename
 * writes the title back and refreshes the row through the adapter. fragmentManager must be
 * assigned before the first addItem.
 */
package app.media2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.alerts.HolderFactory
import app.asset.AssetPreviewViewModel
import app.attachments.FileExistence
import app.binding2.AssetListItemBinding
import app.binding2.DialogEditAttachmentBinding
import app.media.MediaViewerSheet
import kotlin.text.Regex
import app.binding.BindingViewHolder
import solutions.dynamox.predict.R

class MediaAttachmentAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * Handed to each item when it is created; assigning it again later does not reach items
     * already added.
     */
    lateinit var fragmentManager: FragmentManager
    val items: MutableList<HolderFactory<*>> = mutableListOf()
    /**
     * Items the user confirmed for deletion, kept here after they leave items.
     */
    val deletedItems: MutableList<HolderFactory<*>> = mutableListOf()
    /**
     * Never assigned here, so every item starts with null and tracks its own sheet.
     */
    private var viewerParams: MediaViewerSheet? = null
    fun addItem(viewModel: AssetPreviewViewModel) {

        this.items.add(MediaAttachmentItem(viewModel, this, fragmentManager, viewerParams))

        notifyDataSetChanged()
    }

    fun removeItem(position: Int) {
        this.items.removeAt(position)
        notifyItemRemoved(position)

    }

    fun refreshItem(position: Int) {
        notifyItemChanged(position)
    }


    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        this.items[position].bindViewHolder(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Looks up the item at index viewType and lets it inflate the row.
        val item = this.items[viewType]

        return item.createViewHolder(LayoutInflater.from(this.context), parent)
    }

    class MediaAttachmentItem constructor(
        val assetViewModel: AssetPreviewViewModel,
        private val adapter: MediaAttachmentAdapter,
        private val fragmentManager: FragmentManager,
        private var viewerParams: MediaViewerSheet?
    ) : HolderFactory<BindingViewHolder<AssetListItemBinding>> {
        override fun createViewHolder(
            inflater: LayoutInflater,
            container: ViewGroup
        ): RecyclerView.ViewHolder {
            return BindingViewHolder(AssetListItemBinding.inflate(inflater, container, false))
        }

        override fun bindViewHolder(holder: Any) {
            // The cast throws if the holder is not a BindingViewHolder.
            holder as BindingViewHolder<AssetListItemBinding>
            val binding = holder.binding

            // On confirm, the row's item is copied into deletedItems before removeItem drops it
            // from items; both read adapterPosition at confirmation time, not at bind time.
            assetViewModel.removeClickListener = View.OnClickListener {view ->
                com.afollestad.materialdialogs.MaterialDialog.Builder(adapter.context)
                    .title(R.string.confirm_delete)
                    .content(R.string.delete_media_msg)
                    .positiveText(R.string.confirm)
                    .onPositive(com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback { _, _ ->
                        adapter.deletedItems.add(adapter.items[holder.adapterPosition])
                        adapter.removeItem(holder.adapterPosition)
                    })
                    .negativeText(android.R.string.cancel)
                    .show()

            }

            // Checked once per bind; the preview listener uses this snapshot, so a file that
            // appears later is seen only after the row is rebound.
            val exists = FileExistence.fileExists(assetViewModel.uri, assetViewModel.subtitle)
            assetViewModel.editable.set(exists)

            assetViewModel.previewClickListener = View.OnClickListener {
                if(exists){
                    // A new sheet is built only when none exists yet or isAdded is false on the last
                    // one.
                    if (viewerParams == null || !viewerParams!!.isAdded) {
                        viewerParams = MediaViewerSheet(assetViewModel.uri ,assetViewModel.title, assetViewModel.type, assetViewModel.subtitle)
                        viewerParams!!.show(this.fragmentManager, "MediaViewerBottomSheetFragment")
                    }
                }else{
                    // Missing file: hide the preview, show loading and ask the view model to load
                    // the image again.
                    assetViewModel.previewVisible.set(false)
                    assetViewModel.loading.set(true)
                    assetViewModel.updateImage(adapter.context)
                }

            }

            assetViewModel.clickListener = View.OnClickListener {
                // The position is read at click time, so the edit targets the row's current slot.
                this.showEditDialog(assetViewModel, holder.adapterPosition)
            }

            binding.setItem(assetViewModel)
        }
        private fun showEditDialog(asset: AssetPreviewViewModel, position: Int){
            val dialogBinding = DialogEditAttachmentBinding.inflate(LayoutInflater.from(adapter.context))
            dialogBinding.attachNameInput.setText(asset.titleData.get())

            val dialog = com.afollestad.materialdialogs.MaterialDialog.Builder(adapter.context)
                .title(R.string.edit_name)
                .customView(dialogBinding.root, false)
                .build()
            // Saving applies the name and closes the dialog; closing the dialog any other way
            // leaves the title unchanged.
            dialogBinding.saveNameButton.setOnClickListener(View.OnClickListener {
                val input = dialogBinding.attachNameInput

                removeAttachment(input.text.toString(), asset, position)
                dialog.dismiss()
            })
            dialog.show()
        }

        private fun removeAttachment(input: String, asset: AssetPreviewViewModel, position: Int){

            // Strips every slash, so "a/b" becomes "ab", while "//" strips to empty and keeps the
            // old title.
            if (Regex("/").replace(input, "").isNotEmpty()){
                asset.titleData.set(Regex("/").replace(input, ""))
            }

            // Refreshes the row even when the title was kept, so the list rebinds it.
            adapter.refreshItem(position)
        }

    }

}

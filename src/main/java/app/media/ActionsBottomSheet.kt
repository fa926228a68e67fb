/*
 * Bottom sheet dialog that lists caller-supplied actions and forwards taps to an ActionListener.
 * Each ActionItem is wrapped in an ActionItemViewHolderFactory, and ActionsAdapter keeps these
 * factories as its item list to create and bind rows. When any action carries the camera icon,
 * rows are filled only once camera and storage permissions are granted. That happens either at
 * once, or later from the permission callback under request code 9. The listener is captured by
 * each factory when rows are built, and it is also told when the sheet is dismissed.
 */
package app.media

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alerts.HolderFactory
import app.binding2.BottomSheetActionItemBinding
import app.binding.BindingViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import solutions.dynamox.predict.R

class ActionsBottomSheet(private var bottomSheetClickListener: ActionListener,
                         private val actions: ArrayList<ActionItem>,
                         private val title: String?) : BottomSheetDialogFragment() {

    private lateinit var recyclerActions: RecyclerView
    private lateinit var actionsAdapter: ActionsAdapter
    private lateinit var txtModalTitle: TextView

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 9 matches the request made in checkPermissions. Only grantResults[0] decides, which
        // is the camera result because CAMERA is first in the requested array. If it is denied,
        // the list stays empty.
        if (requestCode == 9) when {
            grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED -> {
                populateActions(actions)
            }
            else -> Unit
        }
    }

    /**
     * Factories copy the listener when populateActions builds them, so a replacement reaches only
     * rows built afterwards; onDismiss always uses the current one.
     */
    fun setOnClickListener(clickListener: ActionListener) {
        this.bottomSheetClickListener = clickListener
    }

    /**
     * Below API 23 permissions are granted at install, so this returns true. The request is made
     * when the camera permission or both storage permissions are missing. It returns false while the request is
     * pending, and the list is then filled from onRequestPermissionsResult.
     */
    private fun checkPermissions(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Requests when the camera permission is missing, or when neither storage permission
            // is held; holding just one of the two storage permissions is enough.
            if (activity?.checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || (activity?.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && activity?.checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                requestPermissions(arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), 9)
                return false
            }
        }
        return true
    }

    private fun populateActions(list: ArrayList<ActionItem>) {
        // Clearing first keeps a second call, such as the one from the permission callback, from
        // doubling the rows; addItem notifies the RecyclerView on each add.
        actionsAdapter.getItems().clear()
        for (action in list) {
            val holderFactory = ActionItemViewHolderFactory(action, bottomSheetClickListener)
            actionsAdapter.addItem(holderFactory)
        }
    }

    private fun setTitle(s: String) {
        txtModalTitle.text = s
    }

    interface ActionListener {
        fun onActionClicked(actionId: Int, position: Int)

        /**
         * Default empty body, so implementers need only override onActionClicked.
         */
        fun onDismissed() { /* no-op */ }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setStyle(STYLE_NORMAL, R.style.MyBottomSheetDialogTheme)
        actionsAdapter = ActionsAdapter(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val rootView = inflater.inflate(R.layout.bottom_sheet_actions, group, false)
        recyclerActions = rootView.findViewById(R.id.recycler_actions)
        actionsAdapter = ActionsAdapter(requireContext())
        recyclerActions.layoutManager = LinearLayoutManager(requireContext())
        recyclerActions.adapter = actionsAdapter

        // Rows need no permission unless the sheet offers the camera. When permission is still
        // pending, the rows are added later by the permission callback.
        if (actions.none { it.iconRes == R.drawable.ic_camera_gray } || checkPermissions()) populateActions(actions)

        txtModalTitle = rootView.findViewById(R.id.txt_modal_title)
        title?.let { setTitle(it) }

        return rootView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Called on every dismissal, whether or not an action was tapped.
        bottomSheetClickListener.onDismissed()
    }

    class ActionItem(var name: String, var iconRes: Int, var textRes: Int, var subtitleRes: Int) {
        /**
         * Assigned by ActionItemViewHolderFactory.bindViewHolder; reading it before the row is
         * bound throws UninitializedPropertyAccessException.
         */
        lateinit var onClickListener: View.OnClickListener
    }

    class ActionItemViewHolderFactory(private val actionItemViewModel: ActionItem, private val bottomSheetClickListener: ActionListener)
        : HolderFactory<BindingViewHolder<BottomSheetActionItemBinding>> {
        override fun createViewHolder(inflater: LayoutInflater, container: ViewGroup): BindingViewHolder<BottomSheetActionItemBinding> {
            val binding = BottomSheetActionItemBinding.inflate(inflater, container, false)
            return BindingViewHolder(binding)
        }

        override fun bindViewHolder(holder: Any) {
            // Unchecked cast: the holder must be one produced by createViewHolder.
            val viewHolder = holder as BindingViewHolder<BottomSheetActionItemBinding>
            val binding = viewHolder.binding
            actionItemViewModel.onClickListener = View.OnClickListener {
                // The actionId argument is the item's textRes, and the position argument is its
                // subtitleRes rather than the row's adapter position.
                bottomSheetClickListener.onActionClicked(actionItemViewModel.textRes, actionItemViewModel.subtitleRes)
            }
            binding.actionItem = actionItemViewModel
        }
    }


    class ActionsAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var items = ArrayList<HolderFactory<*>>()

        fun addItem(item: ActionItemViewHolderFactory) {
            items.add(item)
            notifyDataSetChanged()
        }

        fun getItems(): ArrayList<HolderFactory<*>> {
            return items
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            items[position].bindViewHolder(holder)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // getItemViewType is not overridden, so viewType is always 0 and the first factory
            // creates every row. This holds because addItem accepts only
            // ActionItemViewHolderFactory, so every factory inflates the same binding.
            val factory: HolderFactory<*> = items[viewType]
            val inflater = LayoutInflater.from(context)
            return factory.createViewHolder(inflater, parent)
        }

    }

    companion object
}

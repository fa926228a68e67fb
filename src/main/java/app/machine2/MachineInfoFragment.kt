/*
 * Hosts the machine info form: a name field, a serial field, an address field and a coordinates
 * field, plus a workspace selection kept in a nested view model bound to the layout. The factory
 * stores the mode flags and the machine before creation. onCreate builds the draft and can load a
 * machine by id. onCreateView inflates the binding once, wires the click handlers and prefills the
 * form when editing. The two picker activities report back through onActivityResult, and the host
 * reads the form through validateInput and buildMachineInit.
 */
package app.machine2

import android.app.Activity
import android.content.Intent
import android.location.Address
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.attachments.PermissionUtils
import app.binding2.FragmentInfoBinding
import app.injection.InjectingFragment
import app.machine.MachineEntity
import app.machine.MachineQuery
import app.workspace.Workspace
import javax.inject.Inject
import solutions.dynamox.predict.R
import solutions.dynamox.predict.location.MyLocationActivity
import solutions.dynamox.predict.machine.CreateMachineActivity
import solutions.dynamox.predict.sensitive.common.SnackbarHelper
import solutions.dynamox.predict.workspace.assetTree.WorkspaceTreeActivity

/**
 * Settings arrive through plain setters rather than arguments, so they must be set before onCreate
 * reads them.
 */
class MachineInfoFragment : InjectingFragment() {

    private lateinit var binding: FragmentInfoBinding
    private lateinit var infoViewModel: InfoViewModel
    private var viewOnly = false
    private var editing = false
    private var machineId: Long = 0
    private var machine: MachineEntity? = null
    private lateinit var machineInit: CreateMachineActivity.MachineDraft

    @Inject
    lateinit var presenter: MachineQuery

    private var workspace: Workspace? = null
    private var location: Location? = null
    /**
     * Machine fetched by id in onCreate; it becomes the draft's machine when not editing.
     */
    private var loadedMachine: MachineEntity? = null

    /**
     * The result comes back in onActivityResult under request code 17.
     */
    private fun startLocationPicker() {
        val intent = Intent(context, MyLocationActivity::class.java)
        startActivityForResult(intent, 17)
    }

    /**
     * The result comes back in onActivityResult under request code 18.
     */
    private fun startWorkspacePicker() {
        val intent = Intent(context, WorkspaceTreeActivity::class.java)
        startActivityForResult(intent, 18)
    }

    /**
     * Blocks the calling thread until the query emits its single result, so the workspace can be
     * shown at once.
     */
    private fun loadWorkspace(serverId: String): Workspace {
        return presenter.loadWorkspace(serverId).blockingGet()
    }

    /**
     * Does nothing when machine is null. The machine name goes to notesEdit, the serial to
     * serialEdit, the notes to nameEdit and the coordinates to modelEdit.
     */
    private fun fillFromMachine() {
        machine?.let {
            infoViewModel.workspaceName.setValue(it.owner?.name.orEmpty())
            workspace = it.owner
            infoViewModel.workspaceSelected.set(true)
            infoViewModel.emptyWorkspaceVisible.set(false)
            binding.notesEdit.setText(it.name)
            binding.serialEdit.setText(it.serial)
            location = it.location
            it.location?.let { location ->
                binding.modelEdit.setText(String.format("%f , %f", location.latitude, location.longitude))
            }
            it.notes?.let { notes ->
                binding.nameEdit.setText(notes)
            }
        }
    }

    /**
     * After this, validateInput rejects the form until another workspace is picked;
     * emptyWorkspaceVisible is left unchanged.
     */
    private fun clearWorkspace() {
        infoViewModel.workspaceName.setValue("")
        infoViewModel.workspaceSelected.set(false)
        workspace = null
    }

    /**
     * The name is checked before the workspace, and the first failure returns false, so each call
     * reports only one problem.
     */
    fun validateInput(): Boolean {
        if (TextUtils.isEmpty(binding.notesEdit.text)) {
            binding.notesEdit.error = getString(R.string.spot_name_error)
            return false
        } else if (!infoViewModel.workspaceSelected.get()) {
            SnackbarHelper.show(
                requireView(),
                getString(R.string.error_empty_workspace),
                SnackbarHelper.SnackbarType.WARNING
            )
            return false
        }
        return true
    }

    /**
     * These setters only store values. onCreate picks the draft from them and onCreateView
     * prefills from them once, so later calls do not change either of those.
     */
    fun setEditing(editing: Boolean) {
        this.editing = editing
    }

    fun setMachine(machine: MachineEntity?) {
        this.machine = machine
    }

    fun setMachineId(machineId: Long) {
        this.machineId = machineId
    }

    fun setViewOnly(viewOnly: Boolean) {
        this.viewOnly = viewOnly
    }

    fun buildMachineInit(): CreateMachineActivity.MachineDraft {
        // Returns the same MachineDraft each call, mutated in place from the current field values.
        val machineDraft = machineInit
        machineDraft.name = binding.notesEdit.text.toString()
        machineDraft.description = binding.serialEdit.text.toString()
        machineDraft.workspace = workspace
        machineDraft.address = binding.nameEdit.text.toString()
        machineDraft.location = location
        // When editing, the draft points to the edited machine's parent; otherwise it uses the
        // machine loaded by id, which is null when the id was 0 or viewOnly was set.
        machineDraft.machine = (if (editing) machine?.parent else loadedMachine)
        return machineDraft
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers are ignored and the earlier values stay.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // location picker result
                17 -> {
                    // The first address line fills the address field, and the coordinates go into
                    // a new Location with an empty provider name.
                    val newAddress = data!!.getParcelableExtra<Address>("selectedLocation")
                    newAddress?.let {
                        binding.nameEdit.setText(it.getAddressLine(0))
                        val newLocation = Location("")
                        newLocation.latitude = it.latitude
                        newLocation.longitude = it.longitude
                        binding.modelEdit.setText(String.format("%f , %f", it.latitude, it.longitude))
                        location = newLocation
                    }
                }
                // workspace picker result
                18 -> data?.getStringExtra("workspace.id")?.let { workspaceId ->
                    workspace = loadWorkspace(workspaceId)
                    workspace?.let {
                        infoViewModel.workspaceName.setValue(it.name)
                        infoViewModel.workspaceSelected.set(true)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        infoViewModel = InfoViewModel()
        // An edited machine seeds the draft; otherwise a blank draft is used. Either way,
        // buildMachineInit overwrites its fields from the form.
        machineInit = if (editing && machine != null) CreateMachineActivity.MachineDraft.fromMachine(machine!!) else CreateMachineActivity.MachineDraft()
        // An id of 0 means there is no machine to load.
        if (machineId != 0L && !viewOnly) {
            loadedMachine = presenter.findMachine(machineId)
            loadedMachine?.let {
                workspace = it.owner
                infoViewModel.workspaceSelected.set(true)
                infoViewModel.workspaceName.value = workspace!!.name
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view can be recreated while the fragment lives. Reusing the binding keeps typed text
        // and runs fillFromMachine at most once per instance.
        if (!::binding.isInitialized) {
            binding = FragmentInfoBinding.inflate(inflater)
            infoViewModel.onSelectWorkspaceClick = View.OnClickListener { startWorkspacePicker() }
            infoViewModel.onRemoveWorkspaceClick = View.OnClickListener { clearWorkspace() }
            infoViewModel.onGeoLocationClick = View.OnClickListener {
                // The picker opens only when the permission helper reports location as enabled.
                if (PermissionUtils.ensureLocationEnabled(requireContext())) {
                    startLocationPicker()
                }
            }
            infoViewModel.viewOnlyState.set(viewOnly)
            // Lets the LiveData workspaceName push its changes into the bound views.
            binding.lifecycleOwner = this
            binding.setInfo(infoViewModel)
            if (editing) fillFromMachine()
        }
        return binding.root
    }

    /**
     * The click handlers are lateinit and are assigned in onCreateView before setInfo binds this
     * model to the layout.
     */
    class InfoViewModel : ViewModel() {
        lateinit var onSelectWorkspaceClick: View.OnClickListener
        lateinit var onRemoveWorkspaceClick: View.OnClickListener
        lateinit var onGeoLocationClick: View.OnClickListener
        val emptyWorkspaceVisible = ObservableBoolean(true)
        val workspaceSelected = ObservableBoolean(false)
        val viewOnlyState = ObservableBoolean(false)
        val workspaceName = MutableLiveData("")
    }

    companion object {
        /**
         * Stores all four settings on a new instance before it is attached, so that onCreate and
         * onCreateView see them.
         */
        @JvmStatic
        fun newInstance(
            machine: MachineEntity?,
            viewOnly: Boolean,
            machineId: Long,
            editing: Boolean
        ): MachineInfoFragment {
            val fragment = MachineInfoFragment()
            fragment.setMachine(machine)
            fragment.setViewOnly(viewOnly)
            fragment.setMachineId(machineId)
            fragment.setEditing(editing)
            return fragment
        }
    }
}

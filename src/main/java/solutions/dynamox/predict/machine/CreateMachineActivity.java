/*
 * Two-step wizard that creates or edits a machine, subset or component. A pager shows an info step
 * and a specs step, and MachineWizard holds the step index and button states bound to the layout.
 * Each Next or Save first captures the shown step into a MachineDraft, and the specs step is
 * handed that draft when it is shown. Save copies the draft onto a new or loaded MachineEntity,
 * writes it through MachineRepository, and finishes with the machine id as the result. Only the
 * launch values survive recreation.
 */
package solutions.dynamox.predict.machine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.spot.adjustments.SpotPagerAdapter;

import app.binding2.PagerBinding;

import app.machine.MachineEntity;
import app.machine.MachineEntity2;
import app.machine.MachineRepository;

import io.reactivex.disposables.CompositeDisposable;

import app.machine2.MachineClass;
import app.machine2.MachineInfoFragment;
import app.machine2.MachineType;
import app.machine2.MachineWizard;
import app.machine2.SubsetStepFragment;

import app.injection.InjectingActivity;

import java.util.Date;
import java.util.List;

import logging.Logger;

import solutions.dynamox.predict.R;
import solutions.dynamox.predict.spot.MachineChildrenActivity;

import app.media.ViewExtensionsKt;

import app.workspace.Workspace;

public class CreateMachineActivity extends InjectingActivity {

    /**
     * MachineRepositoryInjector assigns this. onCreate reads it, so it has to be set before then.
     */
    MachineRepository machineRepository;

    @SuppressWarnings({"WeakerAccess", "unused"})
    PagerBinding binding;
    /**
     * Replaced, not merged, on each capture: step 0 builds a fresh draft and step 1 takes the
     * specs fragment's draft.
     */
    MachineDraft draft;

    final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Item level: 0 machine, 1 subset, 2 component, as the titles in onCreate show. It is also
     * stored as the sort order on save.
     */
    int depth = 0;
    boolean workspaceEnabled = true;
    /**
     * 0 means no parent. In that case no parent is looked up, and the specs step gets 0 for
     * accuracy and rating.
     */
    long parentId = 0L;
    MachineEntity machine;
    @SuppressWarnings("WeakerAccess")
    SpotPagerAdapter pagerAdapter;
    @SuppressWarnings("WeakerAccess")
    MachineWizard wizard;
    /**
     * Null when parentId is 0. setupPager reads its accuracy and rating, with 0 as the fallback
     * for either one.
     */
    MachineEntity parentMachine;

    /**
     * True when launched with a machine_id extra. It picks the edit titles and skips opening the
     * children screen after saving.
     */
    private boolean editing = false;
    /**
     * 0 marks a new item. saveMachine then builds a fresh MachineEntity2 stamped with a creation
     * date.
     */
    private long machineId = 0L;

    /**
     * Opens the wizard in edit mode. The machine_id extra makes editing true, and the machine's
     * kind becomes the depth. The context must be an Activity for the cast, and the result comes
     * back to it with request code 8.
     */
    public static void start(Context context, MachineEntity machine) {
        Intent startIntent = new Intent(context, CreateMachineActivity.class);
        startIntent.putExtra("machine_id", machine.getId());
        startIntent.putExtra("depth", machine.getKind());
        ((Activity) context).startActivityForResult(startIntent, 8);
    }

    /**
     * Advances only when the shown step validates and captures. Previous is enabled because any
     * step past 0 can go back.
     */
    private void goNext() {
        if (captureDraft()) {
            ViewExtensionsKt.hideKeyboard(this);
            wizard.setStep(wizard.getStep() + 1);
            wizard.setPreviousEnabled(true);
            // With two pages the last index is 1, so Finish turns on when step 1 is reached.
            if (wizard.getStep() == pagerAdapter.getFragments().size() - 1) {
                wizard.setFinishEnabled(true);
            }
            showCurrentStep();
        }
    }

    /**
     * Nothing is captured on the way back, so the draft is not updated from the step being left.
     * Finish is turned off because only the last step allows it.
     */
    private void goBack() {
        ViewExtensionsKt.hideKeyboard(this);
        wizard.setStep(wizard.getStep() - 1);
        if (wizard.getStep() <= 0) {
            wizard.setPreviousEnabled(false);
        }
        wizard.setFinishEnabled(false);
        showCurrentStep();
    }

    /**
     * Builds the pages in a fixed order: index 0 is info and index 1 is specs. captureDraft and
     * showCurrentStep cast by these indexes, so any reordering must change them as well.
     */
    private void setupPager() {
        pagerAdapter = new SpotPagerAdapter(getSupportFragmentManager());

        pagerAdapter.addFragment(MachineInfoFragment.newInstance(machine, workspaceEnabled, parentId, editing));
        pagerAdapter.addFragment(SubsetStepFragment.newInstance(machine, depth,
                parentMachine != null && parentMachine.getAccuracy() != null ? parentMachine.getAccuracy() : 0.0f,
                parentMachine != null && parentMachine.getRating() != null ? parentMachine.getRating() : 0.0f));

        // nor does the pager bring back the steps it held
        binding.pagerWizard.setSaveEnabled(false);
        binding.pagerWizard.setAdapter(pagerAdapter);
    }

    /**
     * Returns whether the wizard may proceed. Step 0 needs validateInput to pass and then builds a
     * new draft. Step 1 always succeeds, taking the specs fragment's draft. Any other step index
     * returns false and leaves the draft unchanged.
     */
    private boolean captureDraft() {
        List<Fragment> fragments = pagerAdapter.getFragments();
        switch (wizard.getStep()) {
            case 0:
                MachineInfoFragment infoFragment = (MachineInfoFragment) fragments.get(0);
                if (infoFragment.validateInput()) {
                    draft = infoFragment.buildMachineInit();
                    return true;
                }

                return false;
            case 1:
                SubsetStepFragment specsFragment = (SubsetStepFragment) fragments.get(1);
                draft = specsFragment.getDraft();
                return true;
        }
        return false;
    }

    private void onNextClicked(View view) {
        goNext();
    }

    private void onBackClicked(View view) {
        goBack();
    }

    private void onSaveClicked(View view) {
        saveMachine();
    }

    /**
     * For a new item, this first opens the children screen one level deeper (kind + 1). The result
     * carries the saved id plus every extra of the launching intent, so the caller gets back what
     * it sent.
     */
    private void finishWithMachine(MachineEntity machine) {
        if (!editing) {
            MachineChildrenActivity.openChildren(this, machine.getId(), machine.getName(), machine.getKind() + 1, false);
        }
        Intent data = new Intent();
        data.putExtra("spot.list.activity.machine.id", machine.getId());
        data.putExtras(getIntent());

        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The activity stays open after the toast, so Save can be pressed again.
     */
    private void onSaveFailed(Throwable throwable) {
        Logger.error(throwable);
        Toast.makeText(this, R.string.unable_to_save_machine, Toast.LENGTH_LONG).show();
    }

    /**
     * The specs step receives the current draft before the pager moves to it, so it shows what
     * step 0 captured. Rebinding the wizard and executing pending bindings refreshes the button
     * states at once.
     */
    private void showCurrentStep() {
        if (wizard.getStep() == 1) {
            SubsetStepFragment specs = ((SubsetStepFragment) pagerAdapter.getFragments().get(1));
            specs.setDraft(draft);
        }
        binding.pagerWizard.setCurrentItem(wizard.getStep());

        binding.setViewModel(wizard);
        binding.executePendingBindings();
        Logger.debug("MACHINE: %s", draft.toString());
    }

    /**
     * Captures whichever step is shown, so Save works from either step. For an edited item, the
     * entity loaded in onCreate is changed in place. The write is asynchronous, and
     * finishWithMachine or onSaveFailed receives its outcome.
     */
    public void saveMachine() {
        if (captureDraft()) {

            ViewExtensionsKt.hideKeyboard(this);

            if (machineId == 0) {
                machine = new MachineEntity2();
                machine.setCreatedAt(new Date());
            }
            // Depth goes into the sort order before the draft overwrites the other fields.
            machine.setSortOrder(depth);
            draft.applyTo(machine);

            Logger.debug("MACHINE_SAVING: %s", draft.toString());
            disposables.add(machineRepository.updateMachine(machine).subscribe(this::finishWithMachine, this::onSaveFailed));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps are built anew in setupPager, so those of an earlier instance are not
        // restored: their machine and parent values are handed in only by their factories.
        super.onCreate(null);

        // After recreation the saved bundle wins over the intent, so values restored here ignore
        // the launch extras.
        if (savedInstanceState != null) {
            depth = savedInstanceState.getInt("depth");
            workspaceEnabled = savedInstanceState.getBoolean("workspace_enabled");
            parentId = savedInstanceState.getLong("parent_id");
            editing = savedInstanceState.getBoolean("editing");
            machineId = savedInstanceState.getLong("machine_id");
        } else {
            // Extras absent from the intent fall back to these defaults, with the workspace
            // enabled. start supplies only machine_id and depth.
            depth = getIntent().getIntExtra("depth", 0);
            workspaceEnabled = getIntent().getBooleanExtra("workspace_enabled", true);
            parentId = getIntent().getLongExtra("parent_id", 0L);
            // Editing depends only on whether the extra is present, not on its value.
            editing = getIntent().hasExtra("machine_id");
            machineId = getIntent().getLongExtra("machine_id", 0L);
        }

        // The lookup runs synchronously, before the pager is built, because setupPager passes the
        // parent's values into the step factories.
        if (parentId != 0L) {
            parentMachine = machineRepository.findMachine(parentId);
        }

        if (machineId != 0L) {
            machine = machineRepository.findMachine(getIntent().getLongExtra("machine_id", 0L));
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_machine);
        Toolbar toolbar = binding.getRoot().findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A depth other than 0, 1 or 2 keeps the default title.
        switch (depth) {
            case 0:
                setTitle(getString(editing ? R.string.title_edit_machine : R.string.title_new_machine));
                break;
            case 1:
                setTitle(getString(editing ? R.string.title_edit_subset : R.string.title_new_subset));
                break;
            case 2:
                setTitle(getString(editing ? R.string.title_edit_component : R.string.title_new_component));
                break;
        }

        // The handlers route the bound buttons to goNext, goBack and saveMachine.
        wizard = new MachineWizard();
        wizard.onNext = this::onNextClicked;
        wizard.onBack = this::onBackClicked;
        wizard.onSave = this::onSaveClicked;
        setupPager();
        binding.setViewModel(wizard);
    }

    /**
     * Only the launch values are kept. The step, the draft and the loaded entities are rebuilt in
     * onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("depth", depth);
        outState.putBoolean("workspace_enabled", workspaceEnabled);
        outState.putLong("parent_id", parentId);
        outState.putBoolean("editing", editing);
        outState.putLong("machine_id", machineId);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up is handled like the Back key, so leaving this way never saves.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Form values gathered by the wizard before they are copied onto a MachineEntity. Names follow
     * the form, not the entity: applyTo maps address to serial, description to notes, rpm to
     * rating, power to accuracy, rolls to kind and machine to parent.
     */
    public static class MachineDraft {
        private String name;
        private String description;
        private Workspace workspace;
        private MachineEntity machine;
        private String address;
        private Location location;
        private MachineType type;
        private MachineClass machineClass;
        private float rpm;
        private float power;
        private int rolls;

        /**
         * Arguments map by position: serial goes to description, owner to workspace, parent to
         * machine, notes to address, state to class, rating to rpm, accuracy to power and position
         * to rolls. A null rating or accuracy becomes 0.
         */
        public static MachineDraft fromMachine(MachineEntity machine) {
            MachineDraft machineDraft = new MachineDraft(machine.getId(),
                    machine.getName(),
                    machine.getSerial(),
                    machine.getOwner(),
                    machine.getParent(),
                    machine.getNotes(),
                    machine.getLocation(),
                    machine.getType(),
                    machine.getState(),
                    machine.getRating() == null ? 0.0f : machine.getRating(),
                    machine.getAccuracy() == null ? 0.0f : machine.getAccuracy(),
                    machine.getPosition());
            return machineDraft;
        }

        @Override
        public String toString() {
            // Used for debug logging. The workspace must be set, because its name is read without
            // a null check. A null location, type, class or parent prints as empty.
            return "name: " + getName() + "\n" +
                    "description: " + getDescription() + "\n" +
                    "workspace: " + getWorkspace().getName() + "\n" +
                    "address: " + getAddress() + "\n" +
                    "location: " + (getLocation() != null ? getLocation().toString() : "") + "\n" +
                    "type: " + (getType() != null ? getType().name() : "") + "\n" +
                    "class: " + (getMachineClass() != null ? getMachineClass().name() : "") + "\n" +
                    "rpm: " + getRpm() + "\n" +
                    "power: " + getPower() + "\n" +
                    "rolls: " + getRolls() + "\n" +
                    "parent: " + (getMachine() != null ? getMachine().getName() : "");
        }

        public MachineDraft() {
        }

        // The id is accepted but not kept in the draft.
        public MachineDraft(long id,
                            String name,
                            String description,
                            Workspace workspace,
                            MachineEntity machine,
                            String address,
                            Location location,
                            MachineType type,
                            MachineClass machineClass,
                            float rpm,
                            float power,
                            int rolls) {
            this.name = name;
            this.description = description;
            this.workspace = workspace;
            this.machine = machine;
            this.address = address;
            this.location = location;
            this.type = type;
            this.machineClass = machineClass;
            this.rpm = rpm;
            this.power = power;
            this.rolls = rolls;
        }

        public String getAddress() {
            return address;
        }

        public String getDescription() {
            return description;
        }

        public Location getLocation() {
            return location;
        }

        public MachineClass getMachineClass() {
            return machineClass;
        }

        public String getName() {
            return name;
        }

        public MachineEntity getMachine() {
            return machine;
        }

        public float getPower() {
            return power;
        }

        public int getRolls() {
            return rolls;
        }

        public float getRpm() {
            return rpm;
        }

        public MachineType getType() {
            return type;
        }

        public Workspace getWorkspace() {
            return workspace;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setLocation(Location location) {
            this.location = location;
        }

        public void setMachineClass(MachineClass machineClass) {
            this.machineClass = machineClass;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setMachine(MachineEntity machine) {
            this.machine = machine;
        }

        public void setPower(float power) {
            this.power = power;
        }

        public void setRolls(int rolls) {
            this.rolls = rolls;
        }

        public void setRpm(float rpm) {
            this.rpm = rpm;
        }

        public void setType(MachineType type) {
            this.type = type;
        }

        public void setWorkspace(Workspace workspace) {
            this.workspace = workspace;
        }

        /**
         * Every mapped field on the entity is overwritten, with nulls as well, and deleted is
         * always set to false.
         */
        public void applyTo(MachineEntity machine) {
            machine.setName3(getName());
            machine.setNotes(getDescription());
            machine.setOwner(getWorkspace());
            machine.setSerial(getAddress());
            machine.setLocation(getLocation());
            machine.setType(getType());
            machine.setState(getMachineClass());
            machine.setRating(getRpm());
            machine.setAccuracy(getPower());
            machine.setKind(getRolls());
            machine.setParent(getMachine());
            machine.setDeleted(false);
        }

    }
}

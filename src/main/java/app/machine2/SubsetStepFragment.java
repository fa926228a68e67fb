/*
 * Builds the machine wizard's specs form and turns it into a draft. The creator hands in the
 * machine being edited, or the parent's two numbers for a new one. onCreateView fills two spinners
 * from the type and class enums and prefills three number fields. getDraft reads them back into
 * the draft that setDraft passed on, but it only copies form values once the view exists.
 */
package app.machine2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.binding2.FragmentDetailsBinding;
import app.machine.MachineEntity;
import app.ui.SpinnerItem;
import solutions.dynamox.predict.machine.CreateMachineActivity.MachineDraft;

/**
 * The specs step of the machine wizard: type, class, rpm, power and rolls. A new element starts
 * with its parent's power and rpm; an edited one with its own values.
 */
public class SubsetStepFragment extends Fragment {

    /**
     * Null when a new element is being created; that choice decides both how the form is prefilled
     * and how getDraft starts a missing draft.
     */
    private MachineEntity machine;
    private float parentAccuracy;
    private float parentRating;
    private MachineDraft draft;
    private FragmentDetailsBinding binding;

    public static SubsetStepFragment newInstance(MachineEntity machine, int depth, float parentAccuracy, float parentRating) {
        SubsetStepFragment fragment = new SubsetStepFragment();
        fragment.machine = machine;
        fragment.parentAccuracy = parentAccuracy;
        fragment.parentRating = parentRating;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDetailsBinding.inflate(inflater);
        // The adapters list the enum constants in declaration order, so a constant's ordinal is
        // its spinner position, which the selections below rely on.
        List<SpinnerItem> types = new ArrayList<>();
        for (MachineType type : MachineType.values()) types.add(new SpinnerItem(getString(type.getStringRes()), type));
        List<SpinnerItem> classes = new ArrayList<>();
        for (MachineClass machineClass : MachineClass.values()) classes.add(new SpinnerItem(getString(machineClass.getStringRes()), machineClass));
        binding.secondSpinner.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, types));
        binding.firstSpinner.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, classes));

        if (machine != null) {
            if (machine.getType() != null) binding.secondSpinner.setSelection(machine.getType().ordinal());
            if (machine.getState() != null) binding.firstSpinner.setSelection(machine.getState().ordinal());
            setNumber(binding.thirdEditText, machine.getRating() == null ? 0f : machine.getRating());
            setNumber(binding.firstEditText, machine.getAccuracy() == null ? 0f : machine.getAccuracy());
            // The rolls field shows the machine's position, and getDraft reads it back as rolls.
            binding.secondEditText.setText(String.valueOf(machine.getPosition()));
        } else {
            // A new element starts from the parent's numbers; a zero shows as an empty field.
            setNumber(binding.thirdEditText, parentRating);
            setNumber(binding.firstEditText, parentAccuracy);
        }
        return binding.getRoot();
    }

    public void setDraft(MachineDraft draft) {
        this.draft = draft;
    }

    /**
     * The draft handed on by the info step, with this step's values written into it.
     */
    public MachineDraft getDraft() {
        // Without a draft from the info step, the edited machine's values or an empty draft become
        // the base.
        if (draft == null) draft = machine != null ? MachineDraft.fromMachine(machine) : new MachineDraft();
        if (binding != null) {
            draft.setType((MachineType) ((SpinnerItem) binding.secondSpinner.getSelectedItem()).getValue());
            draft.setMachineClass((MachineClass) ((SpinnerItem) binding.firstSpinner.getSelectedItem()).getValue());
            draft.setRpm(readNumber(binding.thirdEditText));
            draft.setPower(readNumber(binding.firstEditText));
            // The float is truncated, so an entry of 2.7 becomes 2 rolls.
            draft.setRolls((int) readNumber(binding.secondEditText));
        }
        return draft;
    }

    private static void setNumber(EditText field, float value) {
        // Zero is shown as an empty field, and readNumber turns an empty field back into 0, so an
        // unset value round-trips as 0.
        field.setText(value == 0f ? "" : String.valueOf(value));
    }

    private static float readNumber(EditText field) {
        // Blank or non-numeric text gives 0 rather than an error.
        try {
            return Float.parseFloat(field.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}

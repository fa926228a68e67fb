/*
 * Bluetooth scan screen that lists found dynaloggers or spots and hands the chosen one to the host
 * activity through ScanListener. onCreate gets a BleScanViewModel scoped to this fragment, passes
 * it the scan type and machine id from the arguments, and observes readyData to update the menu
 * and stateData to handle errors. onCreateView binds the list to viewModel.devices, and onResume
 * starts the scan each time the fragment resumes. A tap on an item goes through
 * viewModel.validate: the result either shows a dialog or calls onDynaloggerFound or
 * onMachineSelected on the host. The menu items stop, restart, filter or re-sort the scan, and
 * each one also sends an analytics event.
 */
package solutions.dynamox.predict.ble;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.DataBindingAdapter;

import analytics.AnalyticsEvent;

import app.binding2.FragmentScanDynaloggerBinding;
import app.binding2.SpotCardBinding;

import dialogs.AlertDialogBuilder;
import com.afollestad.materialdialogs.DialogAction;

import app.injection.InjectingFragment;

import javax.inject.Inject;

import logging.Logger;

import app.machine.MachineEntity;

import solutions.dynamox.predict.R;
import solutions.dynamox.predict.spot.MachineChildrenActivity;
import solutions.dynamox.predict.spot.SpotData;

import app.media.ViewExtensionsKt;

import app.attachments.PermissionUtils;

/**
 * Fragment to scan and select Dynaloggers. Use {@link #newInstance} constructor to create an
 * instance of this fragment.
 */
public class ScanDynaloggerFragment extends InjectingFragment {
   /**
    * Filled by injection, or by ViewModelFactoryBinder. It has to be set before onCreate runs,
    * because onCreate uses it to build the view model.
    */
   @Inject ViewModelProvider.Factory viewModelFactory;

   /**
    * Set in onCreateView; onOptionsItemSelected uses it to reach the analytics sender.
    */
   ScanDynaloggerActivity activity;
   BleScanViewModel viewModel;
   /**
    * Null until onCreateOptionsMenu runs. updateMenuVisibility checks for this, but resetSearch
    * assumes the menu already exists.
    */
   Menu menu;

   /**
    * The object from requireActivity() must implement ScanListener, or this cast throws.
    */
   private void notifyCancel() {
      ((ScanListener) requireActivity()).onCancel();
   }

   /**
    * Collapses the search field, hides the keyboard and clears the filter, so the whole device
    * list shows again.
    */
   private void resetSearch() {
      menu.findItem(R.id.search_scan).collapseActionView();
      ViewExtensionsKt.hideKeyboard(requireActivity());
      viewModel.setFilter("");
   }

   /**
    * The value passed in is ignored; updateMenuVisibility reads readyData itself.
    */
   private void onScanningChanged(Boolean ready) {
      updateMenuVisibility();
   }

   /**
    * Returning false lets the SearchView carry out its default close handling after the filter is
    * reset.
    */
   private boolean onSearchClose() {
      resetSearch();
      return false;
   }

   /**
    * Dismissing the "Bluetooth unavailable" dialog cancels the scan; the host then finishes.
    */
   private void onScanDismissed(DialogInterface dialog) {
      notifyCancel();
   }

   private void requestLocationPermission(String[] perms, DialogInterface dialog) {
      requestPermissions(perms, 0);
   }

   private void openMachine(MachineEntity machineEntity, AlertDialogBuilder dialog, DialogAction dialogAction) {
      // Opens the machine's children screen, passing the machine kind plus one. The dialog and
      // action parameters match the onPositive callback signature.
      MachineChildrenActivity.start(requireContext(), machineEntity.getId(), machineEntity.getName(),machineEntity.getKind() + 1);

   }

   /**
    * The "scan_mode" argument is stored in the fragment's arguments Bundle, so the mode is kept
    * when the fragment is recreated. The capacity of 2 leaves room for the machine id added by
    * newInstanceForMachine.
    */
   public static ScanDynaloggerFragment newInstance() {
      final ScanDynaloggerFragment fragment = new ScanDynaloggerFragment();
      Bundle arguments = new Bundle(2);
      arguments.putSerializable("scan_mode", BleScanViewModel.ScanType.GENERAL);
      fragment.setArguments(arguments);
      return fragment;
   }

   /**
    * Starts from the GENERAL instance and overwrites "scan_mode" with the given mode.
    */
   public static ScanDynaloggerFragment newInstanceForMachine(long machine_id, BleScanViewModel.ScanType mode) {
      final ScanDynaloggerFragment fragment = newInstance();
      fragment.getArguments().putSerializable("scan_mode", mode);
      fragment.getArguments().putLong("machine.id", machine_id);
      return fragment;
   }

   public static ScanDynaloggerFragment newSearchInstance() {
      final ScanDynaloggerFragment fragment = newInstance();
      fragment.getArguments().putSerializable("scan_mode", BleScanViewModel.ScanType.SEARCH_SPOT);
      return fragment;
   }

   /**
    * A null state returns without calling resetState. Every non-null state, including any without
    * a case below, ends in viewModel.resetState.
    */
   private void handleScanError(BleScanViewModel.BleState result) {
      if (result == null) {
         return;
      }

      boolean hasPermissionRationale;

      //noinspection InlinedApi
      switch (result) {
         case BLUETOOTH_NOT_AVAILABLE:
            new AlertDialogBuilder.Builder(requireContext())
              .title(R.string.bluetooth_unavailable)
              .content(R.string.cannot_scan_bluetooth_unavailable)
              .positiveText(android.R.string.ok)
              .show().setOnDismissListener(this::onScanDismissed);
            break;

         case BLUETOOTH_DISABLED:
            // Asks the system to turn Bluetooth on. When the user comes back, onResume starts the
            // scan again.
            startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
            break;

         case LOCATION_PERSMISSION_NOT_GRANTED:
            // Either of the two location permissions needing a rationale is enough to show the
            // explanation dialog first.
            hasPermissionRationale = shouldShowRequestPermissionRationale(
              Manifest.permission.ACCESS_COARSE_LOCATION)
                                       || shouldShowRequestPermissionRationale(
              Manifest.permission.ACCESS_FINE_LOCATION);

            // From Android 12 the scan's "location" state also stands for the nearby-devices
            // permissions, which are asked with the location ones.
            final String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? new String[] {
              Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
              Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT} : new String[] {
              Manifest.permission.ACCESS_COARSE_LOCATION,
              Manifest.permission.ACCESS_FINE_LOCATION};

            // With a rationale, the permission request is sent only once the explanation dialog is
            // dismissed; without one, it is sent straight away. Both paths use request code 0.
            if (hasPermissionRationale) {
               new AlertDialogBuilder.Builder(requireContext())
                 .title(R.string.location_permission_needed)
                 .content(R.string.location_permission_rationale)
                 .positiveText(android.R.string.ok)
                 .show().setOnDismissListener(dialog -> requestLocationPermission(permissions, dialog));
            } else {
               requestPermissions(permissions, 0);
            }
            break;

         case LOCATION_SERVICES_DISABLED:
            PermissionUtils.ensureLocationEnabled(requireContext());
            break;
      }

      viewModel.resetState();
   }

   /**
    * Only the DYNALOGGER_ALREADY_ASSOCIATED and OK outcomes of validate lead to an action; any
    * other outcome leaves the screen unchanged. The host activity has to implement ScanListener.
    */
   private void handleScanResult(BleScanViewModel.ScanItem item) {
      final MachineEntity machine = item.getDynalogger();
      switch (viewModel.validate(item)) {
         case DYNALOGGER_ALREADY_ASSOCIATED:
            // This dialog names the machine the dynalogger is already linked to, and its positive
            // button opens that machine.
            new AlertDialogBuilder.Builder(requireContext())
              .message(
                getString(R.string.tag_already_associated_with_machine,
                  item.getDynalogger().getName()))
              .positiveText(R.string.go_to_machine)
              .onPositive((dialog, action) -> openMachine(machine, dialog, action))
              .negativeText(android.R.string.cancel)
              .show();
            break;
         case OK:
            ScanListener callback = (ScanListener) requireActivity();

            // A scanned item without a machine is reported as a bare dynalogger. An item with a
            // machine is reported together with that machine and its spot, which may be null.
            if (machine == null) {
               callback.onDynaloggerFound(item.key);
            } else {
               callback.onMachineSelected(item.key, machine, item.getSpot());
            }
            break;
      }
   }

   private void updateMenuVisibility() {
      if (menu == null) return;

      final MenuItem restart = menu.findItem(R.id.restart_scan);
      final MenuItem stop = menu.findItem(R.id.stop_scan);
      final MenuItem search = menu.findItem(R.id.search_scan);
      // A null value counts as not ready. While ready is true only Stop is shown; otherwise Search
      // and Restart are shown instead.
      final boolean ready = Boolean.TRUE.equals(viewModel.readyData.getValue());

      search.setVisible(!ready);
      restart.setVisible(!ready);
      stop.setVisible(ready);
   }

   @Override
   public void onResume() {
      super.onResume();
      // The scan starts on every resume, including returns from the Bluetooth-enable screen and
      // from permission prompts.
      viewModel.startScan();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // Scoping the view model to this fragment keeps the scan state across configuration changes
      // of this fragment.
      viewModel = new ViewModelProvider(
        this, viewModelFactory)
                    .get(BleScanViewModel.class);

      Bundle arguments = getArguments();

      // Without arguments, the view model keeps its own defaults. When arguments are present but
      // have no machine id, the id is set to 0.
      if (arguments != null) {
         viewModel.setScanType((BleScanViewModel.ScanType) arguments.getSerializable("scan_mode"));
         viewModel.setMachineId(arguments.getLong("machine.id", 0));
      }

      // These observers use the fragment itself as lifecycle owner, not its view, so they stay
      // active from onCreate until the fragment is destroyed.
      viewModel.readyData.observe(this, this::onScanningChanged);
      viewModel.stateData.observe(this, this::handleScanError);
      setHasOptionsMenu(true);
   }

   @Override
   public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      inflater.inflate(R.menu.fragment_scan_dynalogger, menu);
      // The menu is stored before updateMenuVisibility, which returns early while the menu is
      // null.
      this.menu = menu;
      updateMenuVisibility();

      final MenuItem searchItem = menu.findItem(R.id.search_scan);
      final SearchView searchView = (SearchView) searchItem.getActionView();
      searchView.setOnCloseListener(this::onSearchClose);
      searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
         @Override
         public boolean onQueryTextSubmit(String newText) {
            return false;
         }

         @Override
         public boolean onQueryTextChange(String newText) {
            Logger.trace("query: %s", newText);
            // The filter is updated on every keystroke. Returning false leaves the default
            // SearchView handling in place.
            viewModel.setFilter(newText);
            return false;
         }
      });
   }

   @Override
   public void onDestroyView() {
      // viewModel.devices outlives this view: dropping the adapter removes its list callback.
      ((RecyclerView) requireView().findViewById(R.id.list)).setAdapter(null);
      super.onDestroyView();
   }

   @Override
   public View onCreateView(
     LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Inflate the layout for this fragment
      final View view = inflater.inflate(R.layout.fragment_scan_dynalogger, container, false);
      // The host has to be a ScanDynaloggerActivity, otherwise this cast throws.
      activity = (ScanDynaloggerActivity) getActivity();
      final FragmentScanDynaloggerBinding binding = FragmentScanDynaloggerBinding.bind(view);
      // With a lifecycle owner set, the binding follows changes in readyData and progressData.
      binding.setLifecycleOwner(this);
      binding.setScanning(viewModel.readyData);
      binding.setProgress(viewModel.progressData);
      // The progress bound from progressData is shown against this maximum of 1000.
      binding.setMaxProgress(1000);

      switch (viewModel.getScanType()) {
         case NEW_SPOT:
         case PORTABLE:
            binding.scanningText.setText(R.string.scanning_new_dynaloggers);
            break;
         case SEARCH_SPOT:
            binding.scanningText.setText(R.string.scanning_spots);
            break;
         // GENERAL keeps the scanning text that the layout already defines.
         case GENERAL:
         default:
            break;
      }

      final Context context = requireContext();
      final RecyclerView deviceList = binding.deviceList;
      deviceList.setLayoutManager(new LinearLayoutManager(context));
      deviceList.setAdapter(
        new DataBindingAdapter<BleScanViewModel.ScanItem, SpotCardBinding>(
          context, viewModel.devices, R.layout.fragment_scan_dynalogger_item) {

           @Override
           public void bindItem(final SpotCardBinding spotCard, BleScanViewModel.ScanItem item) {
              spotCard.spotLayout.setOnClickListener(v -> onItemClicked(item, v));
              spotCard.setSpot(item);
              // The pending bindings run now, so the views and getSpot below already refer to this
              // item.
              spotCard.executePendingBindings();
              final String proto, info;

              // An item with a spot gets the title "code (type label)", with the spot name as
              // subtitle, and the asset-tree frame is shown. Otherwise the title is the MAC
              // address and the subtitle the dyId, and the frame is hidden.
              if (spotCard.getSpot().hasSpot()) {
                 proto = String.format("%s (%s)",
                   item.getSpot().getCode(),
                   context.getString(item.getSpot().getType().getResId()));
                 info = item.getSpot().getName();
                 spotCard.assetTreeFrame.setVisibility(View.VISIBLE);
              } else {
                 proto = item.key.mac;
                 info = item.key.dyId;
                 spotCard.assetTreeFrame.setVisibility(View.GONE);
              }

              spotCard.spotSubtitle.setText(info);
              spotCard.spotTitle.setText(proto);
           }

           private void onItemClicked(BleScanViewModel.ScanItem item, View v) {
              handleScanResult(item);
           }
        });

      return view;
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      switch (item.getItemId()) {
         case R.id.stop_scan:
            // Each action sends an analytics event tagged with the current scan type's name before
            // it acts.
            activity.analytics.send(new AnalyticsEvent("Scan Stop").putString("Type", viewModel.getScanType().toString()));
            viewModel.stopScan();
            return true;
         case R.id.restart_scan:
            // The search is reset first, so the restarted scan shows an unfiltered list.
            resetSearch();
            activity.analytics.send(new AnalyticsEvent("Scan Restart").putString("Type", viewModel.getScanType().toString()));
            viewModel.startScan();
            return true;
         case R.id.search_scan:
            SearchView searchView = (SearchView) menu.findItem(R.id.search_scan).getActionView();
            // Expands the search field in the action bar.
            searchView.setIconified(false);
            return true;
         case R.id.sort_by_id:
            activity.analytics.send(new AnalyticsEvent("Scan Filter By Id").putString("Type", viewModel.getScanType().toString()));
            viewModel.sortById();
            return true;
         case R.id.sort_by_rssi:
            activity.analytics.send(new AnalyticsEvent("Scan Filter By RSSI").putString("Type", viewModel.getScanType().toString()));
            viewModel.sortByRssi();
            return true;
         case R.id.sort_by_asset:
            activity.analytics.send(new AnalyticsEvent("Scan Filter By Asset").putString("Type", viewModel.getScanType().toString()));
            viewModel.sortByAsset();
            return true;
         case R.id.sort_by_spot:
            activity.analytics.send(new AnalyticsEvent("Scan Filter By Spot").putString("Type", viewModel.getScanType().toString()));
            viewModel.sortBySpot();
            return true;

         default:
            // Items not handled here return false, so the activity's own handling can still run.
            return false;
      }
   }

   /**
    * This interface must be implemented by activities that contain this fragment to allow an
    * interaction in this fragment to be communicated to the activity and potentially other
    * fragments contained in that activity.
    */
   public interface ScanListener {
      void onDynaloggerFound(@NonNull DynaloggerId dyId);

      void onMachineSelected(
        @NonNull DynaloggerId id, @NonNull MachineEntity machine, @Nullable SpotData spot);

      void onCancel();
   }
}

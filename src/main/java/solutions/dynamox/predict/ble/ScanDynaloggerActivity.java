/*
 * Host screen for ScanDynaloggerFragment that passes the scan result back to the activity that
 * started it. The "scan_mode" extra chooses which fragment factory to use. The fragment's
 * ScanListener callbacks then set RESULT_OK with the dynalogger, machine and spot data, or finish
 * with no result when the scan is cancelled.
 */
package solutions.dynamox.predict.ble;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import analytics.EventSender;

import app.injection.InjectingActivity;

import java.util.Objects;

import javax.inject.Inject;

import app.machine.MachineEntity;

import solutions.dynamox.predict.R;
import solutions.dynamox.predict.spot.SpotData;

public class ScanDynaloggerActivity
  extends InjectingActivity implements ScanDynaloggerFragment.ScanListener {

   /**
    * Public keys for the result extras. onDynaloggerFound and onMachineSelected write the same
    * literal strings.
    */
   public static final String DYNALOGGER_ID = "dynalogger.id";
   public static final String DYNALOGGER_MAC = "dynalogger.mac";

   @Inject public EventSender analytics;

   private void showScanFragment() {
      final ScanDynaloggerFragment fragment;
      // The starting intent has to carry a ScanType under "scan_mode", because switching on a null
      // mode throws. NEW_SPOT and PORTABLE also read "machine.id", which defaults to 0.
      final BleScanViewModel.ScanType mode = (BleScanViewModel.ScanType) getIntent().getSerializableExtra("scan_mode");

      switch (mode) {
         case NEW_SPOT:
         case PORTABLE:
            fragment = ScanDynaloggerFragment.newInstanceForMachine(getIntent().getLongExtra("machine.id", 0), mode);
            break;
         case GENERAL:
            fragment = ScanDynaloggerFragment.newInstance();
            break;
         case SEARCH_SPOT:
            fragment = ScanDynaloggerFragment.newSearchInstance();
            break;
         default:
            return;
      }

      getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment).disallowAddToBackStack().commit();
   }

   @Override
   public void onCancel() {
      finish();
   }

   @Override
   public void onDynaloggerFound(@NonNull DynaloggerId dynalogger) {
      final Intent result = new Intent();
      result.putExtra("dynalogger.id", dynalogger.dyId);
      result.putExtra("dynalogger.mac", dynalogger.mac);
      // The caller's own extras are merged in after the result keys. Because of the Bundle
      // overwrite rule, a key present in both ends up with the caller's value.
      result.putExtras(getIntent());
      setResult(Activity.RESULT_OK, result);
      finish();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_scan_dynalogger);
      final Toolbar toolbar = findViewById(R.id.toolbar);
      setSupportActionBar(toolbar);
      ActionBar actionBar = getSupportActionBar();
      Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true); // show back button

      // Only on first creation: after recreation the fragment manager restores the fragment it
      // already holds, and replacing it would start a new scan fragment.
      if (savedInstanceState == null) {
         showScanFragment();
      }
   }

   @Override
   public void onMachineSelected(
     @NonNull DynaloggerId dynalogger, @NonNull MachineEntity machine, @Nullable SpotData spotData) {
      final Intent result = new Intent();
      // The dynalogger id returned here is taken from the spot data, while the MAC address comes
      // from the scanned dynalogger.
      result.putExtra("dynalogger.id", spotData.getId());
      result.putExtra("dynalogger.mac", dynalogger.mac);
      result.putExtra("machine.id", machine.getId());
      result.putExtra("machine.name", machine.getName());
      result.putExtra("machine.depth", machine.getKind());
      result.putExtras(getIntent());
      setResult(Activity.RESULT_OK, result);
      finish();
   }

   @Override
   public boolean onSupportNavigateUp() {
      // The fragment was committed without a back-stack entry, so going back finishes this
      // activity.
      onBackPressed();
      return super.onSupportNavigateUp();
   }
}

/*
 * Member-injection helpers for MachineListFragment: each static method writes one dependency
 * straight into one field of the given fragment, with no checks and no other effect. Every method
 * targets a different field, so the calls can run in any order, and a field stays unset until its
 * method has run.
 */
package app.machine;

import app.context.ContextRepository;
import app.settings.PredictPreferences;
import app.workspace.WorkspaceRepository;

import analytics.EventSender;

import solutions.dynamox.predict.log.LogRepository;
import solutions.dynamox.predict.login.SessionGuard;
import solutions.dynamox.predict.machine.MachineListFragment;
import solutions.dynamox.predict.spectral.SpectralRepository2;
import solutions.dynamox.predict.spot.SpotRepository;

/**
 * Injection helper for fields of {@link MachineListFragment}.
 */

public final class MachineInjectors {

    public static void injectLoginManager(
            MachineListFragment instance, SessionGuard authorizationManager) {
        instance.authorizationManager = authorizationManager;
    }

    /**
     * The ContextRepository passed here ends up in syncHelper.
     */
    public static void injectSyncService(
            MachineListFragment instance, ContextRepository syncHelper) {
        instance.syncHelper = syncHelper;
    }

    /**
     * Despite the method name, the value stored is the EventSender, into mEventSend.
     */
    public static void injectNetworkMonitor(
            MachineListFragment instance, EventSender eventSender) {
        instance.mEventSend = eventSender;
    }

    /**
     * The LogRepository is stored in mLogRepository.
     */
    public static void injectLogger(
            MachineListFragment instance, LogRepository logRepository) {
        instance.mLogRepository = logRepository;
    }

    public static void injectMachineDatabase(
            MachineListFragment instance, MachineRepository3 machineRepository) {
        instance.mMachineRepository = machineRepository;
    }

    public static void injectPreferenceStore(
            MachineListFragment instance, PredictPreferences predictPreferences) {
        instance.mPredictPreferences = predictPreferences;
    }

    public static void injectSpectralRepository(
            MachineListFragment instance, SpectralRepository2 spectralRepository) {
        instance.mSpectralRepository = spectralRepository;
    }

    public static void injectSpotStore(
            MachineListFragment instance, SpotRepository spotRepository) {
        instance.mSpotRepository = spotRepository;
    }

    /**
     * Stores the WorkspaceRepository in mWorkspaceRepository.
     */
    public static void injectApiService(
            MachineListFragment instance, WorkspaceRepository workspaceRepository) {
        instance.mWorkspaceRepository = workspaceRepository;
    }


    /**
     * Takes a MachineRepository2 and stores it in the fragment's machinePresenter field.
     */
    public static void injectNavigator(MachineListFragment instance, MachineRepository2 machineRepository) {
        instance.machinePresenter = machineRepository;
    }
}

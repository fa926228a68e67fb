/*
 * Static setters that write dependencies straight into package-visible fields of a
 * MachineChildrenActivity. Each call sets exactly one field and returns. None of them checks for
 * null or enforces an order, so the caller must run every setter before the activity reads the
 * fields.
 */
package solutions.dynamox.predict.spot;

import app.machine.MachineRepository3;

import analytics.EventSender;

import machineservice.MachineService;

import solutions.dynamox.predict.log.LogRepository;
import solutions.dynamox.predict.spectral.SpectralRepository2;

public final class MachineChildrenActivityInjector {
    /**
     * The value passed as presenter is a MachineService and is stored in machineService.
     */
    public static void injectPresenter(MachineChildrenActivity instance, MachineService presenter) {
        instance.machineService = presenter;
    }

    /**
     * The notifier parameter is stored in the eventSender field.
     */
    public static void injectNotifier(MachineChildrenActivity instance, EventSender notifier) {
        instance.eventSender = notifier;
    }

    public static void injectLogRepository(MachineChildrenActivity instance, LogRepository logRepository) {
        instance.logRepository = logRepository;
    }

    public static void injectMachineRepository(MachineChildrenActivity instance, MachineRepository3 machineRepository) {
        instance.machineRepository = machineRepository;
    }

    public static void injectSpectralRepository(MachineChildrenActivity instance, SpectralRepository2 spectralRepository) {
        instance.spectralRepository = spectralRepository;
    }

    public static void injectSpotRepository(MachineChildrenActivity instance, SpotRepository spotRepository) {
        instance.spotRepository = spotRepository;
    }

    /**
     * The SpotScanner is stored in the spotFormatter field.
     */
    public static void injectSpotFormatter(MachineChildrenActivity instance, SpotScanner spotFormatter) {
        instance.spotFormatter = spotFormatter;
    }
}

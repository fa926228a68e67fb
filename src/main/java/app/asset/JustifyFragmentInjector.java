/*
 * Fills JustifyFragment's package-private service fields, one static setter per service; all three
 * must run before the fragment handles a click.
 */
package app.asset;

import app.assessment.ProfileService;
import app.assessment.RecordService;
import app.assessment.ScheduleService;

public final class JustifyFragmentInjector {

    public static void setPublisher(JustifyFragment fragment, ProfileService profileService) {
        fragment.publisher = profileService;
    }

    public static void setStore(JustifyFragment fragment, ScheduleService scheduleService) {
        fragment.store = scheduleService;
    }

    public static void setRepository(JustifyFragment fragment, RecordService recordService) {
        fragment.repository = recordService;
    }
}

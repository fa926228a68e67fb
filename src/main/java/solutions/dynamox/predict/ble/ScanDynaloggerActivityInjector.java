/*
 * Sets an activity's analytics field to the given EventSender for dependency injection.
 */
package solutions.dynamox.predict.ble;

import analytics.EventSender;

public final class ScanDynaloggerActivityInjector {

    public static void injectDispatchingInjector (
            ScanDynaloggerActivity instance, 
            EventSender er){
            instance.analytics = er;
            }

}

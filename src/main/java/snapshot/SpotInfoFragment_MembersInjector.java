/*
 * Assigns the fragment's package-private analytics and dataSource fields; each call sets one field
 * on the given instance.
 */
package snapshot;

import analytics.EventSender;

public final class SpotInfoFragment_MembersInjector {
  public static void injectAnalytics(SpotInfoFragment instance, EventSender analytics) {
    instance.analytics = analytics;
  }

  public static void injectDataSource(SpotInfoFragment instance, SpotDataSource dataSource) {
    instance.dataSource = dataSource;
  }
}

/*
 * Writes the upload repository and session into an AudioUploadTask's package-private fields. The
 * repository must be in place before a response arrives, because saveResult saves through it.
 */
package app.route;

import app.assessment.CartService;
import app.login.AppSession;

public final class AudioMembersInjector {
  public static void injectUploadRepository(AudioUploadTask instance,
      CartService uploadRepository) {
    instance.uploadRepository = uploadRepository;
  }

  public static void injectSession(AudioUploadTask instance, AppSession session) {
    instance.session = session;
  }
}

/*
 * Writes the upload repository and session into an ImageUploadTask's package-private fields. The
 * repository must be set before an upload runs, since a missing file is handled by deleting
 * through it.
 */
package app.route;

import app.assessment.CartService;
import app.login.AppSession;

public final class ImageMembersInjector {
  public static void injectUploadRepository(ImageUploadTask instance,
      CartService uploadRepository) {
    instance.uploadRepository = uploadRepository;
  }

  public static void injectSession(ImageUploadTask instance, AppSession session) {
    instance.session = session;
  }
}

/*
 * Writes the four collaborators of a QuestionUploadTask into its package-private fields.
 * fetchPageWithProgressRemote reads the preference store and the project repository, and the media
 * steps save and query through the upload repository. Those three must therefore be set before any
 * page is fetched.
 */
package app.route;

import app.assessment.CartService;
import app.assessment.QuestionSource;
import app.context.ContextRepository;
import app.roles.RoleSource;

public final class QuestionMembersInjector {
  public static void injectUploadRepository(QuestionUploadTask instance,
      CartService uploadRepository) {
    instance.uploadRepository = uploadRepository;
  }

  public static void injectProjectRepository(QuestionUploadTask instance,
      ContextRepository projectRepository) {
    instance.projectRepository = projectRepository;
  }

  public static void injectSpotRepository(QuestionUploadTask instance,
      QuestionSource spotRepository) {
    instance.spotRepository = spotRepository;
  }

  public static void injectPreferenceStore(QuestionUploadTask instance,
      RoleSource preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }
}

package support;

/**
 * The helper that AppConstants.helper holds. No caller reads any member of it.
 */
public interface Helper {
}

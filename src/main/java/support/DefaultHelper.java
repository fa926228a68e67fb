package support;

/** The default Helper; it has no members because no caller uses any. */
public class DefaultHelper implements Helper {
}

package solutions.dynamox.predict.spectral;

/**
 * Anything whose display name can be set from outside.
 */
public interface Labeled {

    void setName(String name);
}

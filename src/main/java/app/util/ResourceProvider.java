package app.util;

/**
 * Holds the source that locale-sensitive values are taken from.
 */
public class ResourceProvider {

    /**
     * Kept exactly as passed; null is not checked here.
     */
    public final ValueSource provider;

    public ResourceProvider(ValueSource provider) {

        this.provider = provider;
    }


}

package app.util;

/** The source a ResourceProvider takes locale-sensitive values from; it declares no members. */
public interface ValueSource {
}

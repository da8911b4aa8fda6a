package app.api.model;

/**
 * Object identified by a numeric id.
 */
public interface Identifiable {
    /**
     * Returns the numeric id that identifies this object.
     */
    int getId();
}

/*
 * Gives the backend addresses as constants read from system properties once, when the class is
 * first loaded, so changing a property afterwards affects neither.
 */
package app;

/**
 * Where the backend is. The base URL comes from the system property {@code shopsqueue.api.url},
 * and defaults to a backend on this machine; the geocoding server's comes from
 * {@code shopsqueue.geocoding.url}, and defaults to the backend's.
 */
public final class ApiUrls {
    public static final String BASE_URL = System.getProperty("shopsqueue.api.url", "http://localhost:8080/");
    public static final String GEOCODING_URL = System.getProperty("shopsqueue.geocoding.url", BASE_URL);

    private ApiUrls() {
    }
}

package com.solvovio.client.network;

/**
 * Backend settings. The base URL is the system property api.base.url, else the product's address.
 */
public class ApiConfig {
    public static final String BASE_URL = "http://api.app.example/api/";

    public static String getBaseUrl() {
        return System.getProperty("api.base.url", BASE_URL);
    }

    /**
     * RxCache providers: each method caches what its source Observable returned, per key.
     */
    public interface ApiServiceType {
    }
}

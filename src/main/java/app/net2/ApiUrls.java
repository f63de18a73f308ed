/*
 * Mutable server URLs. Retrofit requires each one to end with a slash.
 */
package app.net2;

public class ApiUrls {
    public static String baseUrl = "https://api.server.example/";
    public static String backupUrl = "https://api.server.example/";
}

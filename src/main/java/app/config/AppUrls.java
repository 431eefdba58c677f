package app.config;

/**
 * not final, so callers can reassign these at runtime; every base ends in a slash
 */
public abstract class AppUrls {
    public static String apiBaseUrl = "https://api.storyhub.example/";
    public static String h5BaseUrl = "https://h5.storyhub.example/";
    public static String shareBaseUrl = "https://share.storyhub.example/";
    /** host of the image paths the server gives without one (ImageLoader) */
    public static String baseUrl = "https://img.storyhub.example/";
    public static String resourceBaseUrl = "https://oss.readerapp.example/";
}

package app.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The static block runs once, when the class is first used, so every created service shares one
 * client.
 */
public class ApiClient {
    public static OkHttpClient httpClient;
    public static Retrofit.Builder retrofitBuilder;

    static {
        OkHttpClient.Builder b = new OkHttpClient().newBuilder();
        // Each of these three settings is given 60 seconds.
        b.connectTimeout(60, TimeUnit.SECONDS);
        b.readTimeout(60, TimeUnit.SECONDS);
        b.writeTimeout(60, TimeUnit.SECONDS);
        httpClient = b.build();
        Retrofit.Builder builder = new Retrofit.Builder();
        // The system property translator.api.url points it elsewhere, e.g. at stubs/translate-server.
        builder.baseUrl(System.getProperty("translator.api.url", "https://www.googleapis.com/language/translate/v2/"));
        builder.client(httpClient);
        // Answers come on the main thread, as Retrofit gives them on Android; on the JVM (Robolectric)
        // it would use OkHttp's threads.
        builder.callbackExecutor(command -> new android.os.Handler(android.os.Looper.getMainLooper()).post(command));
        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        retrofitBuilder = builder;
    }

    /**
     * Builds from the shared public static builder, so any change made to retrofitBuilder affects
     * services created later.
     */
    public static <S> S createService(Class<S> serviceClass) {
        return retrofitBuilder.build().create(serviceClass);
    }
}

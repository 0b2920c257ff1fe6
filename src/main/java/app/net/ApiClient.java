package app.net;

import java.util.concurrent.TimeUnit;

import m.d0;

import q.u;

/**
 * The static block runs once, when the class is first used, so every created service shares one
 * client.
 */
public class ApiClient {
    public static d0 httpClient;
    public static u.b retrofitBuilder;

    static {
        d0.b b = new d0().z();
        // Each of these three settings is given 60 seconds.
        b.d(60, TimeUnit.SECONDS);
        b.e(60, TimeUnit.SECONDS);
        b.f(60, TimeUnit.SECONDS);
        httpClient = b.a();
        u.b builder = new u.b();
        builder.b("https://www.googleapis.com/language/translate/v2/");
        builder.f(httpClient);
        builder.a(q.z.a.a.f());
        retrofitBuilder = builder;
    }

    /**
     * Builds from the shared public static builder, so any change made to retrofitBuilder affects
     * services created later.
     */
    public static <S> S createService(Class<S> serviceClass) {
        return retrofitBuilder.d().b(serviceClass);
    }
}

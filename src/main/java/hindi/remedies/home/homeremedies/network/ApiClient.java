package hindi.remedies.home.homeremedies.network;

import e.Interceptor;
import e.OkHttpClient;
import e.Request;
import e.Response;
import e.h0.HttpLoggingInterceptor;

import g.Retrofit;
import g.v.a.i;

import hindi.remedies.home.homeremedies.RemedyApplication;
import hindi.remedies.home.homeremedies.helpers.AppPrefs;

import java.io.IOException;

public class ApiClient {

    static Retrofit.Builder retrofitBuilder;
    static HttpLoggingInterceptor loggingInterceptor;

    static {

        loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.a(loggingInterceptor);

        //Create a retrofit builder and provide the base service URL
        retrofitBuilder = new Retrofit.Builder()
                .baseUrl("https://www.backend.example/api/")
                .b(g.w.a.a.f())
                .a(i.d());


        //Create a second retrofit builder for another host (not used)
        Retrofit.Builder retrofitBuilderForWebsiteAccess = new Retrofit.Builder()
                .baseUrl("http://website.example")
                .b(g.w.a.a.f())
                .a(i.d());
    }

    //Adds the app signature hash as Authorization header to every request.
    private static Interceptor authInterceptor = new Interceptor() {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request original = chain.request();

            Request.Builder builder = original.newBuilder();
            // The hash is recomputed for every request; getKeyHash returns null when no signature
            // could be hashed.
            builder.d("Authorization", AppPrefs.getKeyHash(RemedyApplication.getInstance()));

            // The original method and body are kept, so only the header differs from the incoming
            // request.
            builder.method(original.method(), original.body());
            Request request = builder.build();
            return chain.proceed(request);
        }
    };

    //Create a client builder and add interceptors
    private static OkHttpClient.Builder createClientBuilder() {

        // This client carries only the auth interceptor.
        OkHttpClient.Builder authClient = new OkHttpClient.Builder();

        authClient
                .a(authInterceptor);
        return authClient;

    }

    /**
     * Every call builds a new auth client and a new Retrofit instance from the shared static
     * builder.
     */
    public static <S> S createService(Class<S> serviceClass) {
        //Adding an interceptor to the client builder
        retrofitBuilder.g(createClientBuilder().build());

        //Building the retrofit object whenever a service Interface Class is passed
        Retrofit retrofit = retrofitBuilder.build();
        return retrofit.create(serviceClass);
    }


}

package hindi.remedies.home.homeremedies.network;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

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
        client.addInterceptor(loggingInterceptor);

        //Create a retrofit builder and provide the base service URL
        retrofitBuilder = new Retrofit.Builder()
                .baseUrl(AppPrefs.getApiUrl(RemedyApplication.getInstance()))
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
    }

    //Adds the app signature hash as Authorization header to every request.
    private static Interceptor authInterceptor = new Interceptor() {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request original = chain.request();

            Request.Builder builder = original.newBuilder();
            // The hash is recomputed for every request; getKeyHash returns null when no signature
            // could be hashed.
            builder.header("Authorization", AppPrefs.getKeyHash(RemedyApplication.getInstance()));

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
                .addInterceptor(authInterceptor);
        return authClient;

    }

    /**
     * Every call builds a new auth client and a new Retrofit instance from the shared static
     * builder.
     */
    public static <S> S createService(Class<S> serviceClass) {
        //Adding an interceptor to the client builder
        retrofitBuilder.client(createClientBuilder().build());

        //Building the retrofit object whenever a service Interface Class is passed
        Retrofit retrofit = retrofitBuilder.build();
        return retrofit.create(serviceClass);
    }


}

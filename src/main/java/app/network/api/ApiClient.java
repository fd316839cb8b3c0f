/*
 * Builds one shared Retrofit instance when the class is first loaded and hands out service proxies
 * from it. The static initializer makes a logging interceptor at body level, adds it to an OkHttp
 * client builder, then configures a Retrofit builder with the base URL from MainActivity, a Gson
 * converter and the built client. createService only delegates to that Retrofit, so every service
 * it returns shares the same client, base URL and converter. Loading the class also loads the
 * native library named native-lib.
 */
package app.network.api;

import com.dalbeno.dan.activity.MainActivity;

import com.google.gson.Gson;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.Objects;

public final class ApiClient {

   public static final HttpLoggingInterceptor loggingInterceptor;

   public static final OkHttpClient.Builder okHttpClientBuilder;

   public static final Retrofit.Builder retrofitBuilder;

   public static final Retrofit retrofit;

   public static final ApiClient instance = new ApiClient();

   // Builds the shared Retrofit instance: HTTP client with body logging, base URL and converter factory.
   static {
      HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
      HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
      if (level == null) {
         throw new NullPointerException("level == null. Use Level.NONE instead.");
      }
      interceptor.setLevel(level);
      loggingInterceptor = interceptor;
      OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
      interceptor = loggingInterceptor;
      if (interceptor == null) {
         throw new IllegalArgumentException("interceptor == null");
      }
      clientBuilder.interceptors().add(interceptor);
      okHttpClientBuilder = clientBuilder;
      Retrofit.Builder builder = new Retrofit.Builder();
      // The base URL string is read once here, while the class initializes, so changing
      // MainActivity.baseUrl later does not affect retrofit.
      builder.baseUrl(MainActivity.baseUrl);
      GsonConverterFactory converterFactory = GsonConverterFactory.create(new Gson());
      List<Converter.Factory> converterFactories = builder.converterFactories();
      Objects.requireNonNull(converterFactory, "factory == null");
      converterFactories.add(converterFactory);
      clientBuilder = okHttpClientBuilder;
      if (clientBuilder == null) {
         throw null;
      }
      OkHttpClient client = clientBuilder.build();
      Objects.requireNonNull(client, "client == null");
      Objects.requireNonNull(client, "factory == null");
      builder.client(client);
      retrofitBuilder = builder;
      retrofit = retrofitBuilder.build();
      // Runs after retrofit is built; if the library cannot be loaded, class initialization fails
      // and ApiClient cannot be used.
      System.loadLibrary("native-lib");
   }

   /**
    * Returns a Retrofit proxy for the given interface; a null type throws a NullPointerException
    * naming serviceType.
    */
   public final <T> T createService(Class<T> serviceType) {
      if (serviceType == null) {
         Intrinsics.throwJavaNpe("serviceType");
         throw null;
      }
      return retrofit.create(serviceType);
   }
}

package app.network.api;

import com.dalbeno.dan.activity.MainActivity;

import g.d.b.j;

import java.util.List;

import n.m.c.g_2;

import p.c0;

import s.e0;
import s.i0;

public final class ApiClient {

   public static final p.p0.b loggingInterceptor;

   public static final c0.b okHttpClientBuilder;

   public static final e0.b retrofitBuilder;

   public static final e0 retrofit;

   /**
    * Created before the static block below runs, so a constructor must not read retrofit, which is
    * still null at that point.
    */
   public static final ApiClient instance = new ApiClient();

   // Builds the shared Retrofit instance: HTTP client with body logging, base URL and converter factory.
   static {
      p.p0.b interceptor = new p.p0.b();
      p.p0.b.a level = p.p0.b.a.BODY;
      if (level == null) {
         throw new NullPointerException("level == null. Use Level.NONE instead.");
      }
      interceptor.c = level;
      loggingInterceptor = interceptor;
      c0.b clientBuilder = new c0.b();
      interceptor = loggingInterceptor;
      if (interceptor == null) {
         throw new IllegalArgumentException("interceptor == null");
      }
      clientBuilder.e.add(interceptor);
      okHttpClientBuilder = clientBuilder;
      e0.b builder = new e0.b();
      // The base URL is read once, here; later changes to MainActivity.baseUrl do not reach
      // retrofit.
      builder.a(MainActivity.baseUrl);
      s.j0.a.a converterFactory = new s.j0.a.a(new j());
      List<s.j.a> converterFactories = builder.d;
      i0.a(converterFactory, "factory == null");
      converterFactories.add(converterFactory);
      clientBuilder = okHttpClientBuilder;
      if (clientBuilder == null) {
         throw null;
      }
      c0 client = new c0(clientBuilder);
      i0.a(client, "client == null");
      i0.a(client, "factory == null");
      builder.b = client;
      retrofitBuilder = builder;
      retrofit = retrofitBuilder.a();
      // This runs last; if loading fails, the class fails to initialise and every later use of it
      // fails too.
      System.loadLibrary("native-lib");
   }

   public final <T> T createService(Class<T> serviceType) {
      if (serviceType == null) {
         // A null type never returns: throw null raises a NullPointerException if the call above
         // returns.
         g_2.a("serviceType");
         throw null;
      }
      return retrofit.a(serviceType);
   }
}

/*
 * Declares the HTTP calls made through the shared Retrofit client. Three GET methods take their
 * full or relative URL at call time through @Url. The others use fixed paths resolved against the
 * base URL: the season call fills its path segment from the argument, and the movie request posts
 * a form with a single title field.
 */
package app.network.api;

import com.dalbeno.dan.network.model.CategoryResponse;
import com.dalbeno.dan.network.model.HomeResponse;
import com.dalbeno.dan.network.model.MovieRequestResponse;
import com.dalbeno.dan.network.model.PosterC;
import com.dalbeno.dan.network.model.SeasonResponseItem;
import com.dalbeno.dan.network.model.SerieResponseItem;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface ApiService {
   @GET
   Call<List<PosterC>> fetchPosters(@Url String url);

   @GET
   Call<List<SerieResponseItem>> fetchSeries(@Url String url);

   @GET
   Call<CategoryResponse> fetchCategories(@Url String url);

   @FormUrlEncoded
   @POST("/api/movie_requests")
   Call<MovieRequestResponse> postMovieRequest(@retrofit2.http.Field("title") String title);

   @GET("api/season/by/serie/{season_id}/YOUR_API_KEY/YOUR_APP_ID/")
   Call<List<SeasonResponseItem>> fetchSeasons(@Path("season_id") String seasonId);

   @GET("/api/first/YOUR_API_KEY/YOUR_APP_ID/")
   Call<HomeResponse> fetchHome();
}

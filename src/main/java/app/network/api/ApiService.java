package app.network.api;

import com.dalbeno.dan.network.model.CategoryResponse;
import com.dalbeno.dan.network.model.HomeResponse;
import com.dalbeno.dan.network.model.MovieRequestResponse;
import com.dalbeno.dan.network.model.PosterC;
import com.dalbeno.dan.network.model.SeasonResponseItem;
import com.dalbeno.dan.network.model.SerieResponseItem;

import java.util.List;

import s.k0.d;
import s.k0.e;
import s.k0.l_2;
import s.k0.p_2;
import s.k0.u;

public interface ApiService {
   @e
   s.b<List<PosterC>> fetchPosters(@u String url);

   @e
   s.b<List<SerieResponseItem>> fetchSeries(@u String url);

   @e
   s.b<CategoryResponse> fetchCategories(@u String url);

   @d
   @l_2("/api/movie_requests")
   s.b<MovieRequestResponse> postMovieRequest(@s.k0.b("title") String title);

   @e("api/season/by/serie/{season_id}/YOUR_API_KEY/YOUR_APP_ID/")
   s.b<List<SeasonResponseItem>> fetchSeasons(@p_2("season_id") String seasonId);

   @e("/api/first/YOUR_API_KEY/YOUR_APP_ID/")
   s.b<HomeResponse> fetchHome();
}

/*
 * Holds a static PostList endpoint, null until assigned, whose one call fetches a post list from a
 * caller-supplied URL.
 */
package app.network.api;

import com.dalbeno.dan.network.model.PostList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public final class PostListServiceHolder {
   public static PostListServiceHolder.PostListEndpoint endpoint;

   public interface PostListEndpoint {
      @GET
      Call<PostList> fetchPostList(@Url String url);
   }
}

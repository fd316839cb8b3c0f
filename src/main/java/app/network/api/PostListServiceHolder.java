package app.network.api;

import com.dalbeno.dan.network.model.PostList;

import s.k0.e;
import s.k0.u;

public final class PostListServiceHolder {
   /**
    * Mutable and never set in this class; it stays null until a caller assigns it.
    */
   public static PostListServiceHolder.PostListEndpoint endpoint;

   public interface PostListEndpoint {
      @e
      s.b<PostList> fetchPostList(@u String url);
   }
}

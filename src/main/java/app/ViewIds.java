/*
 * Re-exports the R.id values of the views that the code looks up, one int constant per view under
 * the same name, so app code can pass these constants to a lookup such as MovieFragment's
 * findCachedViewById. Each constant equals its R.id field, so ViewIds.x and R.id.x find the same
 * view in any layout.
 */
package app;

import com.dalbeno.dan.R;

/**
 * The view ids the code looks up, each the R.id of the view that the layouts name so.
 */
public final class ViewIds {
    public static final int ad_view_container = R.id.ad_view_container;
    public static final int btSendReq = R.id.btSendReq;
    public static final int etSearch = R.id.etSearch;
    public static final int etTitle = R.id.etTitle;
    public static final int fragmentContainer = R.id.fragmentContainer;
    public static final int homeItemImg = R.id.homeItemImg;
    public static final int homeItemTvTitle = R.id.homeItemTvTitle;
    public static final int imageView = R.id.imageView;
    public static final int ivAdClose = R.id.ivAdClose;
    public static final int ivBack = R.id.ivBack;
    public static final int ivDelete = R.id.ivDelete;
    public static final int ivDownload = R.id.ivDownload;
    public static final int ivMovieItem = R.id.ivMovieItem;
    public static final int ivPlay = R.id.ivPlay;
    public static final int ivSearch = R.id.ivSearch;
    public static final int ivwidesmall = R.id.ivwidesmall;
    /**
     * MovieFragment makes this view visible before it sends its genre request; the search tests
     * expect it gone again after a failed search.
     */
    public static final int llLoadingMore = R.id.llLoadingMore;
    public static final int llSearch = R.id.llSearch;
    public static final int nestedScrollView = R.id.nestedScrollView;
    public static final int playerView = R.id.playerView;
    public static final int progressBar = R.id.progressBar;
    public static final int rating = R.id.rating;
    public static final int ratingBar = R.id.ratingBar;
    public static final int recyclerView = R.id.recyclerView;
    public static final int rvSeries = R.id.rvSeries;
    public static final int rvSubItem = R.id.rvSubItem;
    public static final int spSeason = R.id.spSeason;
    public static final int spType = R.id.spType;
    public static final int tvConnection = R.id.tvConnection;
    public static final int tvEpisode = R.id.tvEpisode;
    public static final int tvMainText = R.id.tvMainText;
    public static final int tvMore = R.id.tvMore;
    public static final int tvNo = R.id.tvNo;
    /**
     * The download list's empty-state text; the download tests expect it visible and reading "no
     * download" when no .mp4 is listed.
     */
    public static final int tvNoDownload = R.id.tvNoDownload;
    public static final int tvPlayTitle = R.id.tvPlayTitle;
    public static final int tvRating = R.id.tvRating;
    public static final int tvTitle = R.id.tvTitle;
    public static final int tvToolbar = R.id.tvToolbar;
    public static final int tvUsing = R.id.tvUsing;
    public static final int webView = R.id.webView;
}

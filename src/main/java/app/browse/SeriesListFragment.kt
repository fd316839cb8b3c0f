/*
 * Shows series as an endlessly growing list and opens a detail screen when one is tapped.
 * onCreateView resets the list and the page-0 URL. onViewCreated attaches the adapter, loads the
 * first page and installs two scroll listeners. loadPage fetches whatever pageUrl holds and
 * appends the result to seriesItems, the adapter's backing list. At the bottom of the content,
 * either listener increments the shared pageNumber, rebuilds pageUrl and calls loadPage, in that
 * order.
 */
package app.browse

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalbeno.dan.R
import com.dalbeno.dan.activity.MainActivity
import com.dalbeno.dan.activity.SeriesDetailActivity
import com.dalbeno.dan.network.model.SerieResponseItem
import app.ViewIds
import app.network.api.ApiClient
import app.network.api.ApiService
import app.storage.prefs.ContentHolder
import app.ui.adapter.SerieAdapter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SeriesListFragment : Fragment() {
    /**
     * Backing list handed to SerieAdapter; loadPage appends each page to it, and onCreateView
     * replaces it, so a recreated view starts from an empty list.
     */
    var seriesItems: ArrayList<SerieResponseItem>? = null
    var recyclerView: RecyclerView? = null
    lateinit var manager: LinearLayoutManager
    var adapter: SerieAdapter? = null
    /**
     * Set when the user starts a drag and cleared as soon as that drag triggers a load, so each
     * drag start requests at most one page through the RecyclerView listener.
     */
    var armedByDrag = false
    private var firstVisibleItem:Int = 0
    private  var totalItemCount:Int = 0
    private  var visibleItemCount:Int = 0
    val apiService = ApiClient.instance.createService(ApiService::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        seriesItems = ArrayList()
        pageNumber = 0
        // Page 2, for example, gives seriesBaseUrl + "api/serie/by/filtres/2/created/0/…".
        pageUrl = MainActivity.seriesBaseUrl + "api/serie/by/filtres/" + "$pageNumber" + "/created/0/YOUR_API_TOKEN/YOUR_PURCHASE_CODE/"
        val view = inflater.inflate(R.layout.fragment_category, container, false)
        recyclerView = view?.findViewById(R.id.rvCategory)
        manager = LinearLayoutManager(activity)
        return view
    }

    override fun onResume() {
        super.onResume()
        adapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Row taps copy the holder's displayed values into ContentHolder, then open
        // SeriesDetailActivity with a fade; no extras are put on the Intent, so the data travels
        // only through ContentHolder.
        adapter = SerieAdapter(seriesItems!!) { holder: SerieAdapter.SerieViewHolder, position:Int->
            run {
                ContentHolder.title = holder.titleView.text.toString()
                ContentHolder.imageUrl = holder.imageUrl
                ContentHolder.director = holder.episodeView.text.toString()
                ContentHolder.rating = holder.ratingView.text.toString()
                ContentHolder.description = holder.description
                ContentHolder.number = holder.id.toString()
                ContentHolder.cover = holder.cover
                startActivity(Intent(activity, SeriesDetailActivity::class.java))
                activity!!.overridePendingTransition(
                    R.anim.fade_in,
                    R.anim.fade_out
                )
            }
        }
        recyclerView!!.layoutManager = manager
        recyclerView!!.adapter = adapter
        adapter?.notifyDataSetChanged()
        // pageUrl still holds the page-0 URL built in onCreateView, so this first load fetches
        // page 0.
        pageNumber = 0
        loadPage()
        recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only a finger drag arms the loader; scrolls that never pass through the dragging
                // state do not.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    armedByDrag = true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                firstVisibleItem = manager.findFirstVisibleItemPosition()
                totalItemCount = manager.itemCount
                visibleItemCount = manager.childCount
                // Load the next page once the last item is visible after a drag
                if (armedByDrag) {
                    // True when the last adapter item is on screen: with first visible 15, 5
                    // children and 20 items, 15 + 5 = 20 triggers the next page.
                    if (firstVisibleItem + visibleItemCount == totalItemCount) {
                        run {
                            armedByDrag = false
                            // Page number, URL and request advance together; loadPage reads
                            // pageUrl at call time, so the URL must be rebuilt before calling it.
                            pageNumber++
                            pageUrl =
                                MainActivity.seriesBaseUrl + "api/serie/by/filtres/" + "$pageNumber" + "/created/0/YOUR_API_TOKEN/YOUR_PURCHASE_CODE/"
                            loadPage()
                        }
                    }
                }
            }
        })
        // While the loading footer shows, a page is on its way, so scroll events at the bottom
        // request no other.
        view.findViewById<NestedScrollView>(ViewIds.nestedScrollView)?.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
                if (view.findViewById<LinearLayout>(ViewIds.llLoadingMore)?.visibility == View.VISIBLE) return@OnScrollChangeListener
                firstVisibleItem = manager.findFirstVisibleItemPosition()
                totalItemCount = manager.itemCount
                visibleItemCount = manager.childCount
                // Load the next page once scrolled to the bottom of the content
                if (view.findViewById<NestedScrollView>(ViewIds.nestedScrollView).getChildAt(
                        view.findViewById<NestedScrollView>(ViewIds.nestedScrollView).childCount - 1
                    ).bottom - (view.findViewById<NestedScrollView>(ViewIds.nestedScrollView).height + view.findViewById<NestedScrollView>(
                        ViewIds.nestedScrollView
                    ).scrollY) == 0
                ) {
                    // Reached only at the very end of the content: last child bottom 3000, height
                    // 1200 and scrollY 1800 give 3000 - 3000 = 0 and a load, while one pixel short
                    // gives 1 and no load.
                    pageNumber++
                    pageUrl =
                        MainActivity.seriesBaseUrl + "api/serie/by/filtres/" + "$pageNumber" + "/created/0/YOUR_API_TOKEN/YOUR_PURCHASE_CODE/"
                    loadPage()
                    // This notify runs before the response arrives; the appended rows appear
                    // through the notify in loadPage's onResponse.
                    adapter?.notifyDataSetChanged()
                }
            })
    }

    /**
     * Shows the loading footer, which the NestedScrollView listener checks to avoid a second
     * request, then fetches pageUrl asynchronously.
     */
    private fun loadPage() {
        view?.findViewById<LinearLayout>(ViewIds.llLoadingMore)?.visibility = View.VISIBLE

        apiService.fetchSeries(pageUrl)
            .enqueue(object : Callback<List<SerieResponseItem>> {
                override fun onResponse(
                    call: Call<List<SerieResponseItem>>,
                    response: Response<List<SerieResponseItem>>
                ) {
                    view?.findViewById<LinearLayout>(ViewIds.llLoadingMore)?.visibility =
                        View.GONE
                    // An unsuccessful response or a null body appends nothing, but the footer is
                    // hidden either way.
                    if (response.isSuccessful) {
                        response.body()?.let {
                            seriesItems!!.addAll(it)
                            adapter?.notifyDataSetChanged()
                        }
                    }
                }

                // Failure only hides the footer; pageNumber keeps its advanced value and nothing
                // is retried here.
                override fun onFailure(call: Call<List<SerieResponseItem>>, t: Throwable) {
                    view?.findViewById<LinearLayout>(ViewIds.llLoadingMore)?.visibility =
                        View.GONE
                }
            })
    }

    /**
     * This state outlives fragment instances. pageUrl is first built when the companion is first
     * used, reading MainActivity.seriesBaseUrl at that moment.
     */
    companion object {
        var pageNumber = 0
        var pageUrl = MainActivity.seriesBaseUrl + "api/serie/by/filtres/" + "$pageNumber" + "/created/0/YOUR_API_TOKEN/YOUR_PURCHASE_CODE/"
    }
}

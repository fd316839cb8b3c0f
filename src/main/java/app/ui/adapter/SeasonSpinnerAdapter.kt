/*
 * Feeds a Spinner with one row per season, showing only the season's title. Rows are recycled: a
 * new row is inflated only when convertView is null, and its holder is kept in the view's tag for
 * later reuse. getItem always returns null and getItemId always returns 0, so a caller can
 * identify a selection only by its position in the seasons list.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.dalbeno.dan.R
import com.dalbeno.dan.network.model.SeasonResponseItem

class SeasonSpinnerAdapter(
    private val context: Context,
    private val seasons: ArrayList<SeasonResponseItem>
) : BaseAdapter() {
    val inflater: LayoutInflater = LayoutInflater.from(context)

    @SuppressLint("ViewHolder", "InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ItemRowHolder

        if (convertView == null) {
            view = inflater.inflate(R.layout.custom_spinner_items, parent, false)
            holder = ItemRowHolder(view)
            // Storing the holder in the tag lets the else branch skip findViewById when the row is
            // reused.
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ItemRowHolder
        }
        val item = seasons[position]

        // And bind its properties to our views
        holder.titleText.text = item.title
        return view
    }

    private class ItemRowHolder(row: View?) {
        /**
         * The season title is written into the view with id tvRating from custom_spinner_items.
         */
        val titleText: TextView = row?.findViewById<View>(R.id.tvRating) as TextView

    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getCount(): Int {
        return seasons.size
    }
}

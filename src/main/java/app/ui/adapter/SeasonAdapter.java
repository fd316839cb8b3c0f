/*
 * RecyclerView adapter for a season's episode list. Binding fills a holder's title and image from
 * the Episode at that position and stores the first source URL on the holder. It also installs
 * three EpisodeClickListener instances that receive the adapter, holder and position. The play and
 * download callbacks passed to the constructor are held on the adapter alongside the list.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbeno.dan.R;
import com.dalbeno.dan.network.model.Episode;

import app.ViewIds;
import app.util.ImageLoader;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class SeasonAdapter extends RecyclerView.Adapter {
    public final Function2<EpisodeViewHolder, Integer, Unit> onPlayClick;
    public ArrayList<Episode> episodes;
    public final Function2<EpisodeViewHolder, Integer, Unit> onDownloadClick;

    /**
     * The title and image views are looked up once when the holder is created, not on each bind.
     */
    public static final class EpisodeViewHolder extends RecyclerView.ViewHolder {

        public String videoUrl;
        public final TextView title;
        public final ImageView photo;

        public EpisodeViewHolder(@NotNull View v) {
            super(v);
            title = v.findViewById(ViewIds.tvTitle);
            photo = v.findViewById(ViewIds.imageView);
            // Starts empty so the URL is never null before the first bind.
            videoUrl = "";
        }
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Inflated with the parent's context and not attached, since RecyclerView adds the item
        // view itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.series_detail_item, parent, false);
        return new EpisodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        EpisodeViewHolder vh = (EpisodeViewHolder) holder;
        Episode episode = this.episodes.get(position);
        vh.title.setText(episode.getTitle());
        if (!episode.getSources().isEmpty()) {
            // Only the first source is used; the else branch clears the URL so a recycled holder
            // does not keep the previous episode's link.
            vh.videoUrl = episode.getSources().get(0).getUrl();
        } else {
            vh.videoUrl = "";
        }

        ImageLoader.load(vh.photo, String.valueOf(episode.getImage()));
        // Kinds 0, 1 and 2 tag the row, the play icon and the download icon.
        vh.itemView.setOnClickListener(new EpisodeClickListener(0, position, this, vh));
        vh.itemView.findViewById(ViewIds.ivPlay).setOnClickListener(new EpisodeClickListener(1, position, this, vh));
        vh.itemView.findViewById(ViewIds.ivDownload).setOnClickListener(new EpisodeClickListener(2, position, this, vh));
    }

    @Override
    public int getItemCount() {
        return this.episodes.size();
    }

    public SeasonAdapter(@NotNull ArrayList<Episode> episodes, @NotNull Function2<? super EpisodeViewHolder, ? super Integer, Unit> onPlayClick, @NotNull Function2<? super EpisodeViewHolder, ? super Integer, Unit> onDownloadClick) {
        super();
        this.episodes = episodes;
        this.onPlayClick = (Function2<EpisodeViewHolder, Integer, Unit>) onPlayClick;
        this.onDownloadClick = (Function2<EpisodeViewHolder, Integer, Unit>) onDownloadClick;
    }
}

package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbeno.dan.R;
import com.dalbeno.dan.network.model.Episode;
import com.dalbeno.dan.network.model.SourceSS;

import app.ViewIds;
import app.util.ImageLoader;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Binds one row per entry of episodes, which is held by reference rather than copied.
 */
public final class SeasonAdapter extends RecyclerView.Adapter {
    public final Function2<EpisodeViewHolder, Integer, Unit> onPlayClick;
    public ArrayList<Episode> episodes;
    public final Function2<EpisodeViewHolder, Integer, Unit> onDownloadClick;

    public static final class EpisodeViewHolder extends RecyclerView.ViewHolder {

        public String videoUrl;
        public final TextView title;
        public final ImageView photo;

        /**
         * Views are looked up once per holder and reused across binds; videoUrl starts empty, not
         * null.
         */
        public EpisodeViewHolder(@NotNull View v) {
            super(v);
            View found = v.findViewById(ViewIds.tvTitle);
            title = (TextView) found;
            found = v.findViewById(ViewIds.imageView);
            photo = (ImageView) found;
            videoUrl = "";
        }
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing parent with false gives the row the parent's layout params but leaves attaching
        // it to RecyclerView.
        View view = inflater.inflate(R.layout.series_detail_item, parent, false);
        return (RecyclerView.ViewHolder) (new EpisodeViewHolder(view));
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        EpisodeViewHolder vh = (EpisodeViewHolder) holder;
        Episode episode = this.episodes.get(position);
        TextView title = vh.title;
        title.setText(episode.getTitle());
        // Only the first source is used as the playable URL.
        if (!episode.getSources().isEmpty()) {
            vh.videoUrl = ((SourceSS) episode.getSources().get(0)).getUrl();
        } else {
            vh.videoUrl = "";
        }

        ImageView photo = vh.photo;
        // String.valueOf turns a null image into the text "null" instead of throwing.
        ImageLoader.load(photo, String.valueOf(episode.getImage()));
        String.valueOf(episode.getImage());
        String.valueOf(episode.getDescription());
        // Each view gets its own listener, told apart by the first argument (0 row, 1 play, 2
        // download). The position is captured at bind time.
        vh.itemView.setOnClickListener((View.OnClickListener) (new EpisodeClickListener(0, position, this, vh)));
        View itemView = vh.itemView;
        ((ImageView) itemView.findViewById(ViewIds.ivPlay)).setOnClickListener((View.OnClickListener) (new EpisodeClickListener(1, position, this, vh)));
        itemView = vh.itemView;
        ((ImageView) itemView.findViewById(ViewIds.ivDownload)).setOnClickListener((View.OnClickListener) (new EpisodeClickListener(2, position, this, vh)));
    }

    @Override
    public int getItemCount() {
        return this.episodes.size();
    }

    public SeasonAdapter(@NotNull ArrayList<Episode> l, @NotNull Function2<? super EpisodeViewHolder, ? super Integer, Unit> onPlayClick, @NotNull Function2<? super EpisodeViewHolder, ? super Integer, Unit> onDownloadClick) {
        super();
        // Later changes to this list show on screen only after a notify call.
        this.episodes = l;
        this.onPlayClick = (Function2<EpisodeViewHolder, Integer, Unit>) onPlayClick;
        this.onDownloadClick = (Function2<EpisodeViewHolder, Integer, Unit>) onDownloadClick;
    }
}

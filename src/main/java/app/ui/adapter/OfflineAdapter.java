/*
 * RecyclerView adapter that lists downloaded video files by path. Each bind records the path on
 * its holder, shows a micro video thumbnail, and shows the file name left after the
 * download-folder prefix is split off. Row taps and delete-icon taps go through
 * OfflineItemClickListener, which receives the adapter, the holder and the bound position. The two
 * callbacks given to the constructor are kept on the adapter.
 */
package app.ui.adapter;

import android.app.Activity;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbeno.dan.R;

import app.ViewIds;
import app.net.NetworkUtils;
import app.util.ImageLoader;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class OfflineAdapter extends RecyclerView.Adapter {
    public final Function2<OfflineViewHolder, Integer, Unit> itemClickListener;
    public final Activity context;
    /**
     * Not final, so the list can be swapped; getItemCount and binding always read the current one.
     */
    public ArrayList<String> items;
    public final Function2<OfflineViewHolder, Integer, Unit> deleteClickListener;

    public final class OfflineViewHolder extends RecyclerView.ViewHolder {

        public String path;

        public OfflineViewHolder(@NotNull View itemView) {
            super(itemView);
        }
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.offline_recycler_item, parent, false);
        return new OfflineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        OfflineViewHolder vh = (OfflineViewHolder) holder;
        String path = this.items.get(position);
        // Overwritten on every bind because holders are recycled across rows.
        vh.path = path;
        // file name relative to the download folder
        Sequence<String> parts = StringsKt.splitToSequence(path, new String[]{"/storage/emulated/0/MMovies/"}, false, 0);
        // Joining the split parts with no separator removes the prefix wherever it occurs. For
        // example, "/storage/emulated/0/MMovies/a.mp4" splits into "" and "a.mp4", which gives
        // "a.mp4"; a path without the prefix is shown whole.
        String title = SequencesKt.joinToString(parts, "", "", "", -1, "...", null);
        ((ImageView) vh.itemView.findViewById(ViewIds.homeItemImg)).setImageBitmap(ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MICRO_KIND));
        TextView titleView;
        if (NetworkUtils.isConnected()) {
            titleView = vh.itemView.findViewById(ViewIds.homeItemTvTitle);
        } else {
            titleView = vh.itemView.findViewById(ViewIds.homeItemTvTitle);
            // Only when offline is the name passed through ImageLoader.formatTitle before display.
            title = ImageLoader.formatTitle(title);
        }
        titleView.setText(title);

        // Kind 0 marks a row tap and kind 1 a delete tap; the position is the one at bind time.
        vh.itemView.setOnClickListener(new OfflineItemClickListener(0, position, this, vh));
        vh.itemView.findViewById(ViewIds.ivDelete).setOnClickListener(new OfflineItemClickListener(1, position, this, vh));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public OfflineAdapter(@NotNull ArrayList<String> items, @NotNull Activity context, @NotNull Function2<? super OfflineViewHolder, ? super Integer, Unit> itemClickListener, @NotNull Function2<? super OfflineViewHolder, ? super Integer, Unit> deleteClickListener) {
        super();
        this.items = items;
        this.context = context;
        this.itemClickListener = (Function2<OfflineViewHolder, Integer, Unit>) itemClickListener;
        this.deleteClickListener = (Function2<OfflineViewHolder, Integer, Unit>) deleteClickListener;
    }
}

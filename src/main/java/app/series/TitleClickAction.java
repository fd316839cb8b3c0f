package app.series;

import android.widget.TextView;

import com.dalbeno.dan.activity.SeriesDetailActivity;

import app.ui.adapter.SeasonAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Reaches the activity through owner.outer. The title is read at invoke time, so it follows the
 * holder's current binding.
 */
public final class TitleClickAction extends Lambda implements Function0<Unit> {
    public final SeasonAdapter.EpisodeViewHolder holder;
    public final SeasonEpisodeCallback owner;

    @NotNull
    @Override
    public Unit invoke() {
        SeriesDetailActivity activity = this.owner.outer.subscriber.activity;
        TextView title = this.holder.title;
        SeriesDetailActivity.openEpisode(activity, title.getText().toString());
        return Unit.INSTANCE;
    }

    public TitleClickAction(SeasonEpisodeCallback owner, SeasonAdapter.EpisodeViewHolder holder) {
        super(0);
        this.owner = owner;
        this.holder = holder;
    }
}

package app.series;

import android.widget.TextView;

import com.dalbeno.dan.activity.SeriesDetailActivity;

import app.ui.adapter.SeasonAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Opens the episode named by the holder's title. The text is read when this is invoked, so a
 * recycled holder yields the title it shows at that moment.
 */
public final class EpisodeTitleAction extends Lambda implements Function0<Unit> {
    public final SeasonAdapter.EpisodeViewHolder holder;
    public final EpisodeListCallback owner;

    @Override
    public Unit invoke() {
        SeriesDetailActivity activity = this.owner.subscriber.activity;
        TextView title = this.holder.title;
        SeriesDetailActivity.openEpisode(activity, title.getText().toString());
        return Unit.INSTANCE;
    }

    public EpisodeTitleAction(EpisodeListCallback owner, SeasonAdapter.EpisodeViewHolder holder) {
        super(0);
        this.owner = owner;
        this.holder = holder;
    }
}

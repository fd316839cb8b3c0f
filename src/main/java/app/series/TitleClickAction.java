package app.series;

import com.dalbeno.dan.activity.SeriesDetailActivity;

import app.ui.adapter.SeasonAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the activity it downloads from. The title is read at invoke time, so it follows the
 * holder's current binding.
 */
public final class TitleClickAction extends Lambda<Unit> implements Function0<Unit> {
    public final SeasonAdapter.EpisodeViewHolder holder;
    public final SeriesDetailActivity activity;

    @NotNull
    @Override
    public Unit invoke() {
        SeriesDetailActivity.Companion.startDownload(activity, holder.title.getText().toString());
        return Unit.INSTANCE;
    }

    public TitleClickAction(SeriesDetailActivity activity, SeasonAdapter.EpisodeViewHolder holder) {
        super(0);
        this.activity = activity;
        this.holder = holder;
    }
}

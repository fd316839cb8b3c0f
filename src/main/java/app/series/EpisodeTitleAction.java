/*
 * A zero-argument Kotlin function object that starts a download from the series detail screen. It
 * passes its activity and the text the episode holder's title view shows when invoke runs, not
 * when the object was built.
 */
package app.series;

import com.dalbeno.dan.activity.SeriesDetailActivity;

import app.ui.adapter.SeasonAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EpisodeTitleAction extends Lambda<Unit> implements Function0<Unit> {
    public final SeasonAdapter.EpisodeViewHolder holder;
    public final SeriesDetailActivity activity;

    @Override
    public Unit invoke() {
        SeriesDetailActivity.Companion.startDownload(activity, holder.title.getText().toString());
        return Unit.INSTANCE;
    }

    public EpisodeTitleAction(SeriesDetailActivity activity, SeasonAdapter.EpisodeViewHolder holder) {
        super(0);
        this.activity = activity;
        this.holder = holder;
    }
}

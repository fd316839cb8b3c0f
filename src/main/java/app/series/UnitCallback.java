/*
 * A single shared no-op Function0 whose invoke only returns Unit, passed where a callback is
 * required but nothing should happen.
 */
package app.series;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnitCallback extends Lambda<Unit> implements Function0<Unit> {
    public static final UnitCallback INSTANCE = new UnitCallback();

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }

    public UnitCallback() {
        super(0);
    }
}

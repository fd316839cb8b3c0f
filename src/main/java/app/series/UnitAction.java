/*
 * A shared zero-argument function that does nothing and returns Unit, for callers that need a
 * Function0 but no action.
 */
package app.series;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnitAction extends Lambda<Unit> implements Function0<Unit> {
    public static final UnitAction INSTANCE = new UnitAction();

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }

    public UnitAction() {
        super(0);
    }
}

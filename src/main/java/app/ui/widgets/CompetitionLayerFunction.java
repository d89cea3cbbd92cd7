package app.ui.widgets;

import java.util.function.ToIntFunction;

import lanvovan.footballerlifelite.Subject.Competition;

public final class CompetitionLayerFunction implements ToIntFunction {
    public CompetitionLayerFunction() {}

    @Override
    public final int applyAsInt(Object obj) {
        return ((Competition) obj).getLayer();
    }

    public CompetitionLayerFunction(int i) {}
}

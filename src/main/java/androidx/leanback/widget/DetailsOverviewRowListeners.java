package androidx.leanback.widget;

/**
 * DetailsOverviewRow keeps its change listeners package-private, as leanback's own overview
 * presenters reach them; app.details.DetailsOverviewPresenter registers its holders through here.
 */
public final class DetailsOverviewRowListeners {

    public static void add(DetailsOverviewRow row, DetailsOverviewRow.Listener listener) {
        row.addListener(listener);
    }

    public static void remove(DetailsOverviewRow row, DetailsOverviewRow.Listener listener) {
        row.removeListener(listener);
    }
}

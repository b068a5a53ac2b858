package co.prinedor.jjgnkr.krpu;

/**
 * PageLoader. Applies a loaded state, or null.
 */
final class PageLoader {
    void onLoaded(PageState state) { App.instance().tracker.applyState(state); }
}

package co.prinedor.jjgnkr.krpu;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * PageTracker. Holds the shared page state and the pages waiting for it to be loaded.
 */
public final class PageTracker {
    private volatile PageState state;
    private PageLoader loader;
    /**
     * Weak keys: a task no longer referenced elsewhere drops out and is never notified.
     */
    private WeakHashMap<BaseTask, Boolean> waiting = new WeakHashMap<>();

    /** Replaces the state with a freshly created one */
    final void initState() {
        this.state = PageState.create();
    }

    /** Registers page to be notified once the state is loaded; notifies immediately if already loaded */
    public final void registerPage(BaseTask task) {
        boolean ready;
        synchronized (this) {
            ready = state.loaded;
            if (!ready) { this.waiting.put(task, Boolean.TRUE); }
        }
        // Notifying outside the lock keeps onStateReady from running while this monitor is held.
        if (ready) { task.page.onStateReady(); }
    }

    /** Merges the loaded state into the current one and notifies all waiting pages that are not finishing */
    final void applyState(PageState state) {
        ArrayList<BaseTask> pending;
        synchronized(this) {
            if (state != null) {
                state = this.state.merge(state);
                state.inheritFrom(this.state);
                this.state = state;
            }
            // Cleared even when state is null, so a later ensureState can start a new load.
            this.loader = null;
            // The copy lets callbacks run outside the lock; later registrations see the new state
            // or wait for another load.
            pending = new ArrayList<>(this.waiting.keySet());
            this.waiting.clear();
        }
        for (BaseTask p : pending) {
            if (!p.isFinishing()) { p.page.onStateReady(); }
        }
    }
    public final PageState getState() { return state; }

    /** Starts loading the state if it is not loaded and no load is running, then returns the current state */
    public final synchronized PageState ensureState() {
        // A non-null loader marks a running load, so only one starts at a time.
        if (!state.loaded && loader == null) {
            loader = new PageLoader();
            new AppView(App.instance()).load(loader);
        }
        return state;
    }

    /** Removes page from the waiting pages */
    public final synchronized void unregisterPage(BaseTask task) {
        this.waiting.remove(task);
    }
}

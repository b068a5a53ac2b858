/*
 * Wraps a Page callback in a task that registers with the app's page tracker and asks it for state
 * on start, then unregisters on finish.
 */
package co.prinedor.jjgnkr.krpu;

/**
 * BaseTask. A task that shows one page.
 */
public class BaseTask {
    final Page page;
    private volatile boolean finishing;

    public BaseTask(Page page) { this.page = page; }

    public final void start() {
        App.instance().tracker.registerPage(this);
        App.instance().tracker.ensureState();
    }

    public final void finish() {
        // Set before unregistering, so isFinishing already reads true while the tracker
        // unregisters.
        finishing = true;
        App.instance().tracker.unregisterPage(this);
    }
    public final boolean isFinishing() { return finishing; }

    public interface Page { void onStateReady(); }
}

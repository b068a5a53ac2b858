package co.prinedor.jjgnkr.krpu;

import java.io.*;

/**
 * AppView. Reads the app's store on a thread of its own.
 */
final class AppView {
    private final App app;

    AppView(App app) { this.app = app; }

    /** Hands loader the state read, or null */
    void load(PageLoader loader) {
        new Thread(() -> {
            PageState state = PageState.create();
            try (Reader in = new FileReader(app.store)) {
                state.values.load(in);
                state.loaded = true;
            } catch (IOException e) {
                state = null;
            }
            loader.onLoaded(state);
        }).start();
    }
}

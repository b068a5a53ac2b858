package co.prinedor.jjgnkr.krpu;

import java.io.File;
import java.util.ArrayList;

/**
 * App. The running application.
 */
public final class App {
    private static App instance;
    final File store;
    final PageTracker tracker = new PageTracker();
    /** Held here, as the tracker keeps tasks weakly */
    final ArrayList<BaseTask> tasks = new ArrayList<>();

    App(File store) {
        this.store = store;
        tracker.initState();
        instance = this;
    }
    public static App instance() { return instance; }

    /** Starts a task a page, printing its value when told */
    public static void main(String[] args) {
        App app = new App(new File(args[0]));
        for (int i = 1; i < args.length; i++) {
            String name = args[i];
            app.tasks.add(new BaseTask(() -> System.out.println(name + ": " + app.tracker.getState().values.get(name))));
        }
        app.tasks.forEach(BaseTask::start);
    }
}

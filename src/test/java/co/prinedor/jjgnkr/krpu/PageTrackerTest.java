/*
 * Tests the page tracker against a properties store that each test first fills with home=h; each
 * task's callback queues its name plus the value looked up.
 */
package co.prinedor.jjgnkr.krpu;

import static org.junit.Assert.*;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.*;
import org.junit.*;

public class PageTrackerTest {
    private final BlockingQueue<String> told = new LinkedBlockingQueue<>();
    private final File store = new File("target/pages.properties");
    private final App app = new App(store);

    private BaseTask start(String name) {
        BaseTask task = new BaseTask(() -> told.add(name + app.tracker.getState().values.get(name)));
        app.tasks.add(task);
        task.start();
        return task;
    }

    @Before public void write() throws Exception { Files.writeString(store.toPath(), "home=h"); }

    @Test(timeout = 5000) public void oneLoadTellsPagesNotFinishing() throws Exception {
        synchronized (app.tracker) {
            int threads = Thread.activeCount();
            start("about").finish();
            start("home");
            // Two starts may add at most one thread.
            assertTrue(Thread.activeCount() <= threads + 1);
        }
        // Only the unfinished home task should report; the timed poll checks about stays silent.
        assertEquals("homeh", told.take());
        assertNull(told.poll(200, TimeUnit.MILLISECONDS));
    }

    @Test(timeout = 5000) public void unreadableStoreTellsAndLaterLoads() throws Exception {
        // Without a store file, home is expected to get null.
        store.delete();
        start("home");
        assertEquals("homenull", told.take());
        // The expected h below shows the file's value replaces this one.
        app.tracker.getState().values.put("home", "old");
        write();
        start("home");
        assertEquals("homeh", told.take());
        start("about");
        // A plain poll expects about to have reported immediately.
        assertEquals("aboutnull", told.poll());
    }
}

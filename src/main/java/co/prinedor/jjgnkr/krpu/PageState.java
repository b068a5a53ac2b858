package co.prinedor.jjgnkr.krpu;

import java.util.Properties;

/**
 * PageState. The values all pages share.
 */
public final class PageState {
    final Properties values = new Properties();
    boolean loaded;

    static PageState create() { return new PageState(); }

    /** Returns the loaded state with these values under its own */
    PageState merge(PageState loaded) {
        values.forEach(loaded.values::putIfAbsent);
        return loaded;
    }

    void inheritFrom(PageState previous) { loaded |= previous.loaded; }
}

/*
 * Runnable that moves the host's pager one page forward each time it runs, wrapping to the first
 * page after the last one.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class AutoScrollTask implements Runnable {
    public final List items;
    public final AtomicInteger index;
    public final Host host;

    public AutoScrollTask(Host host, List items, AtomicInteger index) {
        this.host = host;
        this.items = items;
        this.index = index;
    }

    @Override
    public void run() {
        // wraps back to the first page once the index reaches the last page
        if (items.size() - 1 == index.get()) {
            index.set(0);
        } else {
            index.getAndIncrement();
        }

        host.pager.setCurrentItem(index.get(), true);
        // Reposts this same task, so it repeats every 3000 ms; e.g. with 3 items the index cycles
        // 0, 1, 2, 0.
        host.handler.postDelayed(this, 3000);
    }
}

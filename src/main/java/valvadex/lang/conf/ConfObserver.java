package valvadex.lang.conf;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Tasks run after each reload of the settings, one per name.
public class ConfObserver {
    private static final Map<String, Runnable> tasks = new ConcurrentHashMap<String, Runnable>();

    public static void add(String name, Runnable task) {
        tasks.put(name, task);
    }

    public static void run() {
        for (Runnable task : tasks.values()) {
            try {
                task.run();
            } catch (Throwable t) {
            }
        }
    }

}

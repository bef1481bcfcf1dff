package valvadex.agent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// The agent's log; an id is written at most once in interval seconds.
public class Logger {
    private static final Map<String, Long> lastTime = new ConcurrentHashMap<String, Long>();

    public static void println(String id, int interval, String message) {
        long now = System.currentTimeMillis();
        Long last = lastTime.get(id);
        if (last != null && now - last < interval * 1000L) {
            return;
        }
        lastTime.put(id, now);
        System.out.println("[" + id + "] " + message);
    }

}

/*
 * Holds the agent's settings as one shared instance, read from the file named by the
 * valvadex.config system property, or valvadex.conf. A daemon timer compares the file's
 * modification time every two seconds. On any change it reloads the file and then runs the
 * ConfObserver tasks.
 */
package valvadex.agent;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

import valvadex.lang.conf.ConfObserver;

public class Configure {
    private static final Configure instance = new Configure();

    private final File file = new File(System.getProperty("valvadex.config", "valvadex.conf"));
    private volatile Properties props;
    private long lastModified;

    public static Configure getInstance() {
        return instance;
    }

    private Configure() {
        reload();
        new Timer("valvadex-conf", true).schedule(new TimerTask() {
            @Override
            public void run() {
                if (file.lastModified() != lastModified) {
                    reload();
                    ConfObserver.run();
                }
            }
        }, 2000, 2000);
    }

    private void reload() {
        lastModified = file.lastModified();
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            p.load(in);
        } catch (Exception e) {
        }
        // The new set replaces the volatile field only once it is fully loaded, so readers never
        // see a half-filled one. A missing or unreadable file gives an empty set, so every lookup
        // returns its default.
        props = p;
    }

    public String getValue(String key, String def) {
        return props.getProperty(key, def).trim();
    }

    public boolean getBoolean(String key, boolean def) {
        return Boolean.parseBoolean(getValue(key, String.valueOf(def)));
    }

}

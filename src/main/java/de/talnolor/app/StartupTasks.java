package de.talnolor.app;

import java.util.ArrayList;
import java.util.List;

/**
 * The tasks run when the app starts, in the order they were added.
 */
public class StartupTasks {

    private final List<Runnable> tasks = new ArrayList<>();

    public void addTask(Runnable task) {
        tasks.add(task);
    }

    public void run() {
        for (Runnable task : tasks) {
            task.run();
        }
    }
}

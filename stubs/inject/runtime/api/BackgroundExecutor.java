/*
 * Stand-in for the injection runtime's BackgroundExecutor, which no registry serves: it hands
 * each task on to AndroidAnnotations' BackgroundExecutor.
 */
package inject.runtime.api;

public final class BackgroundExecutor {

    private BackgroundExecutor() {
    }

    public static void execute(Task task) {
        org.androidannotations.api.BackgroundExecutor.execute(task);
    }

    public abstract static class Task extends org.androidannotations.api.BackgroundExecutor.Task {

        public Task(String id, int delay, String serial) {
            super(id, delay, serial);
        }
    }
}

/*
 * Stand-in for the injection runtime's ActivityInjector, which no registry serves: it hands on
 * to AndroidAnnotations' OnViewChangedNotifier, adapting ViewFinder to HasViews both ways.
 */
package inject.runtime.api.view;

import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public class ActivityInjector {

    private static ActivityInjector current;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    /** Makes the given injector the one that register adds to, and returns the one before. */
    public static ActivityInjector replaceCurrent(ActivityInjector injector) {
        ActivityInjector previous = current;
        current = injector;
        OnViewChangedNotifier.replaceNotifier(injector == null ? null : injector.notifier);
        return previous;
    }

    public static void register(final InjectionTarget target) {
        OnViewChangedNotifier.registerOnViewChangedListener(new OnViewChangedListener() {
            @Override
            public void onViewChanged(HasViews views) {
                target.onViewChanged(((Views) views).finder);
            }
        });
    }

    public void notifyViewChanged(ViewFinder finder) {
        notifier.notifyViewChanged(new Views(finder));
    }

    private static final class Views implements HasViews {
        final ViewFinder finder;

        Views(ViewFinder finder) {
            this.finder = finder;
        }

        @Override
        public View findViewById(int id) {
            return finder.findViewById(id);
        }
    }
}

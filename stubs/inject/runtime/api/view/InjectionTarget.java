/*
 * Stand-in for the injection runtime's InjectionTarget, which no registry serves: what an
 * ActivityInjector tells when the content view changes.
 */
package inject.runtime.api.view;

public interface InjectionTarget {

    void onViewChanged(ViewFinder finder);
}

/*
 * Stand-in for the injection runtime's ViewFinder, which no registry serves. It declares the
 * generic findViewById of Activity, so an activity implements it as it is.
 */
package inject.runtime.api.view;

import android.view.View;

public interface ViewFinder {

    <T extends View> T findViewById(int id);
}

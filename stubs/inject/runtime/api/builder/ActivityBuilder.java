/*
 * Stand-in for the injection runtime's ActivityBuilder, which no registry serves: an
 * AndroidAnnotations ActivityIntentBuilder with the options field its subclasses read.
 */
package inject.runtime.api.builder;

import android.content.Context;
import android.os.Bundle;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public abstract class ActivityBuilder<T extends ActivityBuilder<T>> extends ActivityIntentBuilder<T> {

    protected Bundle options;

    public ActivityBuilder(Context context, Class<?> activityClass) {
        super(context, activityClass);
    }
}

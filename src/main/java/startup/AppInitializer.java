/*
 * Turns on AppCompat vector support for resources. Screens call it from their constructors, and a
 * repeat call sets the same flag again.
 */
package startup;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Set-up that needs no context; safe to run any number of times.
 */
public final class AppInitializer {
    public static void initialize() {
        // The placeholder icons are vector drawables set with app:srcCompat.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
}

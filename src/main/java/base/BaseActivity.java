/*
 * An AppCompatActivity that hands its support FragmentManager to subclasses and helpers through
 * getHostFragmentManager.
 */
package base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Common base of the list screens.
 */
public class BaseActivity extends AppCompatActivity {
    public FragmentManager getHostFragmentManager() {
        return getSupportFragmentManager();
    }
}

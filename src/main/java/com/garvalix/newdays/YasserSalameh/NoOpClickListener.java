/*
 * A click listener that does nothing, used to swallow clicks on a view.
 */
package com.garvalix.newdays.YasserSalameh;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    public NoOpClickListener() {
    }

    @Override
    public final void onClick(View view) {
    }
}

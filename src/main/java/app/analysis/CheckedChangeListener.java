/*
 * Forwards each checked-state change of a compound button to the host RandomFragment's
 * toggleAnimation, passing the new state together with the fragment's animations field.
 */
package app.analysis;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final RandomFragment host;

    public CheckedChangeListener(RandomFragment randomFragment) {
        this.host = randomFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        RandomFragment randomFragment = this.host;
        randomFragment.toggleAnimation(z, randomFragment.animations);
    }
}

/* Stand-in for the recyclerview-animators item animator (the versions served for the support library lack this constructor): added rows slide up into place. */
package jp.wasabeef.recyclerview.animators;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * Adds slide up at once and return false, unlike the library, which queues them and returns true;
 * removals keep DefaultItemAnimator's fade.
 */
public class SlideInUpAnimator extends DefaultItemAnimator {
    private final Interpolator mInterpolator;

    public SlideInUpAnimator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        view.setTranslationY(view.getHeight());
        dispatchAddStarting(holder);
        view.animate().translationY(0).setInterpolator(mInterpolator).setDuration(getAddDuration())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.animate().setListener(null);
                        view.setTranslationY(0);
                        dispatchAddFinished(holder);
                    }
                }).start();
        return false;
    }
}

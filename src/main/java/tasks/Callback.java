package tasks;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.d0_2;

import ads.mediation.AdContainerView;

import app.greeting2.ReloadImageListener;
import app.greeting2.SendCardListener;

import interstitial.PromoRepository;

/**
 * A Runnable whose kind selects what it does with target. Kind 1 is the process owner's delayed
 * pause: ON_PAUSE once no activity is resumed, then ON_STOP once none is started either. Kinds 4
 * and 5 run the card editor's Send and Reload buttons in the background. Kind 6 reloads the
 * promotions after a settings update. Kind 10 is an ad container's scheduled refresh.
 */
public final class Callback implements Runnable {
    public final Object target;
    public final int kind;

    public Callback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                d0_2 owner = (d0_2) target;
                if (owner.g == 0) {
                    owner.h = true;
                    owner.k.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (owner.f == 0 && owner.h) {
                    owner.k.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    owner.i = true;
                }
                break;
            }
            case 4:
                ((SendCardListener) target).runAction();
                break;
            case 5:
                ((ReloadImageListener) target).runAction();
                break;
            case 6:
                ((PromoRepository) target).loadPromotions();
                break;
            case 10:
                ((AdContainerView) target).refresh();
                break;
        }
    }
}

/*
 * Base for activities that read an options bundle from the launch intent's ARG_OPTIONS extra in
 * onCreate and hand it to subclasses through handleOptions on every resume. It owns an
 * ObservableManager that collects the Rx disposables passed to manageObservable and releases them
 * all in onStop. It also locks phones to portrait unless a subclass opts out.
 */
package com.cylelix.lom;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cylelix.framework.utils.UIUtils;
import com.cylelix.lom.utils.configuration.ConfigurationManager;
import com.cylelix.lom.wsTom.tools.ObservableManager;

import io.reactivex.rxjava3.disposables.Disposable;

public abstract class AbstractActivityWithOptions extends AppCompatActivity implements DisposableManager {

    protected static final String ARG_OPTIONS = "arg_options";

    protected Bundle options;

    protected ObservableManager observableManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIUtils.colorNavigationBar(this, Color.BLACK);
        forcePortraitModeIfNeeded();
        if (getIntent() != null) {
            this.options = getIntent().getBundleExtra(ARG_OPTIONS);
        }
        observableManager = new ObservableManager();
    }

    @Override
    protected void onStop() {
        // Releasing on every stop, not on destroy, ends managed subscriptions whenever the
        // activity leaves the screen.
        observableManager.releaseAll();
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        handleOptions();
    }

    @Override
    public void manageObservable(Disposable... disposables) {
        observableManager.manage(disposables);
    }

    protected void forcePortraitModeIfNeeded() {
        // Tablets keep free rotation even when shouldForceOrientation returns true.
        if (shouldForceOrientation() && !ConfigurationManager.isTablet()) {
            UIUtils.forceFragmentOrientationToPortrait(this);
        }
    }

    protected void handleOptions() {}

    protected boolean shouldForceOrientation() {
        return true;
    }
}

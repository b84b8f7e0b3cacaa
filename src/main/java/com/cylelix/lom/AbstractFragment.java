/*
 * Base fragment that inflates the subclass layout and binds its views with ButterKnife. Once the
 * view exists it tracks the screen view, paints the root with the style's "background" color and
 * then calls configureStyle. Options come from the ARG_OPTIONS bundle in the fragment arguments in
 * onCreate. They are handed to handleOptions on every resume until removeOptionsFromArguments
 * clears them. Rx disposables given to manageObservable are released in onStop, and the trailing
 * public methods are defaults that subclasses override to describe the action bar, tabs, popups
 * and back-stack code.
 */
package com.cylelix.lom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.transition.MaterialFadeThrough;
import com.cylelix.lom.home.ActionBarController;
import com.cylelix.lom.home.BottomNavigationItemDescription;
import com.cylelix.lom.utils.NavigationUtils;
import com.cylelix.lom.utils.analytics.EventsTrackingManager;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.wsTom.tools.ObservableManager;

import io.reactivex.rxjava3.disposables.Disposable;

public abstract class AbstractFragment extends Fragment implements DisposableManager {

    protected static final String ARG_OPTIONS = "arg_options";

    public Bundle options;

    private Unbinder unbinder;

    protected ObservableManager observableManager;

    protected StyleManager styleManager;

    /**
     * The listener reads onBackAction at click time, so a subclass may replace it after the
     * listener is attached; setting it to null makes the click do nothing.
     */
    public View.OnClickListener onTopLeftButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onBackAction != null) {
                onBackAction.run();
            }
        }
    };
    public Runnable onBackAction = () -> NavigationUtils.INSTANCE.goBack();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEnterTransition(new MaterialFadeThrough());
        setExitTransition(new MaterialFadeThrough());

        if (getArguments() != null) {
            options = getArguments().getBundle(ARG_OPTIONS);
        }
        observableManager = new ObservableManager();
        styleManager = StyleManager.sharedInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutResource(), container, false);
        // The unbinder is kept because the fragment can outlive its view, and onDestroyView must
        // clear the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        EventsTrackingManager.trackView(analyticsScreenViewName());

        int backgroundColor = StyleManager.sharedInstance().colorForKey("background");
        if (getView() != null) {
            getView().setBackgroundColor(backgroundColor);
        }

        // configureStyle runs after the background is set, so a subclass can override that color
        // there.
        configureStyle();
    }

    @Override
    public void onResume() {
        super.onResume();
        handleOptions();
    }

    @Override
    public void onDestroyView() {
        // The unbinder is null when a subclass overrides onCreateView without calling this binding
        // code.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
        observableManager.releaseAll();
    }

    @Override
    public void manageObservable(Disposable... disposables) {
        observableManager.manage(disposables);
    }

    /**
     * Clearing both the argument and the field keeps handleOptions from seeing the same options on
     * later resumes or when the fragment is recreated from its arguments.
     */
    protected void removeOptionsFromArguments() {
        if (getArguments() != null) {
            getArguments().remove(ARG_OPTIONS);
        }
        options = null;
    }

    protected abstract int getLayoutResource();
    protected abstract void configureStyle();
    protected void handleOptions() {}

    /***
     * Used to check if PopUp can be shown in this Fragment
     * @return true if PopUp are allowed in this fragment, false else
     */
    public boolean allowMessageQueuePopups() { return true; }

    public boolean showActionBar() { return true; }
    public ActionBarController.LeftButtonMode leftButtonMode() { return ActionBarController.LeftButtonMode.BACK; }

    public boolean showTabs() { return false; }
    public BottomNavigationItemDescription tabItem() { return null; }

    public String backStackCode() { return null; }
    protected String analyticsScreenViewName() { return null; }
}

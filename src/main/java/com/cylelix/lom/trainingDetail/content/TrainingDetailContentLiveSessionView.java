/*
 * Shows the live session card on a training path: a rounded bubble with a triangle pointer, a
 * title and a subtitle, plus a dot on the path line. configureWithTraining stores the training and
 * shows either a prompt to register a session code or the registered code. A tap either asks for a
 * code or offers edit and reset, and each path ends by calling configureWithTraining again so the
 * card shows the new code. configureWithTraining must run before the card is tapped, because the
 * click handler reads the stored training.
 */
package com.cylelix.lom.trainingDetail.content;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylelix.framework.utils.CollectionUtils;
import com.cylelix.lom.R;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.utils.DrawableUtils;
import com.cylelix.lom.utils.StringUtils;
import com.cylelix.lom.utils.analytics.EventsTrackingManager;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.utils.liveSession.LiveSessionUtils;
import com.cylelix.lom.utils.localization.LocalizationManager;

import java.util.HashMap;
import java.util.Map;

public class TrainingDetailContentLiveSessionView extends LinearLayout {

    @BindView(R.id.training_detail_content_live_session_layout) LinearLayout contentLayout;
    @BindView(R.id.training_detail_content_live_session_dot) View dotView;
    @BindView(R.id.training_detail_content_live_session_triangle) View triangleView;
    @BindView(R.id.training_detail_content_live_session_title) TextView titleTextView;
    @BindView(R.id.training_detail_content_live_session_subtitle) TextView subtitleTextView;

    /**
     * Set by configureWithTraining and read by the click handler; it stays null until the card is
     * configured.
     */
    private Training training;

    public TrainingDetailContentLiveSessionView(Context context) {
        super(context);
        init(context);
    }

    public TrainingDetailContentLiveSessionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TrainingDetailContentLiveSessionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected int getLayout() {
        return R.layout.view_training_detail_content_live_session;
    }

    protected void init(Context context) {
        inflate(context, getLayout(), this);
        ButterKnife.bind(this);
        setOrientation(LinearLayout.VERTICAL);

        StyleManager style = StyleManager.sharedInstance();
        style.configureTextView(titleTextView, "trainingDetail.path.liveSession.title.text");
        style.configureTextView(subtitleTextView, "trainingDetail.path.liveSession.subtitle.text");

        int radius = getResources().getDimensionPixelSize(R.dimen.training_detail_content_live_session_radius);
        // The bubble and the triangle are tinted with the same background color key, so the two
        // read as one shape.
        contentLayout.setBackground(DrawableUtils.getRoundedRectangleDrawable(radius,
                style.colorForKey("trainingDetail.path.liveSession.background")));

        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.triangle_shape, null);
        DrawableUtils.tintDrawable(drawable, style.colorForKey("trainingDetail.path.liveSession.background"));
        triangleView.setBackground(drawable);

        dotView.setBackground(dotDrawable(StyleManager.sharedInstance()));
        // The dot's points change color with the selected state, and this class only ever sets it
        // to false, which gives the default point color.
        dotView.setSelected(false);
    }

    public void configureWithTraining(Training training) {
        this.training = training;

        // A null or empty code shows the uppercased register title with a visible subtitle.
        // Otherwise the caption fills CODE with the uppercased code, e.g. "ab12" becomes "AB12",
        // and the subtitle is hidden.
        if (TextUtils.isEmpty(training.getLiveSessionCode())) {
            titleTextView.setText(StringUtils.toUpperCase(LocalizationManager.localizedString("TrainingDetailViewController.registerLiveSession.title")));
            subtitleTextView.setText(LocalizationManager.localizedString("TrainingDetailViewController.registerLiveSession.subtitle"));
            subtitleTextView.setVisibility(View.VISIBLE);
        }
        else {
            Map<String, String> arguments = new HashMap<>();
            arguments.put("CODE", StringUtils.toUpperCase(training.getLiveSessionCode()));
            titleTextView.setText(LocalizationManager.localizedStringWithPlaceholders("TrainingDetailViewController.registeredUser.caption", arguments));
            subtitleTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Same two-layer dot as the content item rows, except that the points choose their color from
     * disabled, then not selected, then selected, instead of locked and completed.
     */
    private Drawable dotDrawable(StyleManager style) {
        StateListDrawable pathDrawable = new StateListDrawable();
        pathDrawable.addState(new int[] { -android.R.attr.state_enabled },
                DrawableUtils.getRoundDrawable(style.colorForKey("trainingDetail.background"),
                        style.colorForKey("trainingDetail.disabled.color"),
                        getResources().getDimensionPixelSize(R.dimen.training_detail_content_path_width)));
        pathDrawable.addState(new int[] { android.R.attr.state_enabled },
                DrawableUtils.getRoundDrawable(style.colorForKey("trainingDetail.background"),
                        style.colorForKey("trainingDetail.path.line"),
                        getResources().getDimensionPixelSize(R.dimen.training_detail_content_path_width)));

        StateListDrawable pointsDrawable = new StateListDrawable();
        pointsDrawable.addState(new int[] { -android.R.attr.state_enabled },
                DrawableUtils.getRoundDrawable(style.colorForKey("trainingDetail.path.points.disabled")));
        pointsDrawable.addState(new int[] { -android.R.attr.state_selected },
                DrawableUtils.getRoundDrawable(style.colorForKey("trainingDetail.path.points.default")));
        pointsDrawable.addState(new int[] { android.R.attr.state_selected },
                DrawableUtils.getRoundDrawable(style.colorForKey("trainingDetail.path.points.selected")));
        InsetDrawable insetPointsDrawable = new InsetDrawable(pointsDrawable,
                getResources().getDimensionPixelSize(R.dimen.training_detail_content_item_dot_inset));

        return new LayerDrawable(new Drawable[]{pathDrawable, insetPointsDrawable});
    }

    @OnClick(R.id.training_detail_content_live_session_layout)
    public void onCellClick() {
        // With no code, tapping goes straight to the code prompt; the Runnable refreshes the card
        // after a code has been entered.
        if (TextUtils.isEmpty(training.getLiveSessionCode())) {
            LiveSessionUtils.askLiveSessionCodeForTraining(getContext(), training, new Runnable() {
                @Override
                public void run() {
                    configureWithTraining(training);
                }
            }, null);
        }
        else {
            // The dialog passes the index of the tapped item, so 0 means edit and 1 means reset.
            CharSequence[] choices = new CharSequence[] {
                    LocalizationManager.localizedString("globals.edit"),
                    LocalizationManager.localizedString("globals.reset")};
            new AlertDialog.Builder(getContext())
                    .setTitle(LocalizationManager.localizedString("TrainingDetailViewController.chooseOption.message"))
                    .setItems(choices, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                LiveSessionUtils.askLiveSessionCodeForTraining(getContext(), training, new Runnable() {
                                    @Override
                                    public void run() {
                                        configureWithTraining(training);
                                    }
                                }, null);
                            } else if (which ==1) {
                                // Realm changes to a managed object must happen inside a write
                                // transaction; code and id are cleared together so that neither is
                                // left without the other.
                                RealmManager.getDefaultRealm().beginTransaction();
                                training.setLiveSessionCode(null);
                                training.setLiveSessionId(null);
                                RealmManager.getDefaultRealm().commitTransaction();

                                // The event records which training had its live code reset.
                                EventsTrackingManager.trackEvent("TrainingDetailLiveSessionCodeModified", "Action",
                                        CollectionUtils.orderedMapFromPairs("training", training.getUid()),
                                        false);

                                // Rebuilding from the cleared training brings back the register
                                // prompt.
                                configureWithTraining(training);
                            }
                            // The dialog is dismissed after any choice, whatever its index.
                            dialog.dismiss();
                        }
                    })
                    .create().show();
        }
    }
}

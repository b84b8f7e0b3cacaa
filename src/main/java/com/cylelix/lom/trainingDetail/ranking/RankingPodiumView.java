/*
 * Variant of the ranking row for the three podium spots. It inflates a podium layout and keeps its
 * text and avatar hidden until an entry arrives. It then reuses the parent's configureWithMap and
 * restyles everything with the header keys. The avatar gets a border, and its size depends on the
 * rank.
 */
package com.cylelix.lom.trainingDetail.ranking;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylelix.lom.R;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.modules.widget.circularImageView.CircularImageView;

import java.util.Map;

public class RankingPodiumView extends RankingItemView {

    /**
     * These fields are bound during the superclass constructor through the overridden init. They
     * have no initializers, so the bound values survive after that constructor returns.
     */
    @BindView(R.id.avatar_layout) FrameLayout avatarLayout;
    @BindView(R.id.avatar_border) CircularImageView avatarBorder;

    protected int avatarSize;

    public RankingPodiumView(Context context) {
        super(context);
    }

    public RankingPodiumView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RankingPodiumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.view_ranking_podium;
    }

    /**
     * Replaces the parent init rather than extending it, so it repeats the inflate and bind.
     * Binding here also fills avatarLayout and avatarBorder.
     */
    @Override
    protected void init(Context context) {
        inflate(context, getLayoutResource(), this);
        ButterKnife.bind(this);

        // Custom init
        nameTextView.setLineSpacing(1.0f, 1.0f);
        // INVISIBLE keeps the space of an empty podium spot, so the other spots stay in place. A
        // spot with no matching entry stays hidden.
        positionTextView.setVisibility(View.INVISIBLE);
        pointsTextView.setVisibility(View.INVISIBLE);
        nameTextView.setVisibility(View.INVISIBLE);
        avatarImageView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void configureWithMap(Map<String, Object> map) {
        super.configureWithMap(map);

        positionTextView.setVisibility(View.VISIBLE);
        pointsTextView.setVisibility(View.VISIBLE);
        nameTextView.setVisibility(View.VISIBLE);
        avatarImageView.setVisibility(View.VISIBLE);

        // Must come after super.configureWithMap, which applies the user or list text styles and
        // background that this call overrides.
        configureStyle();
    }

    private void configureStyle() {
        StyleManager sm = StyleManager.sharedInstance();
        sm.configureTextView(positionTextView, "leaderboard.header.rank.text");
        sm.configureTextView(nameTextView, "leaderboard.header.name.text");
        sm.configureTextView(pointsTextView, "leaderboard.header.score.text");

        int borderSize = getResources().getDimensionPixelSize(R.dimen.training_ranking_podium_item_border_size);
        int gapSize = getResources().getDimensionPixelSize(R.dimen.training_ranking_podium_item_gap_size);
        avatarBorder.setBorderColor(sm.colorForKey("leaderboard.header.border"));
        avatarBorder.setBorderSize(borderSize);
        avatarBorder.setGapColor(Color.TRANSPARENT);
        avatarBorder.setGapSize(gapSize);
        avatarBorder.setNeedInsetDrawable(false);

        // Only the first place keeps the full avatar size
        avatarSize = getResources().getDimensionPixelSize(R.dimen.training_ranking_avatar_size);
        // Multiplying the int by 0.85 truncates toward zero, so 100 px becomes 85 and 90 px
        // becomes 76. position is the rank read in configureWithMap.
        if (position != 1) {
            avatarSize *= 0.85;
        }
        ViewGroup.LayoutParams layoutParams = avatarLayout.getLayoutParams();
        layoutParams.width = avatarSize;
        layoutParams.height = avatarSize;
        avatarLayout.setLayoutParams(layoutParams);

        // Clears the background color set by the parent's user or list styling, so whatever lies
        // behind the view shows through.
        setBackground(null);
    }
}

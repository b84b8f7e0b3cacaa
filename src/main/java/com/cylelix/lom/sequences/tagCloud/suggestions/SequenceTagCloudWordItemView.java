/*
 * Renders one word of a tag-cloud suggestion list as a pill-shaped row that can flip to a delete
 * confirmation face. A caller invokes configure with style, assets and a SequenceTagCloudWordData.
 * It resets the ViewSwitcher to its first face and binds the avatar and back arrow, then
 * configureText picks text and background color keys and configureAction picks the picto and likes
 * counter from the word's flags. showDeletion flips to the delete face, and the delete button
 * posts a SequenceTagCloudSuggestionDeletedEvent on the default EventBus carrying the current
 * data, then flips back.
 */
package com.cylelix.lom.sequences.tagCloud.suggestions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loreal.air.R;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.utils.DrawableUtils;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.cylelix.lom.views.AvatarLettersView;

import org.greenrobot.eventbus.EventBus;

public class SequenceTagCloudWordItemView extends LinearLayout
{
    /**
     * Word last passed to configure; onDeleteClick sends this in its event, so it is null until
     * configure has run.
     */
    private SequenceTagCloudWordData data;
    
    @BindView(com.cylelix.lom.R.id.default_root)
    LinearLayout rootLayout;
    @BindView(com.cylelix.lom.R.id.delete_root)
    LinearLayout deleteLayout;
    @BindView(com.cylelix.lom.R.id.avatar)
    AvatarLettersView avatarImageView;
    @BindView(butterknife.R.id.title)
    TextView titletextView;
    @BindView(R.id.picto)
    ImageView actionImageView;
    @BindView(com.cylelix.lom.R.id.likesNumber)
    TextView likesTextView;
    @BindView(com.cylelix.lom.R.id.view_switcher)
    ViewSwitcher viewSwitcher;
    @BindView(com.cylelix.lom.R.id.delete_button)
    Button deleteButton;
    @BindView(com.cylelix.lom.R.id.back_button)
    ImageView backButton;

    
    /**
     * Event posted on the default EventBus when the delete button is pressed; data is the word the
     * row was showing at that moment.
     */
    public static class SequenceTagCloudSuggestionDeletedEvent
    {
        SequenceTagCloudWordData data;
        
        public SequenceTagCloudSuggestionDeletedEvent(SequenceTagCloudWordData sequenceTagCloudWordData)
        {
            this.data = sequenceTagCloudWordData;
        }
    }
    
    public SequenceTagCloudWordItemView(Context context)
    {
        super(context);
        init();
    }
    
    public SequenceTagCloudWordItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }
    
    public SequenceTagCloudWordItemView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }
    
    
    /**
     * Shared by all three constructors: inflates the item layout into this LinearLayout and binds
     * the annotated fields, so the fields are set before configure can be called.
     */
    private void init()
    {
        inflate(getContext(), com.cylelix.lom.R.layout.view_tag_cloud_word_item, this);
        ButterKnife.bind(this);
    }
    
    /**
     * Builds a filled rounded rectangle whose corner radius is half the item height, giving fully
     * round ends; for example, a 40 px item height gives a 20 px radius.
     */
    private Drawable createBackgroundDrawable(StyleManager styleManager, String colorKey) {
        int height = getResources().getDimensionPixelSize(com.cylelix.lom.R.dimen.sequence_tag_cloud_word_item_height);
        return DrawableUtils.getRoundedRectangleDrawable(height / 2, styleManager.colorForKey(colorKey));
    }
    
    public void configure(StyleManager styleManager, AssetsManager assetsManager, SequenceTagCloudWordData wordData, String languageCode)
    {
        // A view may arrive here still showing the delete face (child 1); ViewSwitcher.showNext
        // wraps from the last child back to child 0, so configuration always starts on the default
        // face.
        if (viewSwitcher.getDisplayedChild() == 1)
        {
            viewSwitcher.showNext();
        }
        
        data = wordData;

        // A hidden avatar is still bound, with empty strings, so the view replaces the binding of
        // any word it showed before.
        if (data.showAvatar)
        {
            avatarImageView.bind(Learner.getAvatarRankingImageDownloadUrl(data.avatar), "", assetsManager);
            avatarImageView.setVisibility(VISIBLE);
        }
        else
        {
            avatarImageView.bind("", "", assetsManager);
            avatarImageView.setVisibility(GONE);
        }
        
        // The back arrow on the delete face is tinted with the deletion picto color.
        Drawable backDrawable = DrawableUtils.cachedDrawableForFile(assetsManager, "ui/buttons/back.png");
        DrawableUtils.tintDrawable(backDrawable, styleManager.colorForKey("sequence.tagCloud.suggestions.items.deletion.picto"));
        backButton.setImageDrawable(backDrawable);
        
        configureText(styleManager, wordData, languageCode);
        configureAction(styleManager, assetsManager, wordData);
    }
    
    /**
     * Chooses color keys with results taking priority over liked, then default; own words get no
     * separate text style here, unlike in configureAction.
     */
    private void configureText(StyleManager styleManager, SequenceTagCloudWordData wordData, String languageCode)
    {
        String textColor, backgroundColor;
        
        if (wordData.isResults)
        {
            textColor = "sequence.tagCloud.suggestions.items.result.text";
            backgroundColor = "sequence.tagCloud.suggestions.items.result.background";
        }
        else if (wordData.isLiked)
        {
            textColor = "sequence.tagCloud.suggestions.items.selected.text";
            backgroundColor = "sequence.tagCloud.suggestions.items.selected.background";
        }
        else
        {
            textColor = "sequence.tagCloud.suggestions.items.default.text";
            backgroundColor = "sequence.tagCloud.suggestions.items.default.background";
        }
        styleManager.configureTextView(titletextView, textColor, "mediumText");
        styleManager.configureTextView(deleteButton, "sequence.tagCloud.suggestions.items.deletion.text", "mediumText");

        titletextView.setText(wordData.word);
        rootLayout.setBackground(createBackgroundDrawable(styleManager, backgroundColor));
        deleteLayout.setBackground(createBackgroundDrawable(styleManager, "sequence.tagCloud.suggestions.items.deletion.background"));
        // Clearing the button's background, text transformation (which may upper-case the label)
        // and, below, its state list animator lets the button render as plain styled text over the
        // delete layout's pill.
        deleteButton.setBackground(null);
        deleteButton.setText(LocalizationManager.localizedString("SequenceTagCloudViewController.delete", languageCode));
        deleteButton.setTransformationMethod(null);
        
        if (Build.VERSION.SDK_INT > 21)
        {
           deleteButton.setStateListAnimator(null);
        }
    }
    
    /**
     * Picks the picto and its tint with the priority results, own word, liked, default; the
     * not-liked picto is the fallback for results and default. Example: a result word with 12
     * likes gets the result tint, the not-liked picto and likes text "12".
     */
    private void configureAction(StyleManager styleManager, AssetsManager assetsManager, SequenceTagCloudWordData wordData) {
        
        int pictoColor;
        String pictoResource = "ui/tagCloud/tag_cloud_not_liked.png";
        
        if (wordData.isResults)
        {
            pictoColor = styleManager.colorForKey("sequence.tagCloud.suggestions.items.result.picto");
            likesTextView.setText(String.valueOf(wordData.likesCount));
        }
        else if (wordData.isOwnWord)
        {
            pictoColor = styleManager.colorForKey("sequence.tagCloud.suggestions.items.default.picto");
            pictoResource = "ui/tagCloud/tag_cloud_delete.png";
        }
        else if (wordData.isLiked)
        {
            pictoColor = styleManager.colorForKey("sequence.tagCloud.suggestions.items.selected.picto");
            pictoResource = "ui/tagCloud/tag_cloud_liked.png";
        }
        else
        {
            pictoColor = styleManager.colorForKey("sequence.tagCloud.suggestions.items.default.picto");
        }
        
        // Trainer words show neither picto nor likes count; the likes count appears only for
        // results.
        actionImageView.setVisibility(wordData.isFromTrainer ? GONE : VISIBLE);
        actionImageView.setImageDrawable(assetsManager.imageForFile(pictoResource));
        DrawableUtils.tintImageDrawable(actionImageView, pictoColor);
        likesTextView.setVisibility(wordData.isResults && !wordData.isFromTrainer ? VISIBLE : GONE);
        styleManager.configureTextView(likesTextView, "sequence.tagCloud.suggestions.items.result.likes", "body");
    }
    
    /**
     * Toggles between faces; called from the default face it reveals the delete face.
     */
    public void showDeletion()
    {
        viewSwitcher.showNext();
    }
    
    /**
     * Posts before flipping, so subscribers receive the data this view holds; the flip then
     * returns the row to its default face.
     */
    @OnClick(R.id.delete_button)
    public void onDeleteClick()
    {
        EventBus.getDefault().post(new SequenceTagCloudWordItemView.SequenceTagCloudSuggestionDeletedEvent(data));
        viewSwitcher.showNext();
    }
}

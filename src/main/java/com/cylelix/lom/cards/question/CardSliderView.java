/*
 * Question card where the user picks a quiz answer by sliding a segmented seekbar and then
 * confirms with a button. configure loads the answer blocks, sizes the seekbar to their count and
 * shows the first answer. The slide callbacks keep the shown text in step with the selected
 * segment. The validation click records the answer at the seekbar's current index and posts a
 * UserDidAnswerEvent. listOfBlocks builds the question content the same way CardQuestionLinesView
 * does.
 */
package com.cylelix.lom.cards.question;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.cylelix.lom.R;
import com.cylelix.lom.data.blockUtils.BlockElement;
import com.cylelix.lom.data.blockUtils.BlockInterface;
import com.cylelix.lom.data.model.impl.Block;
import com.cylelix.lom.data.types.BlockType;
import com.cylelix.lom.data.types.SequenceType;
import com.cylelix.lom.extensions.TextViewExtensionsKt;
import com.cylelix.lom.players.audio.SoundEffectManager;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.cylelix.lom.views.SegmentedSeekbar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("unused")
public class CardSliderView extends CardQuestionView implements SegmentedSeekbar.OnSlideListener {

    @BindView(R.id.answer)
    protected TextView answerTextView;
    @BindView(R.id.segmented_seekbar)
    protected SegmentedSeekbar segmentedSeekbar;
    @BindView(com.loreal.air.R.id.button)
    protected MaterialButton validationButton;

    /**
     * Answer blocks in seekbar order, so segment i shows and submits answers.get(i); the field is
     * null until configure runs.
     */
    protected List<Block> answers;

    public CardSliderView(Context context) {
        super(context);
    }

    public CardSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardSliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_card_slider;
    }

    @Override
    protected void configureStyle(StyleManager styleManager) {
        styleManager.configureTextView(answerTextView, "sequence.cards.slider.text", "body");

        // The button label is the globals.ok string in the training's current language.
        String text = LocalizationManager.localizedString("globals.ok", cardQuiz().getTraining().getCurrentLanguageCode());

        styleManager.configureMaterialButton(validationButton, text, "button");

        segmentedSeekbar.setOnSlideListener(this);
        segmentedSeekbar.setEmptyColor(styleManager.colorForKey("sequence.cards.slider.progress"));
        // The seekbar starts on segment 0, which matches the first answer text that configure
        // shows.
        segmentedSeekbar.setInitialIndex(0);
    }

    @Override
    protected void configure() {
        super.configure();
        answers = cardQuiz().getBlocksAnswers().list();
        // A null answer list gives zero segments instead of failing.
        segmentedSeekbar.setRangeCount(answers == null ? 0 : answers.size());
        changeAnswerText(0);
    }

    @Override
    protected List<? extends BlockInterface> listOfBlocks() {
        List<BlockInterface> list = blocksToDisplay();
        int position = 0;
        // Uses the same insertion rule as the lines card. The element goes after the last GAP if
        // no BANNER comes first, or right after the first BANNER, or at index 0 if neither
        // appears. A second element is then added at the end.
        int insertPositionG = -1;
        for (BlockInterface block : list) {
            position++;
            if (block.blockType() == BlockType.GAP) {
                insertPositionG = position;
                continue;
            }
            if (block.blockType() == BlockType.BANNER) {
                insertPositionG = position;
                break;
            }
        }
        if (insertPositionG < 0) {
            list.add(0, BlockElement.centerBlockElement(styleManager));
        } else {
            list.add(insertPositionG, BlockElement.centerBlockElement(styleManager));
        }

        list.add(BlockElement.centerBlockElement(styleManager));

        return list;
    }

    protected List<BlockInterface> blocksToDisplay() {

        List listofBlock = cardQuiz().getBlocksQuestion().list();
        // Challenge sequences show only the question blocks; other sequences get the sequence
        // title blocks prepended.
        if (card.getSequence().sequenceType() == SequenceType.CHALLENGE)
            return listofBlock;

        List<BlockInterface> titleBlocks = card.getSequence().sequenceTitleBlocks();
        if (titleBlocks.size() > 0) {
            listofBlock.addAll(0, titleBlocks);
        }
        return listofBlock;
    }

    //region Slide Listener
    @Override
    public void onSelectorTouch() {
    }

    @Override
    public void onSelection(int index) {
        changeAnswerText(index);
    }

    /**
     * A finished selection and an ongoing drag both update the text, so it follows the thumb while
     * the user drags.
     */
    @Override
    public void onDraggingSelectionChanged(int selection) {
        changeAnswerText(selection);
    }
    //endregion

    private void changeAnswerText(int index) {
        // Does nothing before answers is loaded or when the index is past the end, for example
        // index 3 with three answers.
        if (answers == null || index >= answers.size())
            return;

        TextViewExtensionsKt.styleWithParser(answerTextView, answers.get(index).getText(), null, styleManager, null, true, false);
    }

    //region validation button
    @OnClick(com.loreal.air.R.id.button)
    public void onValidateClick() {
        Block userAnswer = answers.get(segmentedSeekbar.getCurrentIndex());
        // The card records the answer before the event is posted, so it already holds the answer
        // when the event goes out.
        cardQuiz().userDidAnswer(userAnswer);
        UserDidAnswerEvent event = new UserDidAnswerEvent();
        event.userAnswer = userAnswer;
        event.card = card;
        EventBus.getDefault().post(event);
        SoundEffectManager.sharedInstance().playSound(SoundEffectManager.SoundEffect.Button);
    }
    //endregion
}

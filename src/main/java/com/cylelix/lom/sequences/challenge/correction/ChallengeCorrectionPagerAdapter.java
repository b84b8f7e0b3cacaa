/*
 * A PagerAdapter that builds one page in code for each question of the challenge. Each page is a
 * vertical list of texts: the question's text blocks joined by line breaks, a localized caption
 * showing the learner's answer, and one line for each right answer block. answers is read at the
 * same index as questions. Each page view is added to the container and is itself the key the
 * pager uses for that page.
 */
package com.cylelix.lom.sequences.challenge.correction;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.cylelix.lom.data.blockUtils.BlockInterface;
import com.cylelix.lom.data.model.impl.Block;
import com.cylelix.lom.data.model.impl.Card;
import com.cylelix.lom.data.model.impl.CardQuiz;
import com.cylelix.lom.utils.localization.LocalizationManager;

import java.util.Collections;
import java.util.List;

/**
 * One page a question of the challenge: the question, the learner's answer and the right one.
 */
public class ChallengeCorrectionPagerAdapter extends PagerAdapter {

    private final List<Card> questions;
    private final List<BlockInterface> answers;

    public ChallengeCorrectionPagerAdapter(List<Card> questions, List<BlockInterface> answers) {
        // A null list becomes empty, so a null questions list gives a pager with no pages.
        this.questions = questions == null ? Collections.emptyList() : questions;
        this.answers = answers == null ? Collections.emptyList() : answers;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Every question must be a CardQuiz; any other Card makes this cast throw
        // ClassCastException.
        CardQuiz question = (CardQuiz) questions.get(position);
        LinearLayout page = new LinearLayout(container.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        // The page padding is 24 dp converted to pixels using the screen density.
        int padding = (int) (24 * container.getResources().getDisplayMetrics().density);
        page.setPadding(padding, padding, padding, padding);
        StringBuilder text = new StringBuilder();
        for (Block block : question.getBlocksQuestion()) {
            // Blocks without text are skipped, and a line break is added only between texts.
            // Blocks "A", null, "B" give "A\nB".
            if (block.getText() != null) text.append(text.length() == 0 ? "" : "\n").append(block.getText());
        }
        addText(page, text.toString());
        // When there are fewer answers than questions, the caption shows an empty answer.
        BlockInterface answer = position < answers.size() ? answers.get(position) : null;
        addText(page, LocalizationManager.localizedStringWithPlaceholders("SequenceQuizCorrectionViewControllerCell.userAnswer.caption",
                Collections.singletonMap("USER_ANSWER", answer == null ? "" : answer.getText())));
        for (Block block : question.getBlocksAnswers()) {
            // Each right block gets its own line, so a question with several right answers lists
            // all of them.
            if (block.isRight()) addText(page, LocalizationManager.localizedString("globals.correct") + ": " + block.getText());
        }
        container.addView(page);
        return page;
    }

    private static void addText(LinearLayout page, String text) {
        TextView textView = new TextView(page.getContext());
        textView.setText(text);
        // This bottom gap is in raw pixels, unlike the density-scaled page padding.
        textView.setPadding(0, 0, 0, 24);
        page.addView(textView);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view returned by instantiateItem, so removing it from the
        // container undoes that call.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

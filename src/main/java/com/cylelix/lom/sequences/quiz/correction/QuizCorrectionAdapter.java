/*
 * Supplies the correction pager with one page for each question and answer pair recorded by the
 * quiz manager, each page built from the quiz and that pair.
 */
package com.cylelix.lom.sequences.quiz.correction;

import android.util.Pair;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cylelix.lom.data.model.impl.SequenceQuiz;
import com.cylelix.lom.data.model.impl.SequenceQuizAnswer;
import com.cylelix.lom.data.model.impl.SequenceQuizQuestion;
import com.cylelix.lom.data.quizManager.QuizManager;

import java.util.List;

/**
 * One correction page per question answered in the quiz, in the order answered.
 */
public class QuizCorrectionAdapter extends FragmentStatePagerAdapter {

    private final List<Pair<SequenceQuizQuestion, SequenceQuizAnswer>> answers;
    private final SequenceQuiz sequence;

    public QuizCorrectionAdapter(FragmentActivity activity, QuizManager quizManager, SequenceQuiz sequence) {
        // Only the visible page is resumed; pages out of view keep only their saved state.
        super(activity.getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Page positions follow this list, so page 0 corrects its first pair.
        this.answers = quizManager.getUserAnswers();
        this.sequence = sequence;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built for a position each time the pager needs that page again.
        return QuizCorrectionQuestionFragment.newInstance(sequence, answers.get(position).first, answers.get(position).second);
    }

    @Override
    public int getCount() {
        return answers.size();
    }
}

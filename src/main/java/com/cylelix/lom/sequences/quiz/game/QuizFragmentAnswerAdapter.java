/*
 * Supplies the answer rows for one quiz question to a list or grid view. The constructor reads the
 * question's answers in sorted order from the default Realm and builds the asset and style
 * managers from the question's sequence. getView then hands each answer, the question and the
 * learner's chosen answer to a QuizAnswerItemView to render. The chosen answer and the
 * challenge-over flag are changed through setters that do not call notifyDataSetChanged, so they
 * show only when the host view next asks for rows or for enablement.
 */
package com.cylelix.lom.sequences.quiz.game;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.model.impl.SequenceQuizAnswer;
import com.cylelix.lom.data.model.impl.SequenceQuizQuestion;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.utils.configuration.StyleManager;

import java.util.List;

public class QuizFragmentAnswerAdapter extends BaseAdapter {

    private boolean challengeOver;
    private List<SequenceQuizAnswer> answers;
    private SequenceQuizQuestion question;
    private SequenceQuizAnswer userAnswer;
    private AssetsManager assetsManager;
    private StyleManager styleManager;

    public QuizFragmentAnswerAdapter(SequenceQuizQuestion question) {
        this.question = question;
        this.userAnswer = null;
        this.challengeOver = false;
        // The answers are read once here, and getCount, getItem and getView all index into this
        // list, so positions follow its sort order.
        List<SequenceQuizAnswer> list = question.sortedAnswers(RealmManager.getDefaultRealm());
        this.answers = list;
        this.assetsManager = AssetsManager.Companion.forTraining(question.getSequence().getTraining());
        this.styleManager = StyleManager.styleManagerForSequence(question.getSequence());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are cast below without a check, which holds because this adapter only
        // ever creates QuizAnswerItemView rows.
        if (convertView == null) {
            convertView = new QuizAnswerItemView(parent.getContext());
        }

        SequenceQuizAnswer answer = answers.get(position);

        ((QuizAnswerItemView) convertView).configureWithAnswer(assetsManager, styleManager, question, userAnswer, answer);
        return convertView;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Once the challenge is over, every row reports itself disabled, so the host view ignores
        // further taps on answers.
        return !challengeOver;
    }

    @Override
    public boolean isEnabled(int position) {
        return !challengeOver;
    }

    @Override
    public int getCount() {
        return answers.size();
    }

    @Override
    public Object getItem(int position) {
        return answers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay stable if the list changes.
        return position;
    }

    public void setUserAnswer(SequenceQuizAnswer userAnswer) {
        this.userAnswer = userAnswer;
    }

    public void setChallengeOver(boolean challengeOver) {
        this.challengeOver = challengeOver;
    }

    public boolean isChallengeOver() {
        return challengeOver;
    }
}

/*
 * Shows a quiz sequence's introduction view inside the card support layout and, once that view
 * reports completion, replaces it with a standard quiz fragment hosted as a child fragment. The
 * introduction view is configured, attached and given this fragment as its listener in
 * onViewCreated, so completion can only arrive after that step. On completion the introduction is
 * removed, the quiz fragment is added to the root layout, and the activity's action bar left
 * button is hidden.
 */
package com.cylelix.lom.sequences.quiz.solo;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.cylelix.lom.AbstractFragment;
import com.cylelix.lom.AbstractMainActivity;
import com.cylelix.lom.R;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.SequenceQuiz;
import com.cylelix.lom.home.ActionBarController;
import com.cylelix.lom.sequences.SequenceFragment;
import com.cylelix.lom.sequences.introduction.SequenceIntroductionView;
import com.cylelix.lom.sequences.quiz.game.QuizStandardFragment;
import com.cylelix.lom.utils.BackstackCode;

public class SequenceQuizSoloFragment extends SequenceFragment implements SequenceIntroductionView.Listener {

    @BindView(R.id.card_support_layout)
    protected FrameLayout cardSupportFrameLayout;

    // region Construction
    public static SequenceQuizSoloFragment newInstance(final Sequence sequence) {
        return SequenceQuizSoloFragment.newInstance(sequence, null);
    }

    /**
     * The sequence and its training must both be non-null, because both uids are read here. The
     * options bundle is stored under "arg_options" only when it is given.
     */
    public static SequenceQuizSoloFragment newInstance(final Sequence sequence, final Bundle options) {
        final Bundle args = new Bundle();

        args.putString(ARG_SEQUENCE_UID, sequence.getUid());
        args.putString(ARG_TRAINING_UID, sequence.getTraining().getUid());
        if (options != null) {
            args.putBundle("arg_options", options);
        }

        final SequenceQuizSoloFragment fragment = new SequenceQuizSoloFragment();
        fragment.setArguments(args);
        return fragment;
    }
    // endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so null is the value left in place for this fragment
        // whatever the superclass set.
        onBackAction = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sequenceIntroView.configureWithQuiz(this.sequenceQuiz());
        // ViewGroup.addView throws if the child already has a parent, so the introduction view is
        // attached only while it is detached.
        if(sequenceIntroView.getParent() == null){
            this.cardSupportFrameLayout.addView(sequenceIntroView);
        }
        this.sequenceIntroView.setListener(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_sequence_quiz_solo;
    }

    @Override
    protected void configureStyle() {

    }

    //region FragmentTagProtocol

    private SequenceQuiz sequenceQuiz() {
        // The cast requires the loaded sequence to be a SequenceQuiz; any other type throws
        // ClassCastException.
        return (SequenceQuiz) this.sequence;
    }
    
    @Override
    public String backStackCode() {
        return BackstackCode.SEQUENCE_QUIZ;
    }

    //endregion

    //region SequenceIntroductionViewControllerDelegate
    @Override
    public void sequenceIntroductionCompleted(final SequenceIntroductionView sequenceIntroduction) {
        // The bound layout can be null once the views are unbound, so removal is skipped in that
        // case.
        if (this.cardSupportFrameLayout != null) {
            this.cardSupportFrameLayout.removeView(sequenceIntroduction);
        }
        // The quiz is added to the child fragment manager with the training detail backstack code,
        // not the quiz code returned by backStackCode.
        final QuizStandardFragment quizFragment = QuizStandardFragment.newInstance(sequenceQuiz(), BackstackCode.TRAINING_DETAIL);
        getChildFragmentManager().beginTransaction().add(R.id.root_layout, quizFragment).setReorderingAllowed(true).commit();
        AbstractMainActivity activity = (AbstractMainActivity) getActivity();
        if (activity != null) {
            activity.getActionBarController().setMenuMode(ActionBarController.LeftButtonMode.HIDDEN);
            // The activity's current fragment must be a non-null AbstractFragment; its back action
            // is cleared as well as this fragment's.
            AbstractFragment fragment = (AbstractFragment) activity.getCurrentFragment();
            fragment.onBackAction = null;
        }
    }
    //endregion

    @Override
    public ActionBarController.LeftButtonMode leftButtonMode() {
        return ActionBarController.LeftButtonMode.BACK;
    }
}

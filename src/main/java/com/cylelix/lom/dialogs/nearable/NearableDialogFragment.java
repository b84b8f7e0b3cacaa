package com.cylelix.lom.dialogs.nearable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.archive.ArchivableMap;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.UnlockCondition;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.data.types.UnlockConditionType;
import com.cylelix.lom.dialogs.AbstractDialogContainerFragment;
import com.cylelix.lom.utils.NavigationUtils;

/**
 * Unlocks a sequence locked by a pin or a nearable condition: a pin condition asks for its pin
 * (NearablePinView); a nearable condition searches for its beacon (NearableRangingView) and, when
 * it is not found, offers a retry or the condition's pin code (NearableUnlockView). The unlocked
 * condition opens the sequence.
 */
public class NearableDialogFragment extends AbstractDialogContainerFragment {

    /** The beacon a nearable condition names, and the pin code of a condition, in its data. */
    static final String IDENTIFIER_KEY = "identifier";
    static final String CODE_KEY = "code";

    private Sequence sequence;
    private UnlockCondition condition;
    private FrameLayout content;

    private static final String ARG_SEQUENCE_ID = "arg_sequence_id";
    private static final String ARG_CONDITION_ID = "arg_condition_id";

    public static NearableDialogFragment newInstance(Sequence sequence, UnlockCondition condition) {
        Bundle args = new Bundle();
        args.putString(ARG_SEQUENCE_ID, sequence.getUid());
        args.putString(ARG_CONDITION_ID, condition.getUid());
        NearableDialogFragment fragment = new NearableDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sequence = EntitiesFactory.entityForUID("Sequence", requireArguments().getString(ARG_SEQUENCE_ID));
        condition = EntitiesFactory.entityForUID("UnlockCondition", requireArguments().getString(ARG_CONDITION_ID));
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        content = new FrameLayout(inflater.getContext());
        if (condition.unlockConditionType() == UnlockConditionType.NEARABLE) {
            showRanging();
        } else {
            showPin();
        }
        return content;
    }

    void showRanging() {
        show(new NearableRangingView(requireContext(), this));
    }

    void showNotFound() {
        show(new NearableUnlockView(requireContext(), this));
    }

    void showPin() {
        show(new NearablePinView(requireContext(), this));
    }

    private void show(View view) {
        content.removeAllViews();
        content.addView(view);
    }

    String lockReason() {
        return condition.lockReason().getMessage();
    }

    String conditionData(String key) {
        Object data = condition.getData();
        return data instanceof ArchivableMap ? ValuesUtils.stringFromObject(((ArchivableMap) data).get(key)) : null;
    }

    void unlock() {
        RealmManager.getDefaultRealm().executeTransaction(realm -> condition.forceUnlock(realm));
        dismiss();
        NavigationUtils.INSTANCE.showSequence(requireContext(), sequence);
    }
}

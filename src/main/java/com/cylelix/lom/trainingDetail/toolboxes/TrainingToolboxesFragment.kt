/*
 * newInstance puts only the training's uid in the arguments. onViewCreated reloads the training
 * from that uid, writes its title in the header and fills the list through
 * TrainingToolboxesAdapter.
 */
package com.cylelix.lom.trainingDetail.toolboxes

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cylelix.lom.AbstractFragment
import com.cylelix.lom.R
import com.cylelix.lom.data.model.factories.EntitiesFactory
import com.cylelix.lom.data.model.impl.Training
import com.cylelix.lom.data.realm.RealmManager

/**
 * The screen of the training detail's toolbox button: the training's toolboxes, each row opening
 * its toolbox.
 */
class TrainingToolboxesFragment : AbstractFragment() {

    override fun getLayoutResource(): Int = R.layout.fragment_list_screen

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Looked up again each time the view is created, so a recreated view shows the stored
        // training's current state.
        val training = EntitiesFactory.entityForUID<Training>("Training", requireArguments().getString(ARG_TRAINING_ID))
        view.findViewById<TextView>(R.id.list_screen_header).text = training.title
        view.findViewById<RecyclerView>(R.id.list_screen_rows).apply {
            layoutManager = LinearLayoutManager(context)
            // The toolboxes come from the default realm and are handed to the adapter once, when
            // the view is built.
            adapter = TrainingToolboxesAdapter().apply { setData(training.coachingToolboxes(RealmManager.defaultRealm)) }
        }
    }

    /**
     * Left empty: this screen applies no style colours of its own.
     */
    override fun configureStyle() {}

    companion object {
        private const val ARG_TRAINING_ID = "arg_training_id"

        fun newInstance(training: Training) = TrainingToolboxesFragment().apply {
            arguments = Bundle().apply { putString(ARG_TRAINING_ID, training.uid) }
        }
    }
}

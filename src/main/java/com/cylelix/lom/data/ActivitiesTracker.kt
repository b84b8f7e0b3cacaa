/*
 * Holds one in-memory TrackingData per tracking ID and turns a stopped tracking into a Session
 * stored in the Realm database. The expected order is startTracking, any pause/resume calls and
 * added events, then stopTracking or cancelTracking; calls with an unknown ID do nothing. Every
 * Session is built by newSession inside inTransaction, so a store made while a transaction is
 * already open joins that transaction.
 */
package com.cylelix.lom.data

import com.cylelix.lom.data.archive.ArchivableMap
import com.cylelix.lom.data.blockUtils.BlockInterface
import com.cylelix.lom.data.model.factories.EntitiesFactory
import com.cylelix.lom.data.model.impl.Card
import com.cylelix.lom.data.model.impl.CardExercise
import com.cylelix.lom.data.model.impl.Learner
import com.cylelix.lom.data.model.impl.Sequence
import com.cylelix.lom.data.model.impl.Session
import com.cylelix.lom.data.model.impl.Training
import com.cylelix.lom.data.realm.RealmManager

import java.util.Date

/**
 * Records what the learner does as sessions, stored until SessionDataManager uploads them:
 * activities played (timed while their screen runs), exercises done and training path changes.
 */
object ActivitiesTracker {

    interface SessionBlock {
        fun configureSession(session: Session)
    }

    private val trackings = HashMap<String, TrackingData>()

    fun startTracking(trackingID: String, type: TrackingData.Type, sequence: Sequence) {
        // Replaces any tracking already kept under that ID. The new TrackingData starts counting
        // time at once.
        trackings[trackingID] = TrackingData(type, sequence.uid, sequence.training?.uid)
    }

    fun resumeTracking(trackingID: String?) {
        trackings[trackingID]?.resume()
    }

    fun pauseTracking(trackingID: String?) {
        trackings[trackingID]?.pause()
    }

    fun cancelTracking(trackingID: String?) {
        trackings.remove(trackingID)
    }

    /**
     * Ends the tracking; when asked, the time counted and the events become a session of its
     * activity.
     */
    fun stopTracking(trackingID: String?, saveSession: Boolean, sessionBlock: SessionBlock?) {
        // Removing first makes a second stop of the same ID a no-op. Pausing fixes the counted
        // time before it is read.
        val tracking = trackings.remove(trackingID) ?: return
        tracking.pause()
        if (!saveSession) return
        val sequence = Sequence.sequenceForTraining(tracking.sequenceUid, tracking.trainingUid) ?: return
        // Only sequences without live enabled may be uploaded. The wrapper writes the collected
        // events into the session metadata, skipping this when none were added, and then runs the
        // caller's block.
        insertActivity(null, sequence, tracking.startDate, tracking.time(), !sequence.isLiveEnabled, object : SessionBlock {
            override fun configureSession(session: Session) {
                if (tracking.events.isNotEmpty()) {
                    session.updateDataSubKey(Session.SESSION_METADATA_SERVER_KEY,
                        ArchivableMap(mapOf<String, Any?>(Session.SESSION_METADATA_SESSION_EVENTS_KEY to tracking.events)))
                }
                sessionBlock?.configureSession(session)
            }
        })
    }

    fun addImageDisplayedFromCard(trackingID: String?, block: BlockInterface?, card: Card?) =
        addEvent(trackingID, Session.SESSION_EVENT_TYPE_IMAGE_DISPLAYED_KEY, card)

    fun addVideoPlayedFromCard(trackingID: String?, block: BlockInterface?, card: Card?) =
        addEvent(trackingID, Session.SESSION_EVENT_TYPE_VIDEO_PLAYED_KEY, card)

    fun addAudioPlayedFromCard(trackingID: String?, block: BlockInterface?, card: Card?) =
        addEvent(trackingID, Session.SESSION_EVENT_TYPE_AUDIO_PLAYED_KEY, card)

    private fun addEvent(trackingID: String?, type: String, card: Card?) {
        // The timestamp is in whole seconds, so 12,345 ms gives 12. An event for an ID that is not
        // being tracked is dropped.
        trackings[trackingID]?.events?.add(mapOf(
            Session.SESSION_METADATA_EVENT_TYPE_KEY to type,
            Session.SESSION_METADATA_EVENT_TIMESTAMP_KEY to System.currentTimeMillis() / 1000,
            Session.SESSION_METADATA_EVENT_CARD_ID_KEY to card?.uid))
    }

    /**
     * Stores a session of the sequence started at startDate and lasting duration seconds; the
     * block fills in its results. The sequence counts one more session and the time spent.
     */
    fun insertActivity(communicationId: String?, sequence: Sequence, startDate: Date, duration: Double,
                       canBeUploaded: Boolean, sessionBlock: SessionBlock?): Session {
        return inTransaction {
            val training = sequence.training
            val session = newSession(sequence.uid, training, startDate)
            session.communicationId = communicationId
            session.activityType = sequence.sequenceType().value
            session.time = duration
            session.liveSessionId = sequence.sessionId
            session.isCanBeUploaded = canBeUploaded
            // Progress is the percentage of viewed cards: 3 of 8 gives 37.5. With no cards,
            // progress is left as the new session has it.
            if (sequence.cardsCount > 0) {
                session.progress = sequence.viewedCardsCount.toDouble() / sequence.cardsCount * 100
            }
            // The caller's block runs before the sequence counters are bumped, in the same
            // transaction. When this call opened that transaction, an exception from the block
            // stores neither the session nor the counters.
            sessionBlock?.configureSession(session)
            sequence.incrementSessionsCount()
            sequence.incrementOverallTimeSpent(duration)
            sequence.lastAccessDate = Date()
            session
        }
    }

    fun exerciseCompleted(exercise: CardExercise) {
        inTransaction {
            // An exercise session is complete at once: progress is 100, the exercise uid is
            // recorded under "cardId", and the session may be uploaded.
            val session = newSession(exercise.sequence.uid, exercise.training, Date())
            session.activityType = Session.SESSION_EXERCISE_TYPE
            session.progress = 100.0
            session.updateDataSubKey("cardId", exercise.uid)
            session.isCanBeUploaded = true
        }
    }

    /**
     * Sends the training path as it stands (its steps and step settings) after the event, e.g.
     * "training-init".
     */
    fun insertUserTrainingPathUpdatedForEvent(event: String, training: Training) {
        inTransaction {
            // The event name is stored as this session's activity ID.
            val session = newSession(event, training, Date())
            session.updateDataSubKey(Session.SESSION_STEPS_ROOT_SERVER_KEY, training.stepsServerData())
            session.updateDataSubKey(Session.SESSION_TRAINING_CONFIG_ROOT_SERVER_KEY, training.trainingConfigData())
            session.isCanBeUploaded = true
        }
    }

    private fun newSession(activityId: String?, training: Training?, startDate: Date): Session {
        val session = EntitiesFactory.insertNewEntity<Session>("Session")
        session.activityId = activityId
        session.learnerId = Learner.currentLearner()?.uid
        session.trainingId = training?.uid
        session.trainingLanguageCode = training?.currentLanguageCode
        session.trainingVersion = training?.version ?: 0
        // created is in whole seconds. Without a training, its ID and language code are null and
        // its version is 0.
        session.created = startDate.time / 1000
        return session
    }

    private fun <T> inTransaction(block: () -> T): T {
        val realm = RealmManager.defaultRealm
        // Inside an existing transaction the block simply runs, and whoever opened the transaction
        // commits or cancels it. Otherwise a failure cancels this transaction and the exception is
        // rethrown.
        if (realm.isInTransaction) return block()
        realm.beginTransaction()
        try {
            val result = block()
            realm.commitTransaction()
            return result
        } catch (e: Exception) {
            realm.cancelTransaction()
            throw e
        }
    }
}
